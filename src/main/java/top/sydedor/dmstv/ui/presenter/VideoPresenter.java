package top.sydedor.dmstv.ui.presenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.dmstv.core.AppService;
import top.sydedor.dmstv.core.GenApplication;
import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.mvpview.VideoMvpView;

public class VideoPresenter extends BasePresenter<VideoMvpView> {

    /**
     * Same request as CourseDetailPresenter.postLearnRecord: the arguments are reordered into
     * (lessonId, uid, lessonId, sectionId, startTime, endTime, during, progress).
     * VideoActivity calls this from onDestroy just before the presenter is detached, so the
     * subscription is not added to mCompositeSubscription: detaching would cancel the request
     * before the record reaches the server. It touches no view.
     */
    public void postLearnRecord(int lessonId, int sectionId, int progress, int during, long startTime, long endTime) {
        AppService.getHttpApi().postLearnRecord(lessonId, GenApplication.sUid, lessonId, sectionId, startTime, endTime, during, progress)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                    }
                }, new Action1<Throwable>() {
                    // Failures are dropped silently, as on the course detail screen.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
