/*
 * Generated ButterKnife binding for ConfirmVipActivity. Constructing it looks up the two views in
 * the given root and assigns them to the activity's fields. unbind clears those fields and the
 * stored target.
 */
package top.sydedor.dmstv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.sydedor.dmstv.R;

public class ConfirmVipActivity_ViewBinding implements Unbinder {
  private ConfirmVipActivity target;

  @UiThread
  public ConfirmVipActivity_ViewBinding(ConfirmVipActivity target) {
    // With no root given, views are looked up in the window's decor view, which holds the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmVipActivity_ViewBinding(ConfirmVipActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted field name is used only in that error message.
    target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
    target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qrCode, "field 'imgQrCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmVipActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTip = null;
    target.imgQrCode = null;
  }
}
