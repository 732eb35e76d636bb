/*
 * Shows promotional banners as one row of cards in the leanback BrowseFragment declared in the
 * layout. initViews finds the fragment, creates the empty rows adapter, hides headers and asks the
 * presenter for banners. The presenter hands the list to setUpBanners, which fills one row,
 * installs the adapter and a click listener. Each click opens a screen chosen by the banner's
 * target type and passes the needed id or URL.
 */
package top.sydedor.dmstv.ui.activity;

import android.os.Bundle;
import androidx.leanback.app.BrowseFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.leanback.presenter.BannerCardPresenter;
import top.sydedor.dmstv.model.pojo.Banner;
import top.sydedor.dmstv.ui.base.BaseActivity;
import top.sydedor.dmstv.ui.mvpview.BannerBrowseMvpView;
import top.sydedor.dmstv.ui.presenter.BannerBrowsePresenter;
import top.sydedor.dmstv.util.CommonUtil;
import top.sydedor.dmstv.util.StatusBarHelper;

public class BannerBrowseActivity extends BaseActivity<BannerBrowseMvpView, BannerBrowsePresenter>
        implements BannerBrowseMvpView {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * The fragment comes from the layout, not created here. It is looked up with the framework
     * FragmentManager because this is the framework-fragment BrowseFragment.
     */
    protected BrowseFragment mBrowseFragment;
    /**
     * The outer adapter holds rows. setUpBanners adds one ListRow to it on each call.
     */
    private ArrayObjectAdapter rowsAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_banner_browse;
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarTrans(this, true);

        mBrowseFragment = (BrowseFragment) getFragmentManager()
                .findFragmentById(R.id.browse_fragment);

        rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());

        // Headers are disabled. With the empty title given at the row's HeaderItem, the single row
        // shows no label.
        mBrowseFragment.setHeadersState(BrowseFragment.HEADERS_DISABLED);

        // Called last because setUpBanners relies on rowsAdapter and mBrowseFragment, which are
        // set above.
        mPresenter.initBanners();
    }

    @Override
    protected BannerBrowseMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected BannerBrowsePresenter obtainPresenter() {
        mPresenter = new BannerBrowsePresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setUpBanners(List<Banner> banners) {

        // The inner adapter holds Banner objects, and BannerCardPresenter turns each into a card.
        // An empty list gives an empty row.
        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new BannerCardPresenter());

        for (Banner banner : banners){
            listRowAdapter.add(banner);
        }

        HeaderItem header = new HeaderItem(0, "");
        // Each call appends a row, so a second call to setUpBanners would show two rows of
        // banners.
        rowsAdapter.add(new ListRow(header, listRowAdapter));
        mBrowseFragment.setAdapter(rowsAdapter);

        // The listener is set again on every call and replaces any earlier one.
        mBrowseFragment.setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                      RowPresenter.ViewHolder rowViewHolder, Row row) {
                // Items of other types are ignored.
                if (item instanceof Banner){
                    Banner banner = (Banner) item;

                    Bundle bundle = new Bundle();

                    // 0: 网页, 1: 课程, 2: 老师, 3: 会员中心
                    switch (banner.getTargetType()){
                        case 3:
                            // The row's view, not the card's, is passed as the view argument.
                            CommonUtil.startActivity(BannerBrowseActivity.this, rowViewHolder.view,
                                    VipCenterActivity.class, null);
                            break;
                        case 0:
                            String url = banner.getExtra();
                            bundle.putString("url", url);
                            CommonUtil.startActivity(BannerBrowseActivity.this, rowViewHolder.view,
                                    WebActivity.class, bundle);
                            break;
                        case 1:
                            bundle.putInt("lesson_id", banner.getTargetId());
                            CommonUtil.startActivity(BannerBrowseActivity.this, rowViewHolder.view,
                                    CourseDetailActivity.class, bundle);
                            break;
                        case 2:
                            bundle.putInt("teacher_id", banner.getTargetId());
                            CommonUtil.startActivity(BannerBrowseActivity.this, rowViewHolder.view,
                                    TeacherDetailActivity.class, bundle);
                            break;
                    }
                }
            }
        });
    }
}
