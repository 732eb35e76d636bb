/*
 * Fetches two separate sets of figures for the current user: overall statistics keyed only by the
 * user id, and figures for a time window given by its two bounds. Each request runs on an IO
 * thread and reports to the view on the main thread. Errors are left to ThrowableAction, so the
 * view is not told about a failure.
 */
package top.sydedor.dmstv.ui.presenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.dmstv.core.AppService;
import top.sydedor.dmstv.core.GenApplication;
import top.sydedor.dmstv.model.http.ThrowableAction;
import top.sydedor.dmstv.model.pojo.MonthStatic;
import top.sydedor.dmstv.model.pojo.Statistics;
import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.mvpview.StatisticsMvpView;

public class StatisticsPresenter extends BasePresenter<StatisticsMvpView> {

    public void fetchStatistics() {
        Subscription s = AppService.getHttpApi().fetchStatistics(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Statistics>() {
                    @Override
                    public void call(Statistics statistics) {
                        getMvpView().initStatistics(statistics);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(s);
    }

    public void fetchMonth(long startTime, long endTime) {
        // startTime and endTime are forwarded unchanged, and this code neither checks that the
        // start comes before the end nor converts their units.
        Subscription s = AppService.getHttpApi().fetchMonthStatics(GenApplication.sUid, startTime, endTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<MonthStatic>() {
                    @Override
                    public void call(MonthStatic monthStatic) {
                        getMvpView().initMonth(monthStatic);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(s);
    }
}
