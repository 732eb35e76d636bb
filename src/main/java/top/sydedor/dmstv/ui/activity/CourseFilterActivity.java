/*
 * Shows the subjects of one school grade in a five-column grid and opens a subject's course list
 * on click. initViews reads the grade type from the launching intent, builds the grid around the
 * subjectList the adapter shares, and then asks the presenter for the categories. When they
 * arrive, initCategory refills that same list with the matching grade's subjects and refreshes the
 * grid.
 */
package top.sydedor.dmstv.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.pojo.SchoolCategory;
import top.sydedor.dmstv.model.pojo.Subject;
import top.sydedor.dmstv.ui.base.BaseActivity;
import top.sydedor.dmstv.ui.mvpview.CourseFilterMvpView;
import top.sydedor.dmstv.ui.presenter.CourseFilterPresenter;
import top.sydedor.dmstv.ui.widget.GridItemDecoration;
import top.sydedor.dmstv.util.CommonUtil;
import top.sydedor.dmstv.util.StatusBarHelper;

/**
 * 课程筛选: the subjects of one school grade ("type" 0 primary, 1 junior, 2 senior). A subject
 * opens its course list (CourseActivity, type 2).
 */
public class CourseFilterActivity extends BaseActivity<CourseFilterMvpView, CourseFilterPresenter>
        implements CourseFilterMvpView {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The grade type from the intent; initCategory keeps only the category whose type equals it.
     */
    private int mType;

    /**
     * Shared with the adapter by reference, so it must be changed in place and never reassigned.
     */
    private List<Subject> subjectList = new ArrayList<>();

    private SubjectAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_course_filter;
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarTrans(this, true);
        // The launching intent must carry extras; getInt returns 0 when the "type" key is absent.
        mType = getIntent().getExtras().getInt("type");
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridItemDecoration(12));
        mAdapter = new SubjectAdapter(this, subjectList);
        recyclerView.setAdapter(mAdapter);

        // Requested after the adapter is attached, so initCategory always has an adapter to
        // notify.
        mPresenter.fetchCategories();
    }

    @Override
    protected CourseFilterMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected CourseFilterPresenter obtainPresenter() {
        mPresenter = new CourseFilterPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The server sends every grade's category; only the one of this screen's type is shown.
     */
    @Override
    public void initCategory(List<SchoolCategory> schoolCategories) {
        // Cleared first, so a repeated answer replaces the list instead of appending; if no
        // category matches, the grid ends up empty and the title stays unchanged.
        subjectList.clear();
        for (SchoolCategory category : schoolCategories) {
            if (category.getType() == mType) {
                txtTitle.setText(category.getName());
                // Should two categories share the type, both subject lists are appended and the
                // title shows the last one's name.
                subjectList.addAll(category.getSubjects());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * One focusable name per subject; a click opens the subject's courses.
     */
    static class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.SubjectViewHolder> {
        private Context mContext;
        private List<Subject> subjects;

        SubjectAdapter(Context context, List<Subject> subjects) {
            mContext = context;
            this.subjects = subjects;
        }

        @Override
        public SubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_subject, parent, false);
            return new SubjectViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SubjectViewHolder holder, int position) {
            // Declared final so the click listener below can capture it; each rebind sets a fresh
            // listener on the recycled view.
            final Subject subject = subjects.get(position);
            holder.txtName.setText(subject.getName());
            holder.txtName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // CourseActivity receives type 2 together with the subject, which can ride in
                    // the bundle because Subject is Parcelable.
                    bundle.putInt("type", 2);
                    bundle.putParcelable("subject", subject);
                    CommonUtil.startActivity(mContext, v, CourseActivity.class, bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            return subjects.size();
        }

        static class SubjectViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_name)
            TextView txtName;

            SubjectViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
