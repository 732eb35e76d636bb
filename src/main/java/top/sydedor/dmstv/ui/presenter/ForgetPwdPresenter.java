package top.sydedor.dmstv.ui.presenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.dmstv.core.AppService;
import top.sydedor.dmstv.model.http.ThrowableAction;
import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.mvpview.ForgetPwdMvpView;

/**
 * Sends the SMS code and sets a new password with it.
 */
public class ForgetPwdPresenter extends BasePresenter<ForgetPwdMvpView> {

    /**
     * The countdown starts only once the server has sent the code.
     */
    public void fetchSmsCode(String phone) {
        Subscription subscription = AppService.getHttpApi().fetchSmsCode(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().startSMSCodeTimer();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    /**
     * A wrong SMS code comes back as a server error, which ThrowableAction shows.
     */
    public void resetPassword(String phone, String pwd, String smsCode) {
        Subscription subscription = AppService.getHttpApi().resetPassword(phone, pwd, smsCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().startToLoginActivity();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
