/*
 * Fills one lesson list view from three sources: pages of recommended lessons, pages of free
 * lessons, or a filtered query. All three deliver to the same showLessons, so the view receives
 * lists without knowing which source produced them, and responses from different calls can arrive
 * in any order. Requests run on the io scheduler, and results come back on the main thread.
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
import top.sydedor.dmstv.ui.mvpview.CourseMvpView;

public class CoursePresenter extends BasePresenter<CourseMvpView> {

    public CoursePresenter() {
    }

    public void fetchMoreRec(int offset) {
        // offset is an item index passed through unchanged with a fixed count of 15, so for the
        // third page a caller would pass 30.
        Subscription subscription = AppService.getHttpApi().fetchMoreRec(GenApplication.sUid, offset, 15)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Lesson>>() {
                    @Override
                    public void call(List<Lesson> lessons) {
                        getMvpView().showLessons(lessons);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void fetchMoreFree(int offset) {
        Subscription subscription = AppService.getHttpApi().fetchMoreFree(GenApplication.sUid, offset, 15)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Lesson>>() {
                    @Override
                    public void call(List<Lesson> lessons) {
                        getMvpView().showLessons(lessons);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void queryLessons(String filterKey, String version, String topic, String grade, int type, int sort) {
        // The parameters are reordered for the API as topic, grade, version. Offset 0 with count
        // Integer.MAX_VALUE returns every match at once.
        Subscription subscription = AppService.getHttpApi().queryLessons(filterKey, topic, grade, version, type, sort, 0, Integer.MAX_VALUE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Lesson>>() {
                    @Override
                    public void call(List<Lesson> lessons) {
                        getMvpView().showLessons(lessons);

                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
