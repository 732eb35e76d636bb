/*
 * Lists teachers in a five-column grid. initViews attaches TeacherAdapter to teacherIndexList
 * before asking the presenter to load. setUpTeachers later replaces the list's contents in place
 * and notifies the adapter.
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
import top.sydedor.dmstv.ui.mvpview.TeacherMvpView;
import top.sydedor.dmstv.ui.presenter.TeacherPresenter;
import top.sydedor.dmstv.ui.widget.GridItemDecoration;
import top.sydedor.dmstv.util.StatusBarHelper;

public class TeacherActivity extends BaseActivity<TeacherMvpView, TeacherPresenter>
                                            implements TeacherMvpView {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    private TeacherAdapter mAdapter;

    /**
     * The adapter is built over this list object, so it is refilled with clear and addAll rather
     * than reassigned.
     */
    private List<TeacherIndex> teacherIndexList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_teacher;
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarTrans(this, true);
        GridLayoutManager layoutManager = new GridLayoutManager(this,5);
        recyclerView.setLayoutManager(layoutManager);
        GridItemDecoration decoration = new GridItemDecoration(12);
        recyclerView.addItemDecoration(decoration);
        mAdapter = new TeacherAdapter(this,teacherIndexList);
        recyclerView.setAdapter(mAdapter);

        // Requested last, after mAdapter exists, because setUpTeachers notifies it.
        mPresenter.initTeachers();
    }

    @Override
    protected TeacherMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected TeacherPresenter obtainPresenter() {
        mPresenter = new TeacherPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setUpTeachers(List<TeacherIndex> teachers) {
        // Clearing first makes each result replace the previous one; an empty result leaves the
        // grid empty.
        teacherIndexList.clear();
        teacherIndexList.addAll(teachers);
        mAdapter.notifyDataSetChanged();
    }
}
