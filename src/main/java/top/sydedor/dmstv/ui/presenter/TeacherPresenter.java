/*
 * Loads the teacher list for the current user in one request and gives it to the view's
 * setUpTeachers. The call runs on an IO thread and the view is updated on the main thread. A
 * failure goes to ThrowableAction, so on error the view receives nothing.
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
import top.sydedor.dmstv.ui.mvpview.TeacherMvpView;

public class TeacherPresenter extends BasePresenter<TeacherMvpView> {

    public void initTeachers() {
        // Offset 0 with Integer.MAX_VALUE means no page size is applied.
        Subscription subscription = AppService.getHttpApi().fetchTeacherIndex(GenApplication.sUid, 0, Integer.MAX_VALUE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<TeacherIndex>>() {
                    @Override
                    public void call(List<TeacherIndex> teacherIndices) {
                        getMvpView().setUpTeachers(teacherIndices);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
