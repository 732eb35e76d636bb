/*
 * Adds nothing to TabIndicator. Each tab is a child view in the inflated layout, and onTabChange
 * reports that child's position among its siblings.
 */
package top.sydedor.dmstv.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tabs of the my-courses screen: learning, finished.
 */
public class MyCourseIndicator extends TabIndicator {

    public MyCourseIndicator(Context context) {
        super(context);
    }

    public MyCourseIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCourseIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
