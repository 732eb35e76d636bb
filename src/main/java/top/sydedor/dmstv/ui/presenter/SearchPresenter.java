/*
 * Runs two independent searches for a text query, one over teachers and one over lessons, and
 * sends each result list to its own view callback. Both use the same threading: the HTTP call runs
 * on an IO thread and delivery happens on the main thread. Neither method cancels an earlier
 * search, so two quick calls can both deliver, in whatever order their responses arrive.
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
import top.sydedor.dmstv.ui.mvpview.SearchMvpView;

public class SearchPresenter extends BasePresenter<SearchMvpView> {

    public void searchTeacher(int offset, String text) {
        // The caller's offset is forwarded with Integer.MAX_VALUE after it, so the number of
        // results is not limited here.
        Subscription s = AppService.getHttpApi().searchTeacher(GenApplication.sUid, text, offset, Integer.MAX_VALUE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<TeacherIndex>>() {
                    @Override
                    public void call(List<TeacherIndex> teacherIndices) {
                        getMvpView().showTeacher(teacherIndices);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(s);
    }

    public void searchLesson(int offset, String text) {
        // Unlike the teacher search, a fixed -1 is sent between the query text and the offset.
        Subscription s = AppService.getHttpApi().searchLesson(GenApplication.sUid, text, -1, offset, Integer.MAX_VALUE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Lesson>>() {
                    @Override
                    public void call(List<Lesson> lessons) {
                        getMvpView().showLesson(lessons);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(s);
    }
}
