/*
 * Fetches the banner list with argument 1, the same request BannerBrowsePresenter makes. The
 * request runs on the io scheduler, and the list is passed to the home view's initBanners on the
 * main thread.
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
import top.sydedor.dmstv.ui.mvpview.HomeMvpView;

public class HomePresenter extends BasePresenter<HomeMvpView> {

    public HomePresenter() {
    }

    public void initBanners() {
        Subscription subscription = AppService.getHttpApi().fetchBanner(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Banner>>() {
                    @Override
                    public void call(List<Banner> banners) {
                        getMvpView().initBanners(banners);
                    }
                }, new ThrowableAction());
        // Errors are handled by ThrowableAction, and the subscription joins
        // mCompositeSubscription.
        mCompositeSubscription.add(subscription);
    }
}
