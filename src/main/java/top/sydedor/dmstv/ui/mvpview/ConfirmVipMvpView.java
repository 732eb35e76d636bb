/*
 * View contract that receives a coupon list and, once buying succeeds, the resulting OrderResult.
 */
package top.sydedor.dmstv.ui.mvpview;

import java.util.List;

import top.sydedor.dmstv.model.pojo.CouponIndex;
import top.sydedor.dmstv.model.pojo.OrderResult;
import top.sydedor.dmstv.ui.base.MvpView;

public interface ConfirmVipMvpView extends MvpView{
  void showCoupons(List<CouponIndex> couponIndices);
  void buySucceed(OrderResult result);
}
