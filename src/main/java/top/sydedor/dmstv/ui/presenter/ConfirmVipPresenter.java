/*
 * Backs a VIP purchase confirmation with two calls. fetchCoupon loads all of the current user's
 * coupons for the view to show. buy places a VIP order with the chosen item, ticket and coupon ids
 * and reports the OrderResult to buySucceed. Both read the user from GenApplication.sUid, run on
 * the io scheduler, deliver on the main thread and send errors to ThrowableAction.
 */
package top.sydedor.dmstv.ui.presenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.dmstv.core.AppService;
import top.sydedor.dmstv.core.GenApplication;
import top.sydedor.dmstv.model.http.ThrowableAction;
import top.sydedor.dmstv.model.pojo.CouponIndex;
import top.sydedor.dmstv.model.pojo.OrderResult;
import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.mvpview.ConfirmVipMvpView;

public class ConfirmVipPresenter extends BasePresenter<ConfirmVipMvpView> {

    public void fetchCoupon() {
        // sUid fills both user arguments. Offset 0, count Integer.MAX_VALUE and status 0 fetch
        // every coupon of status 0 in one response.
        Subscription subscription = AppService.getHttpApi().fetchCoupon(GenApplication.sUid, GenApplication.sUid, 0, Integer.MAX_VALUE, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<CouponIndex>>() {
                    @Override
                    public void call(List<CouponIndex> couponIndices) {
                        getMvpView().showCoupons(couponIndices);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void buy(int itemId,int ticketId,int couponId) {
        // The ids are forwarded unchanged to buyVip, after sUid.
        Subscription subscription = AppService.getHttpApi().buyVip(GenApplication.sUid,itemId,ticketId,couponId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<OrderResult>() {
                    @Override
                    public void call(OrderResult orderResult) {
                        getMvpView().buySucceed(orderResult);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
