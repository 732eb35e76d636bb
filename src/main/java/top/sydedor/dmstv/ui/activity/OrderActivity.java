/*
 * Order centre with four pages, from OrderOriginFragment, OrderUnPaidFragment, OrderPaidFragment
 * and OrderDoneFragment, shown in a ViewPager linked to an OrderIndicator tab row. initViews sets
 * the status bar, listeners, page transformer and scroll speed, registers a connectivity broadcast
 * receiver, and then fills the pager. onDestroy unregisters that receiver, pairing with the
 * registration. A tab change posts a page switch. A page selection updates the indicator and,
 * while isFocusOnPage is true, moves focus into the new page.
 */
package top.sydedor.dmstv.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.pojo.OrderDetail;
import top.sydedor.dmstv.ui.adapter.ViewPagerAdapter;
import top.sydedor.dmstv.ui.base.BaseActivity;
import top.sydedor.dmstv.ui.base.BaseFragment;
import top.sydedor.dmstv.ui.feature.viewpager.DefaultTransformer;
import top.sydedor.dmstv.ui.feature.viewpager.FixViewpagerScrollerSpeed;
import top.sydedor.dmstv.ui.fragment.OrderDoneFragment;
import top.sydedor.dmstv.ui.fragment.OrderOriginFragment;
import top.sydedor.dmstv.ui.fragment.OrderPaidFragment;
import top.sydedor.dmstv.ui.fragment.OrderUnPaidFragment;
import top.sydedor.dmstv.ui.mvpview.OrderMvpView;
import top.sydedor.dmstv.ui.presenter.OrderPresenter;
import top.sydedor.dmstv.ui.widget.OrderIndicator;
import top.sydedor.dmstv.util.StatusBarHelper;

/**
 * 订单中心
 */

public class OrderActivity extends BaseActivity<OrderMvpView, OrderPresenter> implements OrderMvpView, OrderIndicator.onTabChangeListener, OrderIndicator.onTabClickListener {

    @BindView(R.id.main_indicator)
    OrderIndicator mTabIndicator;
    @BindView(R.id.main_viewpager)
    ViewPager mViewPager;

    /**
     * List position equals pager position and tab index, from 0 for OrderOriginFragment to 3 for
     * OrderDoneFragment. onPageSelected uses the indicator's index to pick a fragment.
     */
    private ArrayList<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Read by onPageSelected. When true, selecting a page clears the tab highlight and gives focus
     * to the new fragment.
     */
    private boolean isFocusOnPage;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarTrans(this, true);
        mTabIndicator.setOnTabChangeListener(this);
        mTabIndicator.setOnTabClickListener(this);

        //设置滑动动画效果
        mViewPager.setPageTransformer(true, new DefaultTransformer());

        FixViewpagerScrollerSpeed.setViewPagerScrollSpeed(mViewPager);
        //广播网络监听
        registerReceiver(mConnReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        //初始化viewpager 的fragment
        initFragment();
    }

    /**
     * Clears the list first so a repeated call does not duplicate pages. The adapter gets the list
     * only after all four fragments are added.
     */
    private void initFragment() {
        mFragmentList.clear();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        OrderOriginFragment allFragment = new OrderOriginFragment();
        OrderUnPaidFragment unPaidFragment = new OrderUnPaidFragment();
        OrderPaidFragment paidFragment = new OrderPaidFragment();
        OrderDoneFragment doneFragment = new OrderDoneFragment();

        mFragmentList.add(allFragment);
        mFragmentList.add(unPaidFragment);
        mFragmentList.add(paidFragment);
        mFragmentList.add(doneFragment);

        transaction.commitNow();
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mAdapter);
        // A separate listener field is used here instead of the activity itself.
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    /**
     * Receives the CONNECTIVITY_ACTION broadcasts registered in initViews. Each one reads the
     * NetworkInfo extra from the intent.
     */
    private BroadcastReceiver mConnReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo mNetworkInfo = intent
                    .getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initViews, so the system stops delivering
        // broadcasts to it once the activity is destroyed.
        unregisterReceiver(mConnReceiver);
    }

    @Override
    protected OrderMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected OrderPresenter obtainPresenter() {
        mPresenter = new OrderPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onTabChange(final int index) {
        // Posted so the page switch runs after the current event is handled. The null check covers
        // a view field cleared before the runnable runs.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(index);
                }
            }
        });
    }

    @Override
    public void onTabClick(int index) {

    }

    /**
     * Called when the current index has changed
     */
    public ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageSelected(int position) {
            // The tab index is updated on every selection. The highlight is cleared, and the
            // fragment focused, only while focus is on the page.
            mTabIndicator.setCurrentIndex(position);
            if (isFocusOnPage) {
                mTabIndicator.setNoFocusState();
                mFragmentList.get(mTabIndicator.getCurrentIndex()).requestInitFocus();
            }
        }
    };

    @Override
    public void showDetail(List<OrderDetail> orderDetails) {

    }
}
