package top.sydedor.dmstv.ui.feature.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Slows ViewPager's page switch down by swapping its private mScroller for one with a fixed,
 * longer duration.
 */
public class FixViewpagerScrollerSpeed {

    private static final int DURATION = 500;

    public static void setViewPagerScrollSpeed(ViewPager viewPager) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new FixedSpeedScroller(viewPager.getContext()));
        } catch (Exception e) {
            // Without the field the pager keeps its own speed.
            e.printStackTrace();
        }
    }

    private static class FixedSpeedScroller extends Scroller {

        FixedSpeedScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, DURATION);
        }
    }
}
