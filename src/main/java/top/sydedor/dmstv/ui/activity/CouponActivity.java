package top.sydedor.dmstv.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.ui.base.BaseActivity;
import top.sydedor.dmstv.ui.mvpview.CouponMvpView;
import top.sydedor.dmstv.ui.presenter.CouponPresenter;
import top.sydedor.dmstv.ui.widget.CouponIndicator;

/**
 * 优惠券主界面
 */
public class CouponActivity extends BaseActivity<CouponMvpView, CouponPresenter> implements CouponMvpView {

    @BindView(R.id.main_indicator)
    CouponIndicator mainIndicator;
    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected CouponMvpView obtainMvpView() {
        return this;
    }

    /**
     * As on the other screens, the presenter is stored in mPresenter and also returned. Callers
     * then cast mPresenter to CouponPresenter.
     */
    @Override
    protected CouponPresenter obtainPresenter() {
        mPresenter = new CouponPresenter();
        return (CouponPresenter)mPresenter;
    }

    @Override
    public void onClick(View v) {

    }
}
