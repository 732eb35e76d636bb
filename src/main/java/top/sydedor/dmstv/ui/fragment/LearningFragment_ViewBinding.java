/*
 * Binds LearningFragment's five view fields by id from a layout and nulls them on unbind, which
 * may run only once.
 */
package top.sydedor.dmstv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.ui.widget.FocusView;

public class LearningFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null here means the bindings are already gone.
   */
  private LearningFragment target;

  @UiThread
  public LearningFragment_ViewBinding(LearningFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or its view is not of the stated class,
    // and names the field in the error.
    target.mFocusView = Utils.findRequiredViewAsType(source, R.id.focus_view, "field 'mFocusView'", FocusView.class);
    target.tabCourse = Utils.findRequiredViewAsType(source, R.id.tab_course, "field 'tabCourse'", RelativeLayout.class);
    target.tabStatistics = Utils.findRequiredViewAsType(source, R.id.tab_statistics, "field 'tabStatistics'", RelativeLayout.class);
    target.tabCollection = Utils.findRequiredViewAsType(source, R.id.tab_collection, "field 'tabCollection'", RelativeLayout.class);
    target.tabFollow = Utils.findRequiredViewAsType(source, R.id.tab_follow, "field 'tabFollow'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningFragment target = this.target;
    // A second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFocusView = null;
    target.tabCourse = null;
    target.tabStatistics = null;
    target.tabCollection = null;
    target.tabFollow = null;
  }
}
