package top.sydedor.dmstv.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.ui.base.BaseActivity;
import top.sydedor.dmstv.ui.base.BasePresenter;
import top.sydedor.dmstv.ui.base.MvpView;
import top.sydedor.dmstv.util.StatusBarHelper;

/**
 * 网页: shows the page of the "url" extra. It makes no requests of its own, so its presenter is a
 * bare BasePresenter.
 */
public class WebActivity extends BaseActivity<MvpView, BasePresenter<MvpView>> {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarTrans(this, true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView rather than in a browser the TV may not have.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getExtras().getString("url"));
    }

    @Override
    protected MvpView obtainMvpView() {
        return this;
    }

    @Override
    protected BasePresenter<MvpView> obtainPresenter() {
        mPresenter = new BasePresenter<>();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

    }
}
