/*
 * Shows the teachers the user follows in a five-column grid. initViews sets up the grid and a
 * TeacherAdapter over teacherIndexList, then asks the presenter for the follow list; setUpTeachers
 * later refills that list and refreshes the grid.
 */
package top.sydedor.dmstv.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.pojo.TeacherIndex;
import top.sydedor.dmstv.ui.adapter.TeacherAdapter;
import top.sydedor.dmstv.ui.base.BaseActivity;
import top.sydedor.dmstv.ui.mvpview.FollowMvpView;
import top.sydedor.dmstv.ui.presenter.FollowPresenter;
import top.sydedor.dmstv.ui.widget.GridItemDecoration;
import top.sydedor.dmstv.util.StatusBarHelper;

/**
 * 我的关注: grid of the teachers the user follows, five columns wide like TeacherActivity.
 */
public class FollowActivity extends BaseActivity<FollowMvpView, FollowPresenter> implements FollowMvpView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private TeacherAdapter mAdapter;

    private List<TeacherIndex> teacherIndexList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_follow;
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarTrans(this, true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);
        GridItemDecoration decoration = new GridItemDecoration(12);
        recyclerView.addItemDecoration(decoration);
        mAdapter = new TeacherAdapter(this, teacherIndexList);
        recyclerView.setAdapter(mAdapter);

        // Requested last, after the adapter is set, so the answer always has an adapter to notify.
        mPresenter.fetchFollow();
    }

    @Override
    protected FollowMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected FollowPresenter obtainPresenter() {
        mPresenter = new FollowPresenter();
        return mPresenter;
    }

    /**
     * No view in this class registers the activity as its click listener, so nothing here reaches
     * this handler.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void setUpTeachers(List<TeacherIndex> teacherIndices) {
        // The adapter holds this list, so it is refilled in place.
        teacherIndexList.clear();
        // An empty answer leaves the grid empty; the old entries are gone either way.
        teacherIndexList.addAll(teacherIndices);
        // A full refresh, since the whole list may have changed.
        mAdapter.notifyDataSetChanged();
    }
}
