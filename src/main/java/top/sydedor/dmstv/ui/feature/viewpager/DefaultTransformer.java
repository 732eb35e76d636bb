package top.sydedor.dmstv.ui.feature.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades a page out as it slides away from the centre (position 0) and in as it slides towards it.
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1 - Math.min(1, Math.abs(position)));
    }
}
