/*
 * Learning screen with four tiles that open the user's courses, statistics, collection and follow
 * lists. One focus listener enlarges the focused tile and moves the highlight onto it, and a fixed
 * D-pad focus graph links the tiles. An up press from the first three tiles goes to the main
 * activity's tab bar. No data is loaded in initViews; clicks go straight to their screens.
 */
package top.sydedor.dmstv.ui.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.ui.activity.CollectionActivity;
import top.sydedor.dmstv.ui.activity.FollowActivity;
import top.sydedor.dmstv.ui.activity.MainActivity;
import top.sydedor.dmstv.ui.activity.MyCourseActivity;
import top.sydedor.dmstv.ui.activity.StatisticsActivity;
import top.sydedor.dmstv.ui.base.BaseFragment;
import top.sydedor.dmstv.ui.mvpview.LearningMvpView;
import top.sydedor.dmstv.ui.presenter.LearningPresenter;
import top.sydedor.dmstv.ui.widget.FocusView;
import top.sydedor.dmstv.util.CommonUtil;

public class LearningFragment extends BaseFragment<LearningMvpView, LearningPresenter>
        implements LearningMvpView, View.OnClickListener {

    @BindView(R.id.tab_course)
    RelativeLayout tabCourse;

    @BindView(R.id.tab_statistics)
    RelativeLayout tabStatistics;

    @BindView(R.id.tab_collection)
    RelativeLayout tabCollection;

    @BindView(R.id.tab_follow)
    RelativeLayout tabFollow;

    @BindView(R.id.focus_view)
    FocusView mFocusView;

    /**
     * Last focused tile, read by onKeyDown to decide whether an up press leaves the grid.
     */
    private View mCurrentView;

    @Override
    protected int getContentViewId() {
        return R.layout.frag_learning;
    }

    @Override
    protected void initViews() {
        // focus listener
        tabCourse.setOnFocusChangeListener(mOnFocusChangeListener);
        tabStatistics.setOnFocusChangeListener(mOnFocusChangeListener);
        tabCollection.setOnFocusChangeListener(mOnFocusChangeListener);
        tabFollow.setOnFocusChangeListener(mOnFocusChangeListener);

        // onClick listener
        tabCourse.setOnClickListener(this);
        tabStatistics.setOnClickListener(this);
        tabCollection.setOnClickListener(this);
        tabFollow.setOnClickListener(this);

        // focus order
        setFocusOrder();
    }

    /**
     * Focus gain records the tile, enlarges it and anchors the highlight on it; focus loss only
     * shrinks the tile.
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
     * Course to statistics to collection runs rightward, and down from collection reaches follow;
     * every other move uses Android's default focus search.
     */
    private void setFocusOrder() {
        tabCourse.setNextFocusRightId(R.id.tab_statistics);

        tabStatistics.setNextFocusRightId(R.id.tab_collection);

        tabCollection.setNextFocusDownId(R.id.tab_follow);
    }

    @Override
    protected LearningMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected LearningPresenter obtainPresenter() {
        // Kept in the inherited mPresenter as well as returned.
        mPresenter = new LearningPresenter();
        return mPresenter;
    }

    /**
     * Returns true only for an up press on tabCourse, tabStatistics or tabCollection, after
     * passing focus to the main activity's tab bar; tabFollow and other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_UP:
            if ((mCurrentView == tabCourse) || (mCurrentView == tabStatistics)
                    || (mCurrentView == tabCollection)) {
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
     * Gives focus to tabCourse, which through the focus listener also places the highlight there.
     */
    @Override
    public void requestInitFocus() {
        tabCourse.requestFocus();
    }

    /**
     * Each tile opens its own screen with no extras.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tab_course:
            CommonUtil.startActivity(getActivity(), v, MyCourseActivity.class, null);
            break;
        case R.id.tab_statistics:
            CommonUtil.startActivity(getActivity(), v, StatisticsActivity.class, null);
            break;
        case R.id.tab_collection:
            CommonUtil.startActivity(getActivity(), v, CollectionActivity.class, null);
            break;
        case R.id.tab_follow:
            CommonUtil.startActivity(getActivity(), v, FollowActivity.class, null);
            break;
        default:
            break;
        }
    }
}
