package top.sydedor.dmstv.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import top.sydedor.dmstv.util.CommonUtil;

/**
 * BaseActivity on AppCompatActivity, for screens with an AppCompat theme. onCreate sets the
 * layout, binds the views, creates and attaches the presenter, and only then calls initViews.
 */
public abstract class AppCompatBaseActivity<V extends MvpView, P extends BasePresenter<V>> extends AppCompatActivity
        implements View.OnClickListener, MvpView {

    protected P mPresenter;

    protected abstract int getContentViewId();

    protected abstract void initViews();

    protected abstract V obtainMvpView();

    protected abstract P obtainPresenter();

    /**
     * Called from every onResume, the first one included.
     */
    protected void resumeViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        mPresenter = obtainPresenter();
        mPresenter.attachView(obtainMvpView());
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeViews();
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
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

    /**
     * Scales a focused view up; reduceAnim scales it back.
     */
    public void enlargeAnim(View view) {
        view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
    }

    public void reduceAnim(View view) {
        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
    }
}
