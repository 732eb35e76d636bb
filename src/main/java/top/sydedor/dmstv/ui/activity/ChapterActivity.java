/*
 * Shows one lesson's chapters as leanback rows, one row per chapter, with its sections as cards.
 * initViews reads the lesson id from the intent and asks the presenter for the lesson contents.
 * The presenter hands them to initContents, which builds the rows and sets the listeners. Clicking
 * a video section remembers the clicked card view in mTransView and asks the presenter for that
 * section's video. setUpVideo then opens VideoActivity with the video and that remembered view,
 * and onDestroy drops the reference.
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
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.leanback.presenter.ChapterCardPresenter;
import top.sydedor.dmstv.model.pojo.LessonContent;
import top.sydedor.dmstv.model.pojo.Section;
import top.sydedor.dmstv.model.pojo.Subject;
import top.sydedor.dmstv.model.pojo.Video;
import top.sydedor.dmstv.ui.base.BaseActivity;
import top.sydedor.dmstv.ui.mvpview.ChapterMvpView;
import top.sydedor.dmstv.ui.presenter.ChapterPresenter;
import top.sydedor.dmstv.util.CommonUtil;
import top.sydedor.dmstv.util.StatusBarHelper;

public class ChapterActivity extends BaseActivity<ChapterMvpView, ChapterPresenter> implements ChapterMvpView{

    @BindView(R.id.txt_title)
    TextView txtTitle;

    protected BrowseFragment mBrowseFragment;
    private ArrayObjectAdapter rowsAdapter;

    /**
     * Taken from the launching intent and passed once to the presenter.
     */
    private int mLessonId;

    private BackgroundManager mBackgroundManager;
    private DisplayMetrics mMetrics;
    /**
     * Shared between the click handler and setUpVideo, and only valid between a video click and
     * the matching callback.
     */
    private View mTransView;

    @Override
    protected int getContentViewId() {
        return R.layout.actiivity_chapter;
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarTrans(this, true);

        // The intent must carry extras, or getExtras() returns null. If "lesson_id" is absent,
        // Bundle.getInt yields 0.
        mLessonId = getIntent().getExtras().getInt("lesson_id");

        mBrowseFragment = (BrowseFragment) getFragmentManager()
                .findFragmentById(R.id.browse_fragment);

        mBrowseFragment.setHeadersState(BrowseFragment.HEADERS_DISABLED);

        mBrowseFragment.setTitle(getString(R.string.app_name));

        // Created before the fetch below, because initContents adds rows to it through addRow.
        rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());

        mPresenter.fetchLessonContents(mLessonId);
    }

    @Override
    protected ChapterMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected ChapterPresenter obtainPresenter() {
        mPresenter = new ChapterPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initContents(List<LessonContent> contents) {

        // Rows appear in list order. Each LessonContent becomes one row whose header is its
        // chapter's name.
        for (int i=0; i<contents.size(); i++){
            addRow(contents.get(i));
        }

        // Set after all rows are added, so the fragment first sees the full list. An empty list
        // gives an adapter with no rows.
        mBrowseFragment.setAdapter(rowsAdapter);

        mBrowseFragment.setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                      RowPresenter.ViewHolder rowViewHolder, Row row) {
                if (item instanceof Section) {

                    Section section = (Section) item;

                    // Only type 0, a video, reacts to a click. Clicks on other section types do
                    // nothing.
                    switch (section.getType()){

                        // 视频类型
                        case 0:
                            // Saved before the request because the video arrives later through
                            // setUpVideo, which needs the clicked card's view.
                            mTransView = itemViewHolder.view;
                            mPresenter.fetchVideo(section.getId());
                            break;

                    }


                }
            }
        });

        mBrowseFragment.setOnItemViewSelectedListener(new OnItemViewSelectedListener() {
            @Override
            public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
                if (item instanceof Subject){

                    Subject subject = (Subject)item;

                    int backgroundWidth = mMetrics.widthPixels;
                    int backgroundHeight = mMetrics.heightPixels;
                }
            }
        });
    }

    @Override
    public void setUpVideo(Video video) {
        Bundle bundle = new Bundle();
        // Video is passed as a Parcelable under "video", so VideoActivity must read it with that
        // key.
        bundle.putParcelable("video", video);

        CommonUtil.startActivity(this, mTransView, VideoActivity.class, bundle);
    }

    /**
     * 添加小节内容
     * @param content
     */
    private void addRow(LessonContent content){
        String headerName = content.getChapter().getName();

        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new ChapterCardPresenter());

        for (Section section : content.getLessonSections()){
            listRowAdapter.add(section);
        }

        // Every row uses header id 0. Rows differ only by the chapter name shown.
        HeaderItem header = new HeaderItem(0, headerName);
        rowsAdapter.add(new ListRow(header, listRowAdapter));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so a late setUpVideo finds no stale card view. The
        // activity no longer holds the destroyed view.
        mTransView = null;
    }
}
