/*
 * Presenter contract: bind to a view of type V, and later release it.
 */
package top.sydedor.dmstv.ui.base;

public interface Presenter<V extends MvpView> {

    void attachView(V view);

    void detachView();
}
