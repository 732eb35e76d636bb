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
import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.mvpview.CouponMvpView;

/**
 * Fetches the current user's coupons of one status, a page at a time.
 */
public class CouponPresenter extends BasePresenter<CouponMvpView> {

    /**
     * Pages hold 15 coupons, so page 1 starts at the 15th. sUid fills both user arguments, as in
     * ConfirmVipPresenter.
     */
    public void fetchCoupon(int page, int status) {
        Subscription subscription = AppService.getHttpApi().fetchCoupon(GenApplication.sUid, GenApplication.sUid, page * 15, 15, status)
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
}
