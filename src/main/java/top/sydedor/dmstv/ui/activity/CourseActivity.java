/*
 * Shows one horizontal row of lesson cards on a TV browse screen, picked by the integer "type"
 * extra: recommended (0), free (1), or a subject query (2) that also reads a "subject" parcelable.
 * initViews sets the title and asks the presenter for lessons, then looks up the BrowseFragment,
 * creates the outer rows adapter and attaches the background manager. Results come back through
 * the CourseMvpView callback showLessons, which wraps them in one ListRow, installs the adapter
 * and opens CourseDetailActivity with the clicked lesson's id.
 */
package top.sydedor.dmstv.ui.activity;

import android.os.Bundle;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.BrowseFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.leanback.presenter.CourseCardPresenter;
import top.sydedor.dmstv.model.pojo.Lesson;
import top.sydedor.dmstv.model.pojo.Subject;
import top.sydedor.dmstv.ui.base.BaseActivity;
import top.sydedor.dmstv.ui.mvpview.CourseMvpView;
import top.sydedor.dmstv.ui.presenter.CoursePresenter;
import top.sydedor.dmstv.util.CommonUtil;
import top.sydedor.dmstv.util.StatusBarHelper;

public class CourseActivity extends BaseActivity<CourseMvpView, CoursePresenter> implements
    CourseMvpView {
  private String mGrade;
  private String mEdition;
  private String mTopic;
  /**
   * Sort order and lesson type filters for the subject query; nothing in this class changes them
   * from 0.
   */
  private int mSort = 0;
  private int mLessonType = 0;
  private Subject mSubject;
  private int mType;//0 推荐课程；1 免费课程；2 按科目查询
  protected BrowseFragment mBrowseFragment;

  /**
   * Outer adapter of ListRows; each showLessons call appends one more row to it.
   */
  private ArrayObjectAdapter rowsAdapter;
  private BackgroundManager mBackgroundManager;
  private DisplayMetrics mMetrics;

  @BindView(R.id.txt_title)
  TextView txtTitle;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_recommend_course;
  }

  @Override
  protected void initViews() {
    StatusBarHelper.setStatusBarTrans(this, true);

    // getExtras() must be non-null here; an unknown type leaves the title unset and requests
    // nothing.
    mType = getIntent().getExtras().getInt("type");

    switch (mType) {
      case 0:
        txtTitle.setText("推荐课程");
        mPresenter.fetchMoreRec(0);
        break;
      case 1:
        txtTitle.setText("免费课程");
        mPresenter.fetchMoreFree(0);
        break;
      case 2:
        mSubject = getIntent().getExtras().getParcelable("subject");
        txtTitle.setText(mSubject.getGrade() + mSubject.getName());
        // Sends an empty first argument, the edition (never assigned in this class), and the
        // subject's name and grade taken from the parcelable.
        mPresenter.queryLessons("", mEdition, mSubject.getName(), mSubject.getGrade(), mLessonType, mSort);
        break;
      default:
        break;
    }
    // The fetch is requested before this lookup, so showLessons depends on mBrowseFragment and
    // rowsAdapter being set by the time results are delivered.
    mBrowseFragment = (BrowseFragment) getFragmentManager().findFragmentById(R.id.browse_fragment);

    // The single row has an empty header, so the header column is turned off.
    mBrowseFragment.setHeadersState(BrowseFragment.HEADERS_DISABLED);

    rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());

    prepareBackgroundManager();
  }

  private void prepareBackgroundManager() {

    // Binds the leanback background to this window, then records the display size into mMetrics.
    mBackgroundManager = BackgroundManager.getInstance(this);
    mBackgroundManager.attach(getWindow());

    mMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
  }

  @Override
  protected CourseMvpView obtainMvpView() {
    return this;
  }

  @Override
  protected CoursePresenter obtainPresenter() {
    // Keeps the presenter in mPresenter as well as returning it, so initViews can call it
    // directly.
    mPresenter = new CoursePresenter();
    return mPresenter;
  }

  @Override
  public void onClick(View v) {
  }

  @Override
  public void showLessons(List<Lesson> lessons) {
    // Adds the row before setting the adapter, so the fragment receives an adapter that already
    // holds the lessons.
    addRow(lessons);
    mBrowseFragment.setAdapter(rowsAdapter);

    //设置Item的Listener

    mBrowseFragment.setOnItemViewClickedListener(new OnItemViewClickedListener() {
      @Override
      public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Only Lesson cards navigate; any other item is ignored.
        if (item instanceof Lesson) {

          Lesson lesson = (Lesson) item;
          Bundle bundle = new Bundle();
          bundle.putInt("lesson_id", lesson.getId());

          // The clicked card's view is passed along with a bundle carrying only "lesson_id".
          CommonUtil.startActivity(CourseActivity.this, itemViewHolder.view, CourseDetailActivity.class, bundle);
        }
      }
    });
  }

  private void addRow(List<Lesson> lessons) {
    // Inner adapter: every lesson becomes one card drawn by CourseCardPresenter, in list order.
    ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new CourseCardPresenter()); //为每个Row分配一个CardPresenter
    for (Lesson lesson : lessons) {
      listRowAdapter.add(lesson);
    }
    // Header id 0 with an empty name; it is not displayed because headers are disabled.
    HeaderItem header = new HeaderItem(0, "");
    rowsAdapter.add(new ListRow(header, listRowAdapter));
  }
}
