/*
 * Loads the signed-in user's profile for the settings screen in one request and passes the result
 * to the view. Failures go to ThrowableAction, and then setUpUserInfo is not called.
 */
package top.sydedor.dmstv.ui.presenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.dmstv.core.AppService;
import top.sydedor.dmstv.core.GenApplication;
import top.sydedor.dmstv.model.http.ThrowableAction;
import top.sydedor.dmstv.model.pojo.User;
import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.mvpview.SettingMvpView;

public class SettingPresenter extends BasePresenter<SettingMvpView> {

    /**
     * Asks the server for the signed-in user (GenApplication.sUid at call time) and hands it to
     * setUpUserInfo.
     */
    public void fetchUserInfo() {
        // The request runs on an io thread, and the callback runs on the main thread, where
        // getMvpView is used.
        Subscription subscription = AppService.getHttpApi().fetchUserInfo(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        getMvpView().setUpUserInfo(user);
                    }
                }, new ThrowableAction());
        // Added to mCompositeSubscription so that detaching cancels the request instead of letting
        // it reach a view that is gone.
        mCompositeSubscription.add(subscription);
    }
}
