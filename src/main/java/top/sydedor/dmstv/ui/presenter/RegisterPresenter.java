package top.sydedor.dmstv.ui.presenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.dmstv.core.AppService;
import top.sydedor.dmstv.model.http.ThrowableAction;
import top.sydedor.dmstv.model.pojo.User;
import top.sydedor.dmstv.model.service.ModelHelper;
import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.mvpview.RegisterMvpView;

/**
 * Sends the SMS code and registers; a registered user is signed in the way a login signs in.
 */
public class RegisterPresenter extends BasePresenter<RegisterMvpView> {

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
    public void register(String phone, String pwd, String smsCode, String inviteCode) {
        Subscription subscription = AppService.getHttpApi().register(phone, pwd, smsCode, inviteCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        ModelHelper.cacheUser(user);
                        AccountPresenter.updateToken(user);
                        getMvpView().startToMainActivity();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
