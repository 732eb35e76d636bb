/*
 * Shows the user's collected lessons in a five-column grid. The adapter is built over lessonList,
 * a list the activity owns, and the presenter is asked for the collection. When the result comes
 * back, setUpLessons replaces the list's contents and refreshes the grid.
 */
package top.sydedor.dmstv.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.pojo.Lesson;
import top.sydedor.dmstv.ui.adapter.MyCourseAdapter;
import top.sydedor.dmstv.ui.base.BaseActivity;
import top.sydedor.dmstv.ui.mvpview.CollectionMvpView;
import top.sydedor.dmstv.ui.presenter.CollectionPresenter;
import top.sydedor.dmstv.ui.widget.GridItemDecoration;
import top.sydedor.dmstv.util.StatusBarHelper;

/**
 * 收藏课程界面
 */
public class CollectionActivity extends BaseActivity<CollectionMvpView, CollectionPresenter> implements CollectionMvpView{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    // 课程列表
    private List<Lesson> lessonList = new ArrayList<>();

    private MyCourseAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initViews() {
        // 设置状态栏透明
        StatusBarHelper.setStatusBarTrans(this, true);

        // Five cards per row. For example, 12 lessons fill two full rows and two cards of a third.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);

        recyclerView.setLayoutManager(layoutManager);

        GridItemDecoration decoration = new GridItemDecoration(12);

        recyclerView.addItemDecoration(decoration);

        // Starts empty, so the grid is blank until setUpLessons runs.
        mAdapter = new MyCourseAdapter(this, lessonList);

        recyclerView.setAdapter(mAdapter);


        // 发送请求获取收藏列表
        mPresenter.fetchCollect();

    }

    @Override
    protected CollectionMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected CollectionPresenter obtainPresenter() {
        mPresenter = new CollectionPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setUpLessons(List<Lesson> lessons) {
        // The list is cleared, then refilled, then the adapter is notified. An empty result clears
        // the grid, and without the notify call the grid would keep showing stale items.
        lessonList.clear();
        lessonList.addAll(lessons);

        mAdapter.notifyDataSetChanged();
    }
}
