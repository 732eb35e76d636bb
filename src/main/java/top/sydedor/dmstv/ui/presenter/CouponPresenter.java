package top.sydedor.dmstv.ui.presenter;

import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.mvpview.CouponMvpView;

/**
 * Adds nothing to BasePresenter, so the coupon view gets only the base behaviour.
 */
public class CouponPresenter extends BasePresenter<CouponMvpView> {

}
