/*
 * Searches courses or teachers and shows the hits in a five-column grid. setType picks the mode
 * before initViews runs. initViews then builds the matching adapter over a list the fragment owns
 * and fires a first search with an empty keyword. Each tap on the search button repeats that
 * search with the trimmed text. showLesson or showTeacher then replace the list contents in place
 * and notify the adapter.
 */
package top.sydedor.dmstv.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.pojo.Lesson;
import top.sydedor.dmstv.model.pojo.TeacherIndex;
import top.sydedor.dmstv.ui.adapter.MyCourseAdapter;
import top.sydedor.dmstv.ui.adapter.TeacherAdapter;
import top.sydedor.dmstv.ui.base.BaseFragment;
import top.sydedor.dmstv.ui.mvpview.SearchMvpView;
import top.sydedor.dmstv.ui.presenter.SearchPresenter;
import top.sydedor.dmstv.ui.widget.GridItemDecoration;

public class SearchOriginFragment extends BaseFragment<SearchMvpView,SearchPresenter>
    implements SearchMvpView,View.OnClickListener{
  @BindView(R.id.edit_content) EditText editContent;
  @BindView(R.id.search) TextView search;
  @BindView(R.id.recycler) RecyclerView recycler;
  private String keyword;
  /**
   * Sent as the page on every search request and never changed in this class, so each request asks
   * for page 0.
   */
  private int mPage = 0;
  private int mType;//0课程搜索，1讲师搜索
  private List<TeacherIndex> teacherIndexList = new ArrayList<>();
  private List<Lesson> lessonList = new ArrayList<>();
  private TeacherAdapter mTeacherAdapter;
  private MyCourseAdapter mCourseAdapter;

  /**
   * Must be called before initViews, which reads mType once. A value other than 0 or 1 leaves the
   * grid without an adapter and sends no search.
   */
  public void setType(int type) {
    this.mType = type;
  }

  @Override protected int getContentViewId() {
    return R.layout.frag_search;
  }

  @Override protected void initViews() {
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),5);
    recycler.setLayoutManager(gridLayoutManager);
    GridItemDecoration decoration = new GridItemDecoration(12);
    recycler.addItemDecoration(decoration);
    switch (mType){
      case 0:
        mCourseAdapter = new MyCourseAdapter(getContext(),lessonList);
        recycler.setAdapter(mCourseAdapter);
        mPresenter.searchLesson(mPage,"");
        break;
      case 1:
        mTeacherAdapter = new TeacherAdapter(getContext(),teacherIndexList);
        recycler.setAdapter(mTeacherAdapter);
        mPresenter.searchTeacher(mPage,"");
        break;
      default:break;
    }
    search.setOnClickListener(this);
  }

  @Override public void requestInitFocus() {
    editContent.requestFocus();
  }

  @Override protected SearchMvpView obtainMvpView() {
    return this;
  }

  @Override protected SearchPresenter obtainPresenter() {
    mPresenter = new SearchPresenter();
    return mPresenter;
  }

  /************************************** mvpView *********************************************/
  @Override public void showTeacher(List<TeacherIndex> teacherIndices) {
    // Clearing and refilling keeps the same list object the adapter was built with. This relies on
    // mTeacherAdapter, which initViews creates only in teacher mode.
    teacherIndexList.clear();
    teacherIndexList.addAll(teacherIndices);
    mTeacherAdapter.notifyDataSetChanged();
  }

  @Override public void showLesson(List<Lesson> lessons) {
    lessonList.clear();
    lessonList.addAll(lessons);
    mCourseAdapter.notifyDataSetChanged();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.search:
        // The text is trimmed, so a query of only spaces searches with an empty string, the same
        // as the initial load.
        String content = editContent.getText().toString().trim();
        switch (mType){
          case 0:
            mPresenter.searchLesson(mPage,content);
            break;
          case 1:
            mPresenter.searchTeacher(mPage,content);
            break;
          default:break;
        }
        break;
      default:break;
    }
  }
}
