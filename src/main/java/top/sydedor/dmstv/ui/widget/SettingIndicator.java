/*
 * A plain TabIndicator. requestTabFocus(i) focuses the i-th child, which then fires onTabChange
 * through the focus listener set at inflation.
 */
package top.sydedor.dmstv.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tabs of the settings screen.
 */
public class SettingIndicator extends TabIndicator {

    public SettingIndicator(Context context) {
        super(context);
    }

    public SettingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
