/*
 * Requests one batch of the user's orders for a given status, starting at an offset the caller
 * chooses, and passes the batch to the view's showDetail. The network call runs on an IO thread
 * and the callback runs on the main thread. Errors are handled by ThrowableAction and never reach
 * the view.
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
import top.sydedor.dmstv.model.pojo.OrderDetail;
import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.mvpview.OrderMvpView;

public class OrderPresenter extends BasePresenter<OrderMvpView> {

    public void fetchOrders(int offset, int status) {
        // The batch size is fixed at 15, so a caller stepping through pages would pass offsets 0,
        // 15, 30 and so on.
        Subscription subscription = AppService.getHttpApi().fetchOrders(GenApplication.sUid, offset, 15, status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<OrderDetail>>() {
                    @Override
                    public void call(List<OrderDetail> orderDetails) {
                        getMvpView().showDetail(orderDetails);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
