package top.sydedor.dmstv.ui.base;

import rx.subscriptions.CompositeSubscription;

/**
 * Holds the attached view and the requests started for it. Subclasses add every request to
 * mCompositeSubscription, and detachView unsubscribes them all, so no result reaches a gone view.
 */
public class BasePresenter<V extends MvpView> implements Presenter<V> {

    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    private V mMvpView;

    @Override
    public void attachView(V view) {
        mMvpView = view;
    }

    @Override
    public void detachView() {
        mMvpView = null;
        mCompositeSubscription.unsubscribe();
    }

    /**
     * Null after detachView.
     */
    public V getMvpView() {
        return mMvpView;
    }
}
