/*
 * Hosts a two-page search screen driven by D-pad keys: a tab indicator above a ViewPager holding
 * two SearchOriginFragment pages, of types 0 and 1. onKeyDown routes each key press using the
 * isFocusOnPage flag. While the flag is false, the tabs handle LEFT, RIGHT and DOWN, and DOWN
 * hands focus to the current page. While it is true, every key except BACK goes to the current
 * fragment. Tab changes and page changes keep the indicator and the pager on the same index, and
 * onTabChange clears the flag when focus returns to the tabs.
 */
package top.sydedor.dmstv.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.pojo.Lesson;
import top.sydedor.dmstv.model.pojo.TeacherIndex;
import top.sydedor.dmstv.ui.adapter.ViewPagerAdapter;
import top.sydedor.dmstv.ui.base.BaseActivity;
import top.sydedor.dmstv.ui.base.BaseFragment;
import top.sydedor.dmstv.ui.feature.viewpager.DefaultTransformer;
import top.sydedor.dmstv.ui.feature.viewpager.FixViewpagerScrollerSpeed;
import top.sydedor.dmstv.ui.fragment.SearchOriginFragment;
import top.sydedor.dmstv.ui.mvpview.SearchMvpView;
import top.sydedor.dmstv.ui.presenter.SearchPresenter;
import top.sydedor.dmstv.ui.widget.SearchIndicator;
import top.sydedor.dmstv.util.StatusBarHelper;

public class SearchActivity extends BaseActivity<SearchMvpView, SearchPresenter>
        implements SearchMvpView, SearchIndicator.onTabChangeListener, SearchIndicator.onTabClickListener {

    @BindView(R.id.main_viewpager) ViewPager mViewPager;
    @BindView(R.id.indicator) SearchIndicator mTabIndicator;
    @BindView(R.id.un_rl_title) RelativeLayout unRlTitle;

    private boolean isFocusOnPage;          // 当前焦点是否在ViewPager上
    /**
     * Indexed by page position; onKeyDown and onPageSelected look pages up by the indicator's
     * current index, so this order must match the tab order.
     */
    private ArrayList<BaseFragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarTrans(this,true);
        mTabIndicator.setOnTabChangeListener(this);
        mTabIndicator.setOnTabClickListener(this);
        mViewPager.setPageTransformer(true, new DefaultTransformer());
        FixViewpagerScrollerSpeed.setViewPagerScrollSpeed(mViewPager);
        initFragment();
    }

    private void initFragment() {
        // Cleared first so that a repeated call does not leave old pages ahead of the new ones.
        mFragmentList.clear();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        SearchOriginFragment courseFragment = new SearchOriginFragment();
        courseFragment.setType(0);
        SearchOriginFragment teacherFragment = new SearchOriginFragment();
        teacherFragment.setType(1);
        // Insertion order fixes the page positions: the type 0 fragment is page 0 and the type 1
        // fragment is page 1.
        mFragmentList.add(courseFragment);
        mFragmentList.add(teacherFragment);

        transaction.commitNow();
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts false, so any key not matched below is reported as not consumed.
        boolean isConsumed = false;
        // While focus is inside a page, every key except BACK is passed to the visible fragment,
        // and its answer becomes the result; BACK always takes the tab branch below.
        if (isFocusOnPage && keyCode != KeyEvent.KEYCODE_BACK) {
            isConsumed = mFragmentList.get(mTabIndicator.getCurrentIndex()).onKeyDown(keyCode, event);
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // On the first tab LEFT is swallowed, so focus cannot leave the indicator on
                    // that side; on other tabs it stays unconsumed.
                    if (mTabIndicator.getCurrentIndex() == 0) {
                        isConsumed = true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Same guard at the right edge, using the count of visible tabs: with 2
                    // visible, RIGHT is swallowed at index 1.
                    if (mTabIndicator.getCurrentIndex() == mTabIndicator.getVisibleChildCount() - 1) {
                        isConsumed = true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // The flag is set first so that later keys are forwarded; then the fragment
                    // takes its initial focus and the tabs drop their focused look.
                    isFocusOnPage = true;
                    mFragmentList.get(mTabIndicator.getCurrentIndex()).requestInitFocus();
                    mTabIndicator.setNoFocusState();
                    isConsumed = true;
                    break;
                case KeyEvent.KEYCODE_BACK:
                    // BACK closes the screen, but isConsumed stays false.
                    finish();
                    break;
                default:
                    break;
            }
        }
        return isConsumed;
    }

    @Override
    public void onTabClick(int index) {
    }

    @Override
    public void onTabChange(final int index) {
        // A tab has the focus again (UP from the page), so the keys go to the tabs.
        isFocusOnPage = false;
        // The page switch is posted to the pager's queue, so it runs after the current event; the
        // null check skips it if the field holds no pager by the time the runnable runs.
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
    protected SearchMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected SearchPresenter obtainPresenter() {
        mPresenter = new SearchPresenter();
        return mPresenter;
    }

    @Override
    public void showTeacher(List<TeacherIndex> teacherIndices) {

    }

    @Override
    public void showLesson(List<Lesson> lessons) {

    }

    @Override
    public void onClick(View v) {

    }

    public ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) { }
        @Override public void onPageScrollStateChanged(int i) { }
        @Override
        public void onPageSelected(int position) {
            // Keeps the indicator in step whether the page changed by swipe or by setCurrentItem.
            mTabIndicator.setCurrentIndex(position);
            // If focus was in the pages, it moves to the newly selected page and the tabs stay
            // unfocused.
            if (isFocusOnPage) {
                mTabIndicator.setNoFocusState();
                mFragmentList.get(mTabIndicator.getCurrentIndex()).requestInitFocus();
            }
        }
    };

    private BroadcastReceiver mConnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
        }
    };
}
