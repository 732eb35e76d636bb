/*
 * Loads banners with a single fetchBanner request using the argument 1. The request runs on the io
 * scheduler, and the resulting list is passed to the view's setUpBanners on the main thread.
 * Failures go to ThrowableAction, and the subscription is kept in mCompositeSubscription with the
 * presenter's others.
 */
package top.sydedor.dmstv.ui.presenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.dmstv.core.AppService;
import top.sydedor.dmstv.model.http.ThrowableAction;
import top.sydedor.dmstv.model.pojo.Banner;
import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.mvpview.BannerBrowseMvpView;

public class BannerBrowsePresenter extends BasePresenter<BannerBrowseMvpView> {

    public void initBanners() {
        Subscription subscription = AppService.getHttpApi().fetchBanner(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Banner>>() {
                    @Override
                    public void call(List<Banner> banners) {
                        getMvpView().setUpBanners(banners);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
