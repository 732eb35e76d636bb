package top.sydedor.dmstv.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import top.sydedor.dmstv.util.CommonUtil;

/**
 * Base of the pages. onCreateView inflates the layout, binds the views, creates and attaches the
 * presenter, then calls initViews; onDestroyView detaches it. The host activity routes D-pad keys
 * and the first focus into the page through onKeyDown and requestInitFocus.
 */
public abstract class BaseFragment<V extends MvpView, P extends BasePresenter<V>> extends Fragment
        implements MvpView {

    protected P mPresenter;

    protected abstract int getContentViewId();

    protected abstract void initViews();

    protected abstract V obtainMvpView();

    protected abstract P obtainPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.bind(this, view);
        mPresenter = obtainPresenter();
        mPresenter.attachView(obtainMvpView());
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        mPresenter.detachView();
        super.onDestroyView();
    }

    /**
     * Moves focus onto the page's first view. Pages without focusable views keep this no-op.
     */
    public void requestInitFocus() {
    }

    /**
     * Returns true when the page consumed the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void autoProgress(boolean isShow, String content) {
        if (isShow) {
            showTipMessage(content);
        }
    }

    @Override
    public void showTipMessage(String content) {
        CommonUtil.showToastTip(content);
    }

    public void enlargeAnim(View view) {
        view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
    }

    public void reduceAnim(View view) {
        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
    }
}
