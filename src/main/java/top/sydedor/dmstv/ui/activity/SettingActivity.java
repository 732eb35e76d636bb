/*
 * Hosts a settings screen: a tab indicator above a ViewPager with one PersonalSettingFragment
 * page, plus a log-out button. A tab change moves the pager through a posted setCurrentItem, and a
 * page change moves the indicator back, so the two stay on the same index. initViews registers the
 * shared connectivity receiver and onDestroy unregisters it. The log-out click resets stored
 * session values and then opens LoginActivity.
 */
package top.sydedor.dmstv.ui.activity;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.core.AppService;
import top.sydedor.dmstv.core.GenApplication;
import top.sydedor.dmstv.model.http.HttpFactory;
import top.sydedor.dmstv.model.pojo.User;
import top.sydedor.dmstv.ui.adapter.ViewPagerAdapter;
import top.sydedor.dmstv.ui.base.BaseActivity;
import top.sydedor.dmstv.ui.base.BaseFragment;
import top.sydedor.dmstv.ui.feature.viewpager.DefaultTransformer;
import top.sydedor.dmstv.ui.feature.viewpager.FixViewpagerScrollerSpeed;
import top.sydedor.dmstv.ui.fragment.PersonalSettingFragment;
import top.sydedor.dmstv.ui.mvpview.SettingMvpView;
import top.sydedor.dmstv.ui.presenter.SettingPresenter;
import top.sydedor.dmstv.ui.widget.SettingIndicator;
import top.sydedor.dmstv.util.CommonUtil;
import top.sydedor.dmstv.util.StatusBarHelper;

public class SettingActivity extends BaseActivity<SettingMvpView, SettingPresenter>
        implements SettingMvpView, SettingIndicator.onTabChangeListener, SettingIndicator.onTabClickListener {

    @BindView(R.id.btn_modify_pwd) TextView btnModifyPwd;
    @BindView(R.id.btn_login_out) TextView btnLoginOut;
    @BindView(R.id.indicator) SettingIndicator mTabIndicator;    // tab
    @BindView(R.id.main_viewpager) ViewPager mViewPager;

    private boolean isFocusOnPage;          // 当前焦点是否在ViewPager上
    /**
     * Page list handed to the adapter; index 0 is the personal settings page.
     */
    private ArrayList<BaseFragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarTrans(this, true);
        mTabIndicator.setOnTabChangeListener(this);
        mTabIndicator.setOnTabClickListener(this);
        mViewPager.setPageTransformer(true, new DefaultTransformer());
        FixViewpagerScrollerSpeed.setViewPagerScrollSpeed(mViewPager);
        // Must stay paired with the unregisterReceiver call in onDestroy on the same
        // GenApplication.ConnReceiver instance, since Android throws when unregistering a receiver
        // that is not registered.
        registerReceiver(GenApplication.ConnReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        initFragment();
        btnLoginOut.setOnClickListener(this);
    }

    @Override
    public void setUpUserInfo(User userInfo) {
    }

    private void initFragment() {
        // Clearing first keeps a repeated call from adding a second settings page.
        mFragmentList.clear();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        BaseFragment personalSettingFragment = new PersonalSettingFragment();
        mFragmentList.add(personalSettingFragment);

        transaction.commitNow();
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        btnLoginOut.setOnClickListener(this);
    }


    @Override
    protected SettingMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected SettingPresenter obtainPresenter() {
        mPresenter = new SettingPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_out:
                // Log-out sequence: resets the stored time stamp to 0, gives the shared HTTP
                // client the logged-out token, blanks a second stored config entry, clears
                // application state, then starts LoginActivity, passing the button and null.
                AppService.getPreferencesHelper().saveConfig("time_stamp",0L);
                HttpFactory.sHttpClient.setToken(GenApplication.LOGGED_OUT_TOKEN);
                AppService.getPreferencesHelper().saveConfig("dms ","");
                GenApplication.clear();
                CommonUtil.startActivity(this,btnLoginOut,LoginActivity.class,null);
                break;
            default:
                break;
        }
    }

    public ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) { }
        @Override public void onPageScrollStateChanged(int i) { }
        @Override
        public void onPageSelected(int position) {
            mTabIndicator.setCurrentIndex(position);
            // When focus is in the pages, it moves to the newly selected page and the tabs show no
            // focus.
            if (isFocusOnPage) {
                mTabIndicator.setNoFocusState();
                mFragmentList.get(mTabIndicator.getCurrentIndex()).requestInitFocus();
            }
        }
    };

    @Override
    public void onTabChange(final int index) {
        // Deferred to the pager's message queue; the null check skips the switch if the field
        // holds no pager when the runnable runs.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initViews, after super.onDestroy() has run.
        unregisterReceiver(GenApplication.ConnReceiver);
    }
}
