/*
 * Drives a lesson detail screen with a set of independent server calls keyed by lessonId or
 * sectionId and by the current user from GenApplication.sUid. The loaders (detail, video, first
 * page of comments and cart count) pass their results to view setters. Most actions call back into
 * the view on success, and cart chains a fetchCartCount so the displayed count includes the new
 * item. Every request runs on the io scheduler, reports on the main thread and is added to
 * mCompositeSubscription.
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
import top.sydedor.dmstv.model.pojo.CartItem;
import top.sydedor.dmstv.model.pojo.Comment;
import top.sydedor.dmstv.model.pojo.LessonDetail;
import top.sydedor.dmstv.model.pojo.OrderRequest;
import top.sydedor.dmstv.model.pojo.OrderResult;
import top.sydedor.dmstv.model.pojo.Video;
import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.mvpview.CourseDetailMvpView;

public class CourseDetailPresenter extends BasePresenter<CourseDetailMvpView> {

    public CourseDetailPresenter() {
    }

    public void fetchDetail(int lessonId) {
        // Sends sUid along with the lesson id, so GenApplication.sUid must be set before the
        // detail is fetched.
        Subscription subscription = AppService.getHttpApi().fetchLessonDetail(lessonId, GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<LessonDetail>() {
                    @Override
                    public void call(LessonDetail lessonDetails) {
                        getMvpView().setUpLessonDetail(lessonDetails);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void fetchVideo(int sectionId) {
        // This is the same request as ChapterPresenter.fetchVideo; here the result goes to this
        // view's setUpVideo.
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

    public void fetchComments(int lessonId) {
        // Offset 0 and count 15 load only the first 15 comments, the same page size
        // CoursePresenter uses.
        Subscription subscription = AppService.getHttpApi().fetchComments(lessonId, GenApplication.sUid, 0, 15)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Comment>>() {
                    @Override
                    public void call(List<Comment> comments) {
                        getMvpView().setUpComments(comments);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void favor(int lessonId) {
        // The view's favor() runs only after the request succeeds. A failure goes to
        // ThrowableAction instead, so the view is not told.
        Subscription subscription = AppService.getHttpApi().favor(lessonId, GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().favor();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void unFavor(int lessonId) {
        // Mirrors favor: the view's unFavor() is called only after success.
        Subscription subscription = AppService.getHttpApi().unFavor(lessonId, GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().unFavor();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void cart(int lessonId) {
        // The argument order here is user first, then lesson, unlike favor and zan, which take the
        // lesson first.
        Subscription subscription = AppService.getHttpApi().addCart(GenApplication.sUid,lessonId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().showTipMessage("add succeed");
                        // Refetches the count after a successful add so the view's cart number
                        // includes the new item. This second request is added to
                        // mCompositeSubscription as well.
                        fetchCartCount();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void fetchCartCount() {
        // The method is public, so callers can refresh the count directly; cart also calls it
        // after each successful add.
        Subscription subscription = AppService.getHttpApi().fetchCartCount(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<CartItem>() {
                    @Override
                    public void call(CartItem cartItem) {
                        // Only the count from CartItem is passed on to the view.
                        getMvpView().setCartNum(cartItem.getCartItemCount());
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void zan(int lessonId) {
        // The success callback is empty, so the view gets no call when zan succeeds; only errors
        // reach ThrowableAction.
        Subscription subscription = AppService.getHttpApi().zan(lessonId,GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void unZan(int lessonId) {
        // As with zan, the view gets no call on success.
        Subscription subscription = AppService.getHttpApi().unZan(lessonId,GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void start(int lessonId) {
        // Takes the lesson id first and sUid second, and tells the view started() only after
        // success.
        Subscription subscription = AppService.getHttpApi().startLearn(lessonId,GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().started();
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }

    public void postLearnRecord(int lessonId,int sectionId,int progress,int during,long startTime,long endTime){
        // lessonId fills both the first and the third argument. The remaining values go in the
        // order startTime, endTime, during, progress, which differs from the order of this
        // method's parameters.
        Subscription subscription = AppService.getHttpApi().postLearnRecord(lessonId,GenApplication.sUid,lessonId,sectionId,startTime,endTime,during,progress)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        mCompositeSubscription.add(subscription);
    }

    public void buy(OrderRequest request){
        // The OrderRequest is sent exactly as the caller built it. No user id is added here,
        // unlike the other calls.
        Subscription subscription=AppService.getHttpApi().buy(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<OrderResult>() {
                    @Override
                    public void call(OrderResult orderResult) {
                        getMvpView().buySucceed(orderResult);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
