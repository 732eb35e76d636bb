package top.sydedor.dmstv.ui.activity;

import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.core.AppService;
import top.sydedor.dmstv.core.GenApplication;
import top.sydedor.dmstv.model.pojo.Version;
import top.sydedor.dmstv.ui.adapter.ViewPagerAdapter;
import top.sydedor.dmstv.ui.base.BaseActivity;
import top.sydedor.dmstv.ui.base.BaseFragment;
import top.sydedor.dmstv.ui.feature.viewpager.DefaultTransformer;
import top.sydedor.dmstv.ui.fragment.HomeFragment;
import top.sydedor.dmstv.ui.fragment.LearningFragment;
import top.sydedor.dmstv.ui.fragment.PersonalCenterFragment;
import top.sydedor.dmstv.ui.mvpview.MainMvpView;
import top.sydedor.dmstv.ui.presenter.MainPresenter;
import top.sydedor.dmstv.ui.widget.TabIndicator;
import top.sydedor.dmstv.util.CommonUtil;

/**
 * 首页: the launcher. Home, learning and personal center pages under a tab bar, with the user
 * entry (the account, leading to settings) at the bar's right end. D-pad keys are routed to the
 * bar or the current page as isFocusOnPage says, the same way as in MyCourseActivity.
 */
public class MainActivity extends BaseActivity<MainMvpView, MainPresenter>
        implements MainMvpView, ViewPager.OnPageChangeListener,
        TabIndicator.onTabChangeListener, TabIndicator.onTabClickListener {

    @BindView(R.id.main_indicator)
    TabIndicator mTabIndicator;
    @BindView(R.id.main_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.txt_user)
    TextView txtUser;

    /**
     * Order must match the tabs: home, learning, personal center.
     */
    private ArrayList<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * False while focus sits on the bar. A DPAD_DOWN from the bar sets it, and requestTabFocus
     * clears it.
     */
    private boolean isFocusOnPage;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // cacheUser stamps "time_stamp" with the login time and logout resets it to 0. While nobody
        // is signed in, QR login takes the launcher's place.
        if (AppService.getPreferencesHelper().getLong("time_stamp", 0L) == 0L) {
            CommonUtil.startActivity(this, txtUser, LoginActivity.class, null);
            finish();
            return;
        }
        txtUser.setText(GenApplication.sAccount);
        mTabIndicator.setOnTabChangeListener(this);
        mTabIndicator.setOnTabClickListener(this);
        txtUser.setOnClickListener(this);
        mViewPager.setPageTransformer(true, new DefaultTransformer());
        initFragment();
        mPresenter.versionUpdate();
    }

    private void initFragment() {
        mFragmentList.clear();
        mFragmentList.add(new HomeFragment());
        mFragmentList.add(new LearningFragment());
        mFragmentList.add(new PersonalCenterFragment());
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        // All three pages keep their views, so requestInitFocus always finds them.
        mViewPager.setOffscreenPageLimit(mFragmentList.size() - 1);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected MainMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected MainPresenter obtainPresenter() {
        mPresenter = new MainPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_user:
                CommonUtil.startActivity(this, v, SettingActivity.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * Tells the user when the server has a newer version code than this app's own.
     */
    @Override
    public void setUpVersion(Version version) {
        try {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            if (version.getVersionCode() > versionCode) {
                showTipMessage("发现新版本 " + version.getVersionName());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the bar in step when the page changes by swiping rather than by a tab.
        mTabIndicator.setCurrentIndex(position);
        mTabIndicator.setNoFocusState();
        if (isFocusOnPage) {
            mFragmentList.get(mTabIndicator.getCurrentIndex()).requestInitFocus();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabChange(final int index) {
        // Posted so the page switch runs after the indicator's own handling.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume = false;
        // Inside a page, every key except BACK goes to the current fragment.
        if (isFocusOnPage && keyCode != KeyEvent.KEYCODE_BACK) {
            consume = mFragmentList.get(mTabIndicator.getCurrentIndex()).onKeyDown(keyCode, event);
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    consume = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    isFocusOnPage = true;
                    mFragmentList.get(mTabIndicator.getCurrentIndex()).requestInitFocus();
                    mTabIndicator.setNoFocusState();
                    consume = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (mTabIndicator.getCurrentIndex() == 0) {
                        consume = true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Past the last tab lies the user entry; LEFT from it finds the tabs again.
                    if (mTabIndicator.getCurrentIndex() == mTabIndicator.getVisibleChildCount() - 1) {
                        txtUser.requestFocus();
                        consume = true;
                    }
                    break;
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    break;
            }
        }
        return consume;
    }

    /**
     * 请求tab的焦点 (the pages call it on UP from their top row)
     */
    public void requestTabFocus() {
        isFocusOnPage = false;
        mTabIndicator.requestTabFocus(mTabIndicator.getCurrentIndex());
    }
}
