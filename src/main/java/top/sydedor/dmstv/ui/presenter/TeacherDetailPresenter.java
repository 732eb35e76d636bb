/*
 * Backs a teacher detail screen: it loads the teacher's profile, follows or unfollows the teacher,
 * and lists all of the teacher's lessons. Every request carries the current user id from
 * GenApplication.sUid, runs on an IO thread and delivers its result on the main thread. The
 * profile and the lessons are pushed to the view, while follow and unFollow only show a toast and
 * do not refresh the profile. Any follow indicator must therefore be updated by the view itself or
 * by calling fetchTeacherInfo again.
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
import top.sydedor.dmstv.model.pojo.TeacherIndex;
import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.mvpview.TeacherDetailMvpView;
import top.sydedor.dmstv.util.CommonUtil;

public class TeacherDetailPresenter extends BasePresenter<TeacherDetailMvpView> {

    public void fetchTeacherInfo(int teacherId) {
        // The teacher id fills both of the first two arguments, the same pattern follow and
        // unFollow use.
        Subscription s = AppService.getHttpApi().fetchTeacherInfo(teacherId, teacherId, GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<TeacherIndex>() {
                    @Override
                    public void call(TeacherIndex teacherIndex) {
                        getMvpView().showTeacherInfo(teacherIndex);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(s);
    }

    public void follow(int teacherId) {
        // The response has no body (Void). The toast appears only on success, and a failure is
        // left to ThrowableAction with no toast.
        Subscription s = AppService.getHttpApi().follow(teacherId, teacherId, GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        CommonUtil.showToastTip("关注成功");
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(s);
    }

    public void unFollow(int teacherId) {
        Subscription s = AppService.getHttpApi().unFollow(teacherId, teacherId, GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        CommonUtil.showToastTip("取消关注");
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(s);
    }

    public void fetchLessons(int teacherId) {
        // Offset 0 and Integer.MAX_VALUE ask for the full lesson list in a single response.
        Subscription s = AppService.getHttpApi().fetchAllLessons(teacherId, GenApplication.sUid, 0, Integer.MAX_VALUE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Lesson>>() {
                    @Override
                    public void call(List<Lesson> lessons) {
                        getMvpView().showLesson(lessons);
                    }
                },new ThrowableAction());
        mCompositeSubscription.add(s);
    }
}
