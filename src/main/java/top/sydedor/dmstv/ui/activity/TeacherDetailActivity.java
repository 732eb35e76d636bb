/*
 * Shows one teacher's profile, a follow button and a three-column grid of that teacher's lessons.
 * initViews reads the teacher id from the launching intent and asks the presenter for the profile
 * and the lessons. showTeacherInfo and showLesson fill the views as the data arrives. isFollowed
 * is first set from the profile, then flipped by each click. It drives the button label and
 * decides whether a click calls follow or unFollow.
 */
package top.sydedor.dmstv.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.pojo.Lesson;
import top.sydedor.dmstv.model.pojo.TeacherIndex;
import top.sydedor.dmstv.ui.adapter.MyCourseAdapter;
import top.sydedor.dmstv.ui.base.BaseActivity;
import top.sydedor.dmstv.ui.mvpview.TeacherDetailMvpView;
import top.sydedor.dmstv.ui.presenter.TeacherDetailPresenter;
import top.sydedor.dmstv.ui.widget.GridItemDecoration;
import top.sydedor.dmstv.util.StatusBarHelper;

public class TeacherDetailActivity extends BaseActivity<TeacherDetailMvpView, TeacherDetailPresenter>
                                        implements TeacherDetailMvpView {

    @BindView(R.id.txt_name) TextView txtName;
    @BindView(R.id.txt_profile) TextView txtProfile;
    @BindView(R.id.btn_follow) Button btnFollow;
    @BindView(R.id.txt_intro) TextView txtIntro;
    @BindView(R.id.recycler) RecyclerView recycler;
    @BindView(R.id.img_avatar) RoundedImageView imgAvatar;

    private MyCourseAdapter mAdapter;

    private List<Lesson> lessonList = new ArrayList<>();

    private int mTeacherId;
    private int isFollowed;// 0:未关注 1:已关注

    @Override
    protected int getContentViewId() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarTrans(this,true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        recycler.setLayoutManager(gridLayoutManager);
        GridItemDecoration decoration = new GridItemDecoration(24);
        recycler.addItemDecoration(decoration);
        mAdapter = new MyCourseAdapter(this,lessonList);
        recycler.setAdapter(mAdapter);
        // Precondition: the launching intent carries extras; Bundle.getInt returns 0 when
        // "teacher_id" is absent, and that 0 is then used for both fetches.
        mTeacherId = getIntent().getExtras().getInt("teacher_id");
        mPresenter.fetchTeacherInfo(mTeacherId);
        mPresenter.fetchLessons(mTeacherId);
    }

    @Override
    protected TeacherDetailMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected TeacherDetailPresenter obtainPresenter() {
        mPresenter = new TeacherDetailPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_follow:
                // Toggles without waiting for the presenter: the call is made, then the label and
                // isFollowed flip at once, so the next click makes the opposite call; values other
                // than 0 and 1 do nothing.
                switch (isFollowed) {
                    case 0:
                        mPresenter.follow(mTeacherId);
                        btnFollow.setText("取消关注");
                        isFollowed = 1;
                        break;
                    case 1:
                        mPresenter.unFollow(mTeacherId);
                        btnFollow.setText("关注");
                        isFollowed = 0;
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showTeacherInfo(TeacherIndex teacherIndex) {
        // Glide is called only for a non-empty avatar, so a null or empty value leaves the image
        // view as it is.
        if(!TextUtils.isEmpty(teacherIndex.getTeacher().getAvatar())) {
            Glide.with(this).load(teacherIndex.getTeacher().getAvatar()).into(imgAvatar);
        }
        txtName.setText(teacherIndex.getTeacher().getName());
        txtProfile.setText(teacherIndex.getTeacher().getValuation());
        txtIntro.setText("个人简介\n"+teacherIndex.getTeacher().getIntro());
        // The profile's value replaces any local toggle; 1 selects the label a follow click sets,
        // and any other value selects the label an unfollow click sets.
        isFollowed = teacherIndex.getFollow();
        if (isFollowed==1) {
            btnFollow.setText("取消关注");
        } else {
            btnFollow.setText("关注");
        }
        // The click handler is set only here, so the button has no handler from this class until
        // the profile has loaded.
        btnFollow.setOnClickListener(this);
    }

    @Override
    public void showLesson(List<Lesson> lessons) {
        // Appends, so each call adds to the grid rather than replacing it.
        lessonList.addAll(lessons);
        mAdapter.notifyDataSetChanged();
    }
}
