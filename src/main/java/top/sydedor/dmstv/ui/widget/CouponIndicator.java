/*
 * A TabIndicator with no behaviour of its own. The tabs and the indices its listeners report come
 * from the child views in the layout.
 */
package top.sydedor.dmstv.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tabs of the coupons screen.
 */
public class CouponIndicator extends TabIndicator {

    public CouponIndicator(Context context) {
        super(context);
    }

    /**
     * Inflation from XML uses this constructor; TabIndicator's onFinishInflate then wires each
     * child as a tab.
     */
    public CouponIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
