/*
 * Extends MvpView with one callback through which an implementing view is handed CouponIndex
 * entries.
 */
package top.sydedor.dmstv.ui.mvpview;

import java.util.List;

import top.sydedor.dmstv.model.pojo.CouponIndex;
import top.sydedor.dmstv.ui.base.MvpView;

/**
 * Receives the coupons to list.
 */
public interface CouponMvpView extends MvpView{
  void showCoupons(List<CouponIndex> couponIndices);
}
