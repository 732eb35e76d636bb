/*
 * Shows two course pages, from MyCourseLearningFragment and MyCourseFinishedFragment, in a
 * ViewPager driven by a MyCourseIndicator tab row, and splits D-pad focus between that row and the
 * current page. The flag isFocusOnPage records where focus is. onKeyDown either forwards keys to
 * the current fragment or handles them for the tab row. Pressing down moves focus into the page,
 * and requestTabFocus moves it back. A tab change posts a page switch, and a page selection writes
 * the index back to the indicator, so the two stay in step whichever one moves first.
 */
package top.sydedor.dmstv.ui.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.pojo.Lesson;
import top.sydedor.dmstv.ui.adapter.ViewPagerAdapter;
import top.sydedor.dmstv.ui.base.BaseActivity;
import top.sydedor.dmstv.ui.base.BaseFragment;
import top.sydedor.dmstv.ui.feature.viewpager.DefaultTransformer;
import top.sydedor.dmstv.ui.fragment.MyCourseFinishedFragment;
import top.sydedor.dmstv.ui.fragment.MyCourseLearningFragment;
import top.sydedor.dmstv.ui.mvpview.MyCourseMvpView;
import top.sydedor.dmstv.ui.presenter.MyCoursePresenter;
import top.sydedor.dmstv.ui.widget.MyCourseIndicator;

public class MyCourseActivity extends BaseActivity<MyCourseMvpView, MyCoursePresenter>
        implements MyCourseMvpView, ViewPager.OnPageChangeListener,
        MyCourseIndicator.onTabChangeListener, MyCourseIndicator.onTabClickListener {

    @BindView(R.id.main_indicator)
    MyCourseIndicator mTabIndicator;
    @BindView(R.id.main_viewpager)
    ViewPager mViewPager;

    /**
     * Pager position, list position and tab index all agree: 0 is the learning fragment and 1 the
     * finished one. onKeyDown and onPageSelected look fragments up by the indicator's current
     * index.
     */
    private ArrayList<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * True while D-pad focus is inside the current page rather than on the tab row. DPAD_DOWN in
     * onKeyDown sets it, and requestTabFocus clears it.
     */
    private boolean isFocusOnPage;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_course;
    }

    @Override
    protected void initViews() {
        mTabIndicator.setOnTabChangeListener(this);
        mTabIndicator.setOnTabClickListener(this);
        //设置滑动动画效果
        mViewPager.setPageTransformer(true, new DefaultTransformer());
        //初始化viewpager 的fragment
        initFragment();
    }

    /**
     * The list is cleared first so a repeated call does not add the pages twice, and the adapter
     * is built only after both fragments are in the list.
     */
    private void initFragment() {
        mFragmentList.clear();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        MyCourseLearningFragment learningFragment = new MyCourseLearningFragment();
        MyCourseFinishedFragment finishedFragment = new MyCourseFinishedFragment();
        mFragmentList.add(learningFragment);
        mFragmentList.add(finishedFragment);
        transaction.commitNow();
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mAdapter);
        // The activity is its own page listener, so swiping as well as tab changes reaches
        // onPageSelected.
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected MyCourseMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected MyCoursePresenter obtainPresenter() {
        mPresenter = new MyCoursePresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setUpLessons(List<Lesson> lessons) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Syncs the tab index and drops the tab highlight. If focus was on a page, the newly selected
     * fragment takes its initial focus, so focus does not stay on the page that was left.
     */
    @Override
    public void onPageSelected(int position) {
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
        // Posted so the page switch runs after the current event is handled. The null check covers
        // the case where unbind has cleared the field before the runnable runs.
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
     * 页面键盘监听事件
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With focus on the page, every key except BACK goes to the current fragment and its
        // result is returned. On the tab row, UP is always consumed, DOWN moves focus into the
        // page, and BACK finishes the activity and returns false. LEFT and RIGHT are consumed only
        // at the ends of the row, so focus cannot leave it. For example, with two visible tabs
        // RIGHT is consumed at index 1 (2 - 1).
        boolean consume = false;
        if (isFocusOnPage && keyCode != KeyEvent.KEYCODE_BACK) {
            Log.d("dms ", "Fragments KEYCODE_DPAD_DOWN");
            consume = mFragmentList.get(mTabIndicator.getCurrentIndex()).onKeyDown(keyCode, event);
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    consume = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    Log.d("dms ", "KEYCODE_DPAD_DOWN");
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
                    if (mTabIndicator.getCurrentIndex() == mTabIndicator.getVisibleChildCount() - 1) {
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
     * 请求tab的焦点
     */
    public void requestTabFocus() {
        // Cleared before the tab takes focus, so the next key is handled by the tab-row branch of
        // onKeyDown.
        isFocusOnPage = false;
        mTabIndicator.requestTabFocus(mTabIndicator.getCurrentIndex());
    }
}
