/*
 * Home screen for a remote-driven TV interface: nine tiles in two rows, a focus highlight that
 * follows the focused tile, and a banner tile whose picture rotates. initViews wires the focus and
 * click listeners, fixes the D-pad focus graph, asks the presenter for banners and creates the
 * timer. The presenter answers through initBanners, which enables the banner tile and starts the
 * rotation. onKeyDown sends an up press from the top tiles to the main activity's tab bar, and
 * onDestroy stops the timer.
 */
package top.sydedor.dmstv.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.pojo.Banner;
import top.sydedor.dmstv.ui.activity.BannerBrowseActivity;
import top.sydedor.dmstv.ui.activity.CourseActivity;
import top.sydedor.dmstv.ui.activity.CourseFilterActivity;
import top.sydedor.dmstv.ui.activity.MainActivity;
import top.sydedor.dmstv.ui.activity.SearchActivity;
import top.sydedor.dmstv.ui.activity.TeacherActivity;
import top.sydedor.dmstv.ui.activity.VipCenterActivity;
import top.sydedor.dmstv.ui.base.BaseFragment;
import top.sydedor.dmstv.ui.mvpview.HomeMvpView;
import top.sydedor.dmstv.ui.presenter.HomePresenter;
import top.sydedor.dmstv.ui.widget.FocusView;
import top.sydedor.dmstv.util.CommonUtil;

public class HomeFragment extends BaseFragment<HomeMvpView, HomePresenter>
        implements HomeMvpView, View.OnClickListener {

    // one level focus
    // row 0
    @BindView(R.id.tab_primary)
    RelativeLayout tabPrimary;

    @BindView(R.id.tab_junior)
    RelativeLayout tabJunior;

    @BindView(R.id.tab_senior)
    RelativeLayout tabSenior;

    @BindView(R.id.tab_banner)
    RelativeLayout tabBanner;

    @BindView(R.id.tab_search)
    RelativeLayout tabSearch;

    @BindView(R.id.tab_vip)
    RelativeLayout tabVip;

    // row 1
    @BindView(R.id.tab_recommend)
    RelativeLayout tabRecommend;

    @BindView(R.id.tab_free)
    RelativeLayout tabFree;

    @BindView(R.id.tab_teacher)
    RelativeLayout tabTeacher;

    @BindView(R.id.focus_view)
    FocusView mFocusView;

    @BindView(R.id.img_banner)
    RoundedImageView imgBanner;

    /**
     * Last tile to gain focus, set by the focus listener and read by onKeyDown; it is not cleared
     * when focus is lost.
     */
    private View mCurrentView;

    /**
     * Count of banner images shown so far; it only grows and is turned into an index with modulo.
     */
    private int mAdPosition;

    /**
     * Runs the banner rotation on its own background thread; created in initViews and cancelled in
     * onDestroy.
     */
    private Timer mTimer;

    @Override
    protected int getContentViewId() {
        return R.layout.frag_home;
    }

    @Override
    protected void initViews() {
        // row 0 - focus listener
        tabPrimary.setOnFocusChangeListener(mOnFocusChangeListener);
        tabJunior.setOnFocusChangeListener(mOnFocusChangeListener);
        tabSenior.setOnFocusChangeListener(mOnFocusChangeListener);
        tabBanner.setOnFocusChangeListener(mOnFocusChangeListener);
        tabSearch.setOnFocusChangeListener(mOnFocusChangeListener);
        tabVip.setOnFocusChangeListener(mOnFocusChangeListener);

        // row 1 - focus listener
        tabRecommend.setOnFocusChangeListener(mOnFocusChangeListener);
        tabFree.setOnFocusChangeListener(mOnFocusChangeListener);
        tabTeacher.setOnFocusChangeListener(mOnFocusChangeListener);

        // focus order
        setFocusOrder();

        // row 0 - onClick listener (banner gets its listener once banners are loaded)
        tabPrimary.setOnClickListener(this);
        tabJunior.setOnClickListener(this);
        tabSenior.setOnClickListener(this);
        tabSearch.setOnClickListener(this);
        tabVip.setOnClickListener(this);

        // row 1 - onClick listener
        tabRecommend.setOnClickListener(this);
        tabFree.setOnClickListener(this);
        tabTeacher.setOnClickListener(this);

        // Banners arrive later through initBanners, and until then the banner tile has no click
        // listener.
        mPresenter.initBanners();
        mTimer = new Timer();
    }

    @Override
    public void requestInitFocus() {
        tabPrimary.requestFocus();
    }

    /**
     * Shared by all nine tiles. Focus gain enlarges the tile and moves the highlight onto it.
     * Focus loss only shrinks the tile and leaves the highlight for the next tile to claim.
     */
    public View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                mCurrentView = v;
                enlargeAnim(v);
                mFocusView.setVisibility(View.VISIBLE);
                mFocusView.setAnchorView(v);
            } else {
                reduceAnim(v);
            }
        }

    };

    /**
     * Explicit D-pad targets: right from tabPrimary or tabJunior lands on the banner, and right
     * from tabVip lands on tabTeacher. Directions left unset fall back to Android's default focus
     * search.
     */
    private void setFocusOrder() {
        tabPrimary.setNextFocusDownId(R.id.tab_junior);
        tabPrimary.setNextFocusRightId(R.id.tab_banner);

        tabJunior.setNextFocusDownId(R.id.tab_senior);
        tabJunior.setNextFocusRightId(R.id.tab_banner);

        tabSenior.setNextFocusRightId(R.id.tab_search);

        tabBanner.setNextFocusRightId(R.id.tab_recommend);
        tabBanner.setNextFocusDownId(R.id.tab_search);

        tabSearch.setNextFocusRightId(R.id.tab_vip);

        tabVip.setNextFocusRightId(R.id.tab_teacher);

        tabRecommend.setNextFocusDownId(R.id.tab_free);

        tabFree.setNextFocusDownId(R.id.tab_teacher);
    }

    @Override
    protected HomeMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected HomePresenter obtainPresenter() {
        mPresenter = new HomePresenter();
        return mPresenter;
    }

    /**
     * Returns true only for an up press while the focused tile is tabPrimary, tabBanner or
     * tabRecommend, after moving focus to the main activity's tab bar. Every other key returns
     * false and is left to default handling. The host activity must be a MainActivity, or the cast
     * throws.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_UP:
            if ((mCurrentView == tabPrimary) || (mCurrentView == tabBanner)
                    || (mCurrentView == tabRecommend)) {
                handled = true;
                ((MainActivity) getActivity()).requestTabFocus();
            }
            break;
        default:
            break;
        }
        return handled;
    }

    /**
     * Each tile opens one screen through CommonUtil.startActivity. The filter screen gets type 0,
     * 1 or 2 for primary, junior and senior, and the course screen gets type 0 or 1 for
     * recommended and free.
     */
    @Override
    public void onClick(View v) {
        // row 0 onClick event
        switch (v.getId()) {
        case R.id.tab_primary:
            Bundle bundlePrimary = new Bundle();
            bundlePrimary.putInt("type", 0);
            CommonUtil.startActivity(getActivity(), v, CourseFilterActivity.class, bundlePrimary);
            break;
        case R.id.tab_junior:
            Bundle bundleJunior = new Bundle();
            bundleJunior.putInt("type", 1);
            CommonUtil.startActivity(getActivity(), v, CourseFilterActivity.class, bundleJunior);
            break;
        case R.id.tab_senior:
            Bundle bundleSenior = new Bundle();
            bundleSenior.putInt("type", 2);
            CommonUtil.startActivity(getActivity(), v, CourseFilterActivity.class, bundleSenior);
            break;
        case R.id.tab_banner:
            CommonUtil.startActivity(getActivity(), v, BannerBrowseActivity.class, null);
            break;
        case R.id.tab_search:
            CommonUtil.startActivity(getActivity(), v, SearchActivity.class, null);
            break;
        case R.id.tab_vip:
            CommonUtil.startActivity(getActivity(), v, VipCenterActivity.class, null);
            break;

        // row 1 - onClick event
        case R.id.tab_recommend:
            Bundle bundleRecommend = new Bundle();
            bundleRecommend.putInt("type", 0);
            CommonUtil.startActivity(getActivity(), v, CourseActivity.class, bundleRecommend);
            break;
        case R.id.tab_free:
            Bundle bundleFree = new Bundle();
            bundleFree.putInt("type", 1);
            CommonUtil.startActivity(getActivity(), v, CourseActivity.class, bundleFree);
            break;
        case R.id.tab_teacher:
            CommonUtil.startActivity(getActivity(), v, TeacherActivity.class, null);
            break;
        default:
            break;
        }
    }

    @Override
    public void initBanners(final List<Banner> banners) {
        // With no banners, the banner tile stays unclickable and no rotation is scheduled.
        if (!banners.isEmpty()) {
            tabBanner.setOnClickListener(this);

            // rotate the banner image every 8 seconds with a short pulse animation
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // A TimerTask runs on the timer thread, so view and Glide work is posted to
                    // the UI thread through imgBanner.
                    imgBanner.post(new Runnable() {
                        public void run() {
                            // Picks banner mAdPosition mod count: with 3 banners, runs 0, 1, 2, 3,
                            // 4 show indices 0, 1, 2, 0, 1.
                            Glide.with(getActivity())
                                    .load(banners.get(mAdPosition % banners.size()).getCover())
                                    .into(imgBanner);
                            mAdPosition++;

                            // Enlarging now and shrinking 200 ms later gives the tile a brief
                            // pulse on each change.
                            enlargeAnim(tabBanner);
                            imgBanner.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    reduceAnim(tabBanner);
                                }

                            }, 200);

                        }
                    });
                }
            }, 0, 8000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further rotations; the null check covers the case where initViews never
        // ran.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

}
