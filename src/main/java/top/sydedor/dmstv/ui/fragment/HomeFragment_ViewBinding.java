/*
 * Binds HomeFragment's view fields to views found by id in a layout, and clears them again on
 * unbind. The constructor looks up each of the eleven ids in source and casts it to the field's
 * type. unbind nulls the same fields and may run only once.
 */
package top.sydedor.dmstv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.ui.widget.FocusView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or its view is not of the
    // given class; the quoted field name labels that error.
    target.tabPrimary = Utils.findRequiredViewAsType(source, R.id.tab_primary, "field 'tabPrimary'", RelativeLayout.class);
    target.tabJunior = Utils.findRequiredViewAsType(source, R.id.tab_junior, "field 'tabJunior'", RelativeLayout.class);
    target.tabSenior = Utils.findRequiredViewAsType(source, R.id.tab_senior, "field 'tabSenior'", RelativeLayout.class);
    target.tabBanner = Utils.findRequiredViewAsType(source, R.id.tab_banner, "field 'tabBanner'", RelativeLayout.class);
    target.tabSearch = Utils.findRequiredViewAsType(source, R.id.tab_search, "field 'tabSearch'", RelativeLayout.class);
    target.tabVip = Utils.findRequiredViewAsType(source, R.id.tab_vip, "field 'tabVip'", RelativeLayout.class);
    target.tabRecommend = Utils.findRequiredViewAsType(source, R.id.tab_recommend, "field 'tabRecommend'", RelativeLayout.class);
    target.tabFree = Utils.findRequiredViewAsType(source, R.id.tab_free, "field 'tabFree'", RelativeLayout.class);
    target.tabTeacher = Utils.findRequiredViewAsType(source, R.id.tab_teacher, "field 'tabTeacher'", RelativeLayout.class);
    target.mFocusView = Utils.findRequiredViewAsType(source, R.id.focus_view, "field 'mFocusView'", FocusView.class);
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Unbinding twice throws IllegalStateException rather than silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so the binding holds no reference to the
    // fragment afterwards.
    this.target = null;

    target.tabPrimary = null;
    target.tabJunior = null;
    target.tabSenior = null;
    target.tabBanner = null;
    target.tabSearch = null;
    target.tabVip = null;
    target.tabRecommend = null;
    target.tabFree = null;
    target.tabTeacher = null;
    target.mFocusView = null;
    target.imgBanner = null;
  }
}
