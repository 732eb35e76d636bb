/*
 * Shows coupons on two swipeable pages, unused then used, switched by the CouponIndicator tab
 * strip. initViews registers this activity as the indicator's listener, sets the page animation
 * and scroll speed, and gives the ViewPager a fragment adapter. Picking a tab calls onTabChange,
 * which posts a page change so the pager follows the indicator. showCoupons and onClick have empty
 * bodies.
 */
package top.sydedor.dmstv.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.pojo.CouponIndex;
import top.sydedor.dmstv.ui.adapter.ViewPagerAdapter;
import top.sydedor.dmstv.ui.base.BaseActivity;
import top.sydedor.dmstv.ui.base.BaseFragment;
import top.sydedor.dmstv.ui.feature.viewpager.DefaultTransformer;
import top.sydedor.dmstv.ui.feature.viewpager.FixViewpagerScrollerSpeed;
import top.sydedor.dmstv.ui.fragment.CouponOriginFragment;
import top.sydedor.dmstv.ui.fragment.CouponUsedFragment;
import top.sydedor.dmstv.ui.mvpview.CouponMvpView;
import top.sydedor.dmstv.ui.presenter.CouponPresenter;
import top.sydedor.dmstv.ui.widget.CouponIndicator;
import top.sydedor.dmstv.util.StatusBarHelper;

/**
 * 优惠券主界面
 */
public class CouponActivity extends BaseActivity<CouponMvpView, CouponPresenter> implements CouponMvpView, CouponIndicator.onTabChangeListener {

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
        StatusBarHelper.setStatusBarTrans(this, true);
        mainIndicator.setOnTabChangeListener(this);
        // true asks the pager to draw pages in reverse order while DefaultTransformer animates
        // them.
        mainViewpager.setPageTransformer(true, new DefaultTransformer());
        FixViewpagerScrollerSpeed.setViewPagerScrollSpeed(mainViewpager);
        // One page per tab, in tab order: unused, used.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new CouponOriginFragment());
        fragments.add(new CouponUsedFragment());
        // getSupportFragmentManager is used, so the two pages are support fragments managed by
        // this activity.
        mainViewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    protected CouponMvpView obtainMvpView() {
        return this;
    }

    /**
     * As on the other screens, the presenter is stored in mPresenter and also returned.
     */
    @Override
    protected CouponPresenter obtainPresenter() {
        mPresenter = new CouponPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onTabChange(final int index) {
        // Posted, as on the orders screen, so the page switch runs after the indicator's callback.
        mainViewpager.post(new Runnable() {
            @Override
            public void run() {
                // The page change runs later from the view's queue, so the field is checked again
                // at that time.
                if (mainViewpager != null) {
                    // The tab index is used directly as the page index: 0 shows the unused page
                    // and 1 the used page. The fragment list order must match the indicator's tab
                    // order.
                    mainViewpager.setCurrentItem(index);
                }
            }
        });
    }

    @Override
    public void showCoupons(List<CouponIndex> couponIndices) {
    }
}
