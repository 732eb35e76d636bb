/*
 * Only inherits TabIndicator. getVisibleChildCount counts only visible tabs, while indices count
 * all children, hidden ones included.
 */
package top.sydedor.dmstv.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tabs of the search screen: lessons, teachers.
 */
public class SearchIndicator extends TabIndicator {

    public SearchIndicator(Context context) {
        super(context);
    }

    public SearchIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
