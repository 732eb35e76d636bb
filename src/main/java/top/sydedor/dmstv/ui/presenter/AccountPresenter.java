/*
 * Logs a user in by phone and password, then turns the returned User into an authorization value
 * that is handed to the shared HTTP client and saved in preferences before the view hears of
 * success. The request runs on the io scheduler and its result arrives on the Android main thread.
 * Errors go to a ThrowableAction.
 */
package top.sydedor.dmstv.ui.presenter;

import android.os.Build;
import android.util.Base64;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.dmstv.core.AppService;
import top.sydedor.dmstv.model.http.HttpFactory;
import top.sydedor.dmstv.model.http.ThrowableAction;
import top.sydedor.dmstv.model.pojo.User;
import top.sydedor.dmstv.model.service.ModelHelper;
import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.mvpview.AccountMvpView;

public class AccountPresenter extends BasePresenter<AccountMvpView> {

    public AccountPresenter() {
    }

    public void login(String phone, String pwd) {
        // Besides phone and password, each login sends the fixed value 2 and the device model
        // string from Build.MODEL.
        Subscription subscription = AppService.getHttpApi().login(phone, pwd, 2, Build.MODEL)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        ModelHelper.cacheUser(user);
                        // The token is applied and stored before loginSuccess is called, so the
                        // view is notified only after the client and preferences already hold it.
                        updateToken(user);
                        getMvpView().loginSuccess();
                    }
                }, new ThrowableAction());

        mCompositeSubscription.add(subscription);
    }

    /**
     * Header value is "dms " plus Base64 of "id:token". For id 42 and token "abc" that is "dms
     * NDI6YWJj", with no line terminator, as a header value may not hold one.
     */
    static void updateToken(User user) {
        String token = "dms " + Base64.encodeToString((user.getId() + ":" + user.getToken()).getBytes(), Base64.NO_WRAP);
        HttpFactory.sHttpClient.setToken(token);
        // The value is saved under the key "dms ", which is the same text as the header prefix.
        AppService.getPreferencesHelper().saveConfig("dms ",token);
    }
}
