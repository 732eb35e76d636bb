/*
 * Behaves exactly as TabIndicator does. After inflation it starts on index 0, the first child,
 * until a tab gains focus.
 */
package top.sydedor.dmstv.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tabs of the orders screen: all, unpaid, paid, done.
 */
public class OrderIndicator extends TabIndicator {

    public OrderIndicator(Context context) {
        super(context);
    }

    public OrderIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
