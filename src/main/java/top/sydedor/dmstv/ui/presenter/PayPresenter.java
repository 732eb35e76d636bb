package top.sydedor.dmstv.ui.presenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.dmstv.core.AppService;
import top.sydedor.dmstv.core.GenApplication;
import top.sydedor.dmstv.model.http.ThrowableAction;
import top.sydedor.dmstv.model.pojo.OrderDetail;
import top.sydedor.dmstv.model.pojo.PayBean;
import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.mvpview.PayMvpView;

/**
 * This presenter makes two independent requests: the payment QR code for an order and the detail
 * of an order. Each result goes to its own view callback.
 */
public class PayPresenter extends BasePresenter<PayMvpView> {

    public void fetchQrCode(int orderId, int payWay) {
        // The same orderId is passed in both the first and third argument positions. payWay is
        // passed through unchanged.
        Subscription s = AppService.getHttpApi().fetchPayQrCode(orderId, GenApplication.sUid, orderId, payWay)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<PayBean>() {
                    @Override
                    public void call(PayBean payBean) {
                        getMvpView().setUpQrCode(payBean);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(s);
    }

    public void fetchVipOrderDetail(int orderId) {
        // As with the QR code, orderId appears in two argument positions. A failure goes to
        // ThrowableAction, so onVipOrder is never called with an error.
        Subscription s = AppService.getHttpApi().fetchOrderDetail(orderId, GenApplication.sUid, orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<OrderDetail>() {
                    @Override
                    public void call(OrderDetail orderDetail) {
                        getMvpView().onVipOrder(orderDetail);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(s);
    }
}
