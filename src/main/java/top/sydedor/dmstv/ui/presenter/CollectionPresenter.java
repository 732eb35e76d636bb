/*
 * Loads every lesson the current user has collected and passes the list to the view. The user
 * comes from GenApplication.sUid at call time, so it must be set before fetchCollect runs.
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
import top.sydedor.dmstv.model.pojo.Lesson;
import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.mvpview.CollectionMvpView;

public class CollectionPresenter extends BasePresenter<CollectionMvpView> {

    public CollectionPresenter() {
    }

    public void fetchCollect() {
        // Offset 0 with a count of Integer.MAX_VALUE asks for the whole list in one response.
        // CouponPresenter uses the same pair as page*15 and 15.
        Subscription subscription = AppService.getHttpApi().fetchCollectedLessons(GenApplication.sUid, 0, Integer.MAX_VALUE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Lesson>>() {
                    @Override
                    public void call(List<Lesson> lessons) {
                        getMvpView().setUpLessons(lessons);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
