/*
 * Loads the full school category list and hands it to the view's initCategory on the main thread.
 * fetchCategories takes no arguments and needs no user id. It runs on the io scheduler, and errors
 * are sent to ThrowableAction.
 */
package top.sydedor.dmstv.ui.presenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.sydedor.dmstv.core.AppService;
import top.sydedor.dmstv.model.http.ThrowableAction;
import top.sydedor.dmstv.model.pojo.SchoolCategory;
import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.mvpview.CourseFilterMvpView;

public class CourseFilterPresenter extends BasePresenter<CourseFilterMvpView> {

    public void fetchCategories() {
        Subscription subscription = AppService.getHttpApi().fetchCategories()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<SchoolCategory>>() {
                    @Override
                    public void call(List<SchoolCategory> schoolCategories) {
                        getMvpView().initCategory(schoolCategories);
                    }
                }, new ThrowableAction());
        mCompositeSubscription.add(subscription);
    }
}
