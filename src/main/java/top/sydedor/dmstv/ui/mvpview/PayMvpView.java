/*
 * View contract that receives payment QR data as a PayBean and an OrderDetail for a VIP order.
 */
package top.sydedor.dmstv.ui.mvpview;

import top.sydedor.dmstv.model.pojo.OrderDetail;
import top.sydedor.dmstv.model.pojo.PayBean;
import top.sydedor.dmstv.ui.base.MvpView;

public interface PayMvpView extends MvpView{
  void setUpQrCode(PayBean payBean);
  void onVipOrder(OrderDetail orderDetail);
}
