/*
 * Loads the current user's courses for one status code and hands the whole list to the view's
 * setUpLessons. The request runs on an IO thread and its result arrives on the Android main
 * thread, so the view can update widgets directly. A failure goes to ThrowableAction, and the view
 * receives nothing.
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
import top.sydedor.dmstv.ui.mvpview.MyCourseMvpView;

public class MyCoursePresenter extends BasePresenter<MyCourseMvpView> {

    public void fetchCourses(int status) {
        // Offset 0 is followed by Integer.MAX_VALUE, so the list size is not capped on this side.
        Subscription s = AppService.getHttpApi().fetchMyCourses(GenApplication.sUid, 0, Integer.MAX_VALUE, status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Lesson>>() {
                    @Override
                    public void call(List<Lesson> lessons) {
                        getMvpView().setUpLessons(lessons);
                    }
                }, new ThrowableAction());
        // The subscription is kept in the inherited composite so it can be cancelled together with
        // the presenter's other requests.
        mCompositeSubscription.add(s);
    }
}
