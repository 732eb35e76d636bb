/*
 * Loads every teacher the current user follows and gives the list to the view's setUpTeachers on
 * the main thread.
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
import top.sydedor.dmstv.model.pojo.TeacherIndex;
import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.mvpview.FollowMvpView;

public class FollowPresenter extends BasePresenter<FollowMvpView> {

    public void fetchFollow() {
        // GenApplication.sUid fills both user arguments. Offset 0 with count Integer.MAX_VALUE
        // asks for the whole list in one response, and errors go to ThrowableAction.
        Subscription subscription = AppService.getHttpApi().fetchFollowTeacher(GenApplication.sUid,GenApplication.sUid,0, Integer.MAX_VALUE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<TeacherIndex>>() {
                    @Override
                    public void call(List<TeacherIndex> teacherIndices) {
                        getMvpView().setUpTeachers(teacherIndices);
                    }
                }, new ThrowableAction());
        // The subscription is kept with the presenter's other subscriptions in
        // mCompositeSubscription.
        mCompositeSubscription.add(subscription);
    }
}
