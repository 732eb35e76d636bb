/*
 * Butter Knife binding for PersonalCenterFragment. The constructor looks up six views in source by
 * ID and writes them into the fragment's fields, and unbind nulls those same fields. unbind also
 * clears target first, so a second call throws IllegalStateException instead of touching the
 * fragment again.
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

public class PersonalCenterFragment_ViewBinding implements Unbinder {
  private PersonalCenterFragment target;

  @UiThread
  public PersonalCenterFragment_ViewBinding(PersonalCenterFragment target, View source) {
    this.target = target;

    // Each lookup names its field in the description string, which Butter Knife puts in the
    // exception it throws when the ID is missing or the view has another type.
    target.mFocusView = Utils.findRequiredViewAsType(source, R.id.focus_view, "field 'mFocusView'", FocusView.class);
    target.tabShopCar = Utils.findRequiredViewAsType(source, R.id.tab_shopCar, "field 'tabShopCar'", RelativeLayout.class);
    target.tabOrder = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'tabOrder'", RelativeLayout.class);
    target.tabVip = Utils.findRequiredViewAsType(source, R.id.tab_vip, "field 'tabVip'", RelativeLayout.class);
    target.tabCoupon = Utils.findRequiredViewAsType(source, R.id.tab_coupon, "field 'tabCoupon'", RelativeLayout.class);
    target.tabMessage = Utils.findRequiredViewAsType(source, R.id.tab_message, "field 'tabMessage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFocusView = null;
    target.tabShopCar = null;
    target.tabOrder = null;
    target.tabVip = null;
    target.tabCoupon = null;
    target.tabMessage = null;
  }
}
