/*
 * Loads the current user's messages, with the caller's read value sent along, and passes the list
 * to the view's setUpMessages on the main thread.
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
import top.sydedor.dmstv.model.pojo.Message;
import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.mvpview.MessageMvpView;

public class MessagePresenter extends BasePresenter<MessageMvpView> {

    public void fetchMessage(int read) {
        // The arguments are sUid, 0 and read, in that order. The read value is forwarded
        // unchanged, and errors go to ThrowableAction.
        Subscription subscription = AppService.getHttpApi().fetchMessage(GenApplication.sUid,0,read)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Message>>() {
                    @Override
                    public void call(List<Message> messages) {
                        getMvpView().setUpMessages(messages);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
