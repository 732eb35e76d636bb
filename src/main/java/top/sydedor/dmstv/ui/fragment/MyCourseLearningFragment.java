package top.sydedor.dmstv.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.pojo.Lesson;
import top.sydedor.dmstv.ui.activity.MyCourseActivity;
import top.sydedor.dmstv.ui.adapter.MyCourseAdapter;
import top.sydedor.dmstv.ui.base.BaseFragment;
import top.sydedor.dmstv.ui.mvpview.MyCourseMvpView;
import top.sydedor.dmstv.ui.presenter.MyCoursePresenter;
import top.sydedor.dmstv.ui.widget.GridItemDecoration;

/**
 * The lessons being learnt (status 0) in a five-column grid. MyCourseFinishedFragment picks status
 * 1 in setUpStatus, which runs before the fetch.
 */
public class MyCourseLearningFragment extends BaseFragment<MyCourseMvpView, MyCoursePresenter>
        implements MyCourseMvpView {

    private static final int SPAN_COUNT = 5;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    protected int mStatus = 0;

    private List<Lesson> lessonList = new ArrayList<>();

    private MyCourseAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.frag_my_course;
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        recyclerView.addItemDecoration(new GridItemDecoration(12));
        mAdapter = new MyCourseAdapter(getContext(), lessonList);
        recyclerView.setAdapter(mAdapter);
        setUpStatus();
        mPresenter.fetchCourses(mStatus);
    }

    protected void setUpStatus() {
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
    public void setUpLessons(List<Lesson> lessons) {
        lessonList.clear();
        lessonList.addAll(lessons);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Focuses the first card; with no cards, focus stays where it is.
     */
    @Override
    public void requestInitFocus() {
        View first = recyclerView.getLayoutManager().findViewByPosition(0);
        if (first != null) {
            first.requestFocus();
        }
    }

    /**
     * UP from the first row (or from an empty page) hands focus back to the host's tabs and
     * consumes the key. Other keys use the default focus search.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                View focused = recyclerView.getFocusedChild();
                if (focused == null || recyclerView.getChildAdapterPosition(focused) < SPAN_COUNT) {
                    handled = true;
                    ((MyCourseActivity) getActivity()).requestTabFocus();
                }
                break;
            default:
                break;
        }
        return handled;
    }
}
