/*
 * Connects a VipAdapter.VipViewHolder to its row views. The constructor looks up each view by id
 * in the given row and stores it in the matching holder field, and unbind clears those fields
 * again.
 */
package top.sydedor.dmstv.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.sydedor.dmstv.R;

public class VipAdapter$VipViewHolder_ViewBinding implements Unbinder {
  private VipAdapter.VipViewHolder target;

  @UiThread
  public VipAdapter$VipViewHolder_ViewBinding(VipAdapter.VipViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not a TextView. The
    // txtBuy field is filled from the txt_renew id.
    target.txtBuy = Utils.findRequiredViewAsType(source, R.id.txt_renew, "field 'txtBuy'", TextView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", TextView.class);
    target.txtMonthTip = Utils.findRequiredViewAsType(source, R.id.txt_month_tip, "field 'txtMonthTip'", TextView.class);
    target.unTxtTip = Utils.findRequiredViewAsType(source, R.id.un_txt_tip, "field 'unTxtTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipAdapter.VipViewHolder target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBuy = null;
    target.txtMoney = null;
    target.txtTime = null;
    target.divider = null;
    target.txtMonthTip = null;
    target.unTxtTip = null;
  }
}
