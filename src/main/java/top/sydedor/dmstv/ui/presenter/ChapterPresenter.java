/*
 * Serves a chapter screen with two independent requests: one loads a lesson's contents list, and
 * the other loads the video for a single section. Each runs on the io scheduler, hands its result
 * to the view on the main thread, sends errors to ThrowableAction and is added to
 * mCompositeSubscription. Neither depends on the other being called first.
 */
package top.sydedor.dmstv.ui.presenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.dmstv.core.AppService;
import top.sydedor.dmstv.model.http.ThrowableAction;
import top.sydedor.dmstv.model.pojo.LessonContent;
import top.sydedor.dmstv.model.pojo.Video;
import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.mvpview.ChapterMvpView;

public class ChapterPresenter extends BasePresenter<ChapterMvpView> {

    public void fetchLessonContents(int lessonId) {
        // The same lessonId is passed for both parameters of fetchLessonContents.
        Subscription subscription = AppService.getHttpApi().fetchLessonContents(lessonId, lessonId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<LessonContent>>() {
                    @Override
                    public void call(List<LessonContent> contents) {
                        getMvpView().initContents(contents);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void fetchVideo(int sectionId) {
        // Returns one Video per sectionId; CourseDetailPresenter makes the same call.
        Subscription subscription = AppService.getHttpApi().fetchVideo(sectionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Video>() {
                    @Override
                    public void call(Video video) {
                        getMvpView().setUpVideo(video);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);

    }
}
