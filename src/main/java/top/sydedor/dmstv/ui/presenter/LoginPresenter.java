package top.sydedor.dmstv.ui.presenter;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.sydedor.dmstv.core.AppService;
import top.sydedor.dmstv.model.http.ThrowableAction;
import top.sydedor.dmstv.model.pojo.QrCodeContent;
import top.sydedor.dmstv.model.pojo.User;
import top.sydedor.dmstv.model.service.ModelHelper;
import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.mvpview.LoginMvpView;

/**
 * QR-code login: fetches a code to show, then polls the server until a phone has scanned it.
 */
public class LoginPresenter extends BasePresenter<LoginMvpView> {

    /**
     * The view shows the content as a QR code; polling for that code's scan starts right away.
     */
    public void fetchQrCode() {
        Subscription subscription = AppService.getHttpApi().fetchQrCode()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<QrCodeContent>() {
                    @Override
                    public void call(QrCodeContent content) {
                        getMvpView().setUpQrCode(content);
                        checkQrCode(content.getCode());
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    /**
     * Asks every 2 s. The server answers with an error until the code is scanned, so each error is
     * dropped and the next tick asks again; the first User ends the polling. The subscription is in
     * mCompositeSubscription, so detaching the view stops it too.
     */
    private void checkQrCode(final String code) {
        Subscription subscription = Observable.interval(2, TimeUnit.SECONDS)
                .flatMap(new Func1<Long, Observable<User>>() {
                    @Override
                    public Observable<User> call(Long tick) {
                        return AppService.getHttpApi().checkQrCode(code)
                                .subscribeOn(Schedulers.io())
                                .onErrorResumeNext(Observable.<User>empty());
                    }
                })
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        // Cached and token set before the view hears of it, as in AccountPresenter.
                        ModelHelper.cacheUser(user);
                        AccountPresenter.updateToken(user);
                        getMvpView().onScanSuccess();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
