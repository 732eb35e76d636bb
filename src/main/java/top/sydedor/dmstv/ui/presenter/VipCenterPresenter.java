/*
 * Drives a VIP center screen: it loads two kinds of purchasable plans and the user's own VIP
 * status, and it places a purchase. Each request runs on an IO thread, reports to the view on the
 * main thread, and keeps its subscription in the inherited composite. buy does not complete a
 * payment itself; it passes the created OrderResult to the view's toPay, which continues the flow.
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
import top.sydedor.dmstv.model.pojo.MonthVip;
import top.sydedor.dmstv.model.pojo.OrderResult;
import top.sydedor.dmstv.model.pojo.UserVip;
import top.sydedor.dmstv.model.pojo.Vip;
import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.mvpview.VipCenterMvpView;

public class VipCenterPresenter extends BasePresenter<VipCenterMvpView> {

    public void fetchVips() {
        // Type 1 is sent here, while fetchMonthVips sends 2 through a separate endpoint with its
        // own result type.
        Subscription s = AppService.getHttpApi().fetchVipItems(GenApplication.sUid, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Vip>>() {
                    @Override
                    public void call(List<Vip> vips) {
                        getMvpView().setUpVipItem(vips);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(s);
    }

    public void fetchMonthVips() {
        // Type 2 asks for the monthly plans.
        Subscription s = AppService.getHttpApi().fetchMonthVipItems(GenApplication.sUid, 2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<MonthVip>>() {
                    @Override
                    public void call(List<MonthVip> monthVips) {
                        getMvpView().setUpMonthVipItem(monthVips);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(s);
    }

    public void fetchVipInfo() {
        // The user id is sent in both argument positions.
        Subscription s = AppService.getHttpApi().fetchVip(GenApplication.sUid, GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<UserVip>() {
                    @Override
                    public void call(UserVip userVip) {
                        getMvpView().updateVipInfo(userVip);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getMvpView().updateVipInfo(null);
                    }
                });
        mCompositeSubscription.add(s);
    }

    public void buy(int itemId, int couponId, int myCouponId) {
        // couponId and myCouponId are forwarded unchanged, and the presenter does not check them
        // against each other or against itemId.
        Subscription s = AppService.getHttpApi().buyVip(GenApplication.sUid, itemId, couponId, myCouponId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<OrderResult>() {
                    @Override
                    public void call(OrderResult orderResult) {
                        getMvpView().toPay(orderResult);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(s);
    }
}
