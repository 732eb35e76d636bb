/*
 * Fills the indicator and pager fields of a MyCourseActivity with views found by id, and nulls
 * them again on unbind. The one-argument constructor searches the window's decor view. Butter
 * Knife's findRequiredViewAsType throws if a view with that id is absent.
 */
package top.sydedor.dmstv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.ui.widget.MyCourseIndicator;

public class MyCourseActivity_ViewBinding implements Unbinder {

    private MyCourseActivity target;

    @UiThread
    public MyCourseActivity_ViewBinding(MyCourseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCourseActivity_ViewBinding(MyCourseActivity target, View source) {
        this.target = target;

        target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.main_indicator, "field 'mTabIndicator'", MyCourseIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyCourseActivity target = this.target;
        // Unbinding works once. A second call throws because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabIndicator = null;
        target.mViewPager = null;
    }
}
