/*
 * Checks for an app version update with a single request using the argument 2, and passes the
 * returned Version to the view's setUpVersion.
 */
package top.sydedor.dmstv.ui.presenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.dmstv.core.AppService;
import top.sydedor.dmstv.model.pojo.Version;
import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.mvpview.MainMvpView;

public class MainPresenter extends BasePresenter<MainMvpView> {

    public MainPresenter() {

    }

    public void versionUpdate() {

        // The request runs on the io scheduler, and the result arrives on the main thread.
        Subscription subscription = AppService.getHttpApi().versionUpdate(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Version>() {
                    @Override
                    public void call(Version version) {
                        getMvpView().setUpVersion(version);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        mCompositeSubscription.add(subscription);
    }
}
