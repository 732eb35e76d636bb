/*
 * Shows one lesson's detail page for the "lesson_id" extra and drives its actions: like,
 * favourite, start or continue, buy VIP, buy the lesson, add to cart, chapters and teacher page.
 * Comments are fetched once in initViews, while the lesson detail is re-fetched on every
 * resumeViews. setUpLessonDetail copies the detail's flags into fields that onClick later branches
 * on. Presenter callbacks such as started, setUpVideo and buySucceed then open the chapter, video
 * or payment screens.
 */
package top.sydedor.dmstv.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.core.GenApplication;
import top.sydedor.dmstv.model.pojo.Comment;
import top.sydedor.dmstv.model.pojo.LessonDetail;
import top.sydedor.dmstv.model.pojo.LessonId;
import top.sydedor.dmstv.model.pojo.OrderRequest;
import top.sydedor.dmstv.model.pojo.OrderResult;
import top.sydedor.dmstv.model.pojo.RecordProgress;
import top.sydedor.dmstv.model.pojo.Video;
import top.sydedor.dmstv.ui.adapter.CommentAdapter;
import top.sydedor.dmstv.ui.base.BaseActivity;
import top.sydedor.dmstv.ui.mvpview.CourseDetailMvpView;
import top.sydedor.dmstv.ui.presenter.CourseDetailPresenter;
import top.sydedor.dmstv.util.CommonUtil;
import top.sydedor.dmstv.util.StatusBarHelper;

public class CourseDetailActivity extends BaseActivity<CourseDetailMvpView, CourseDetailPresenter>
    implements CourseDetailMvpView {

  /**
   * Read once from the intent; every presenter request and outgoing bundle uses it.
   */
  private int mLessonId;
  /**
   * 1 when favourited; changed only by the favor and unFavor callbacks, not by the click itself.
   */
  private int isFavour = 0;
  //0 可学习
  //1 需购买VIP
  //2 需购买课程
  private int mStatus;
  /**
   * 1 when liked; onClick flips it immediately, before any reply.
   */
  private int isZan = 0;
  /**
   * 1 when the lesson was already started, as reported by the last detail fetch.
   */
  private int isStarted;
  private int mTeacherId;
  /**
   * Last viewed section and its progress from the detail; null when the detail has none.
   */
  private RecordProgress mRecord;

  /**
   * The same list object is handed to CommentAdapter, so setUpComments mutates it in place.
   */
  private List<Comment> commentList = new ArrayList<>();
  /**
   * Reused for each purchase; cleared before the single lesson is added.
   */
  private List<LessonId> lessonIds = new ArrayList<>();
  private CommentAdapter commentAdapter;
  
  @BindView(R.id.un_rl_title)
  RelativeLayout unRlTitle;
  @BindView(R.id.img_cover)
  RoundedImageView imgCover;
  @BindView(R.id.txt_name)
  TextView txtName;
  @BindView(R.id.un_rl_left)
  RelativeLayout unRlLeft;
  @BindView(R.id.txt_title)
  TextView txtTitle;
  @BindView(R.id.txt_num_watch)
  TextView txtNumWatch;
  @BindView(R.id.txt_num_favour)
  TextView txtNumFavour;
  @BindView(R.id.txt_num_comment)
  TextView txtNumComment;
  @BindView(R.id.txt_start)
  TextView txtStart;
  @BindView(R.id.txt_addCart)
  TextView txtAddCart;
  @BindView(R.id.txt_chapter)
  TextView txtChapter;
  @BindView(R.id.txt_intro)
  TextView txtIntro;
  @BindView(R.id.img_zan)
  ImageView imgZan;
  @BindView(R.id.ll_zan)
  LinearLayout llZan;
  @BindView(R.id.img_favour)
  ImageView imgFavour;
  @BindView(R.id.ll_favour)
  LinearLayout llFavour;
  @BindView(R.id.imgAvatar)
  RoundedImageView imgAvatar;
  @BindView(R.id.txtTeacherName)
  TextView txtTeacherName;
  @BindView(R.id.txtTeacherDesc)
  TextView txtTeacherDesc;
  @BindView(R.id.recyclerComment)
  RecyclerView recyclerComment;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_course_detail;
  }

  @Override
  protected void initViews() {
    StatusBarHelper.setStatusBarTrans(this, true);

    mLessonId = getIntent().getExtras().getInt("lesson_id");

    // Arranges D-pad moves between the like, favourite and action buttons for TV remotes.
    setFocusOrder();

    LinearLayoutManager manager = new LinearLayoutManager(this);
    recyclerComment.setLayoutManager(manager);
    commentAdapter = new CommentAdapter(this, commentList);
    recyclerComment.setAdapter(commentAdapter);

    mPresenter.fetchComments(mLessonId);

    // txtStart is not registered here; it gets its listener only in setUpLessonDetail, once
    // mStatus is known.
    txtChapter.setOnClickListener(this);
    llFavour.setOnClickListener(this);
    llZan.setOnClickListener(this);
    txtAddCart.setOnClickListener(this);
  }

  private void setFocusOrder() {
    llZan.setNextFocusRightId(R.id.ll_favour);
    llZan.setNextFocusDownId(R.id.txt_start);
    txtStart.setNextFocusRightId(R.id.txt_addCart);
    txtAddCart.setNextFocusRightId(R.id.txt_chapter);
  }

  @Override
  protected void resumeViews() {
    // Runs on every resume, so coming back from payment or playback reloads status, flags and
    // progress.
    mPresenter.fetchDetail(mLessonId);
  }

  @Override
  protected CourseDetailMvpView obtainMvpView() {
    return this;
  }

  @Override
  protected CourseDetailPresenter obtainPresenter() {
    mPresenter = new CourseDetailPresenter();
    return mPresenter;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_zan:
        // The like icon and flag change at once; a later detail fetch resets both from the server
        // values.
        if (isZan == 0) {
          mPresenter.zan(mLessonId);
          imgZan.setImageResource(R.mipmap.ic_zan_white_s);
          isZan = 1;
        } else {
          mPresenter.unZan(mLessonId);
          imgZan.setImageResource(R.mipmap.ic_zan_white_n);
          isZan = 0;
        }
        break;
      case R.id.ll_favour:
        // Only the request is sent here; the icon changes when favor or unFavor is called back.
        if (isFavour == 0) {
          mPresenter.favor(mLessonId);
        } else {
          mPresenter.unFavor(mLessonId);
        }
        break;
      case R.id.txt_start:
        switch (mStatus) {
          case 0:
            // Not started: the presenter's start request leads to started(), which opens the
            // chapter list.
            if (isStarted == 0) {
              Log.d("dms ", "To start");
              mPresenter.start(mLessonId);
            } else {
              // Already started: plays the last section from the record, or passes the lesson id
              // to fetchVideo when there is no record.
              if (mRecord != null) {
                mPresenter.fetchVideo(mRecord.getLastSectionId());
                Log.d("dms ", "Record is not null,To fetch video");
              } else {
                mPresenter.fetchVideo(mLessonId);
                Log.d("dms ", "Record is null,To start");
              }
            }
            break;
          case 1:
            // Status 1 sends the user to the VIP page with no extras.
            CommonUtil.startActivity(this, v, VipCenterActivity.class, null);
            break;
          case 2:
            // Status 2 builds a one-item order with both coupon ids set to 0 and the global uid;
            // buySucceed then opens payment.
            LessonId lesson = new LessonId();
            lesson.setLessonId(mLessonId);
            lessonIds.clear();
            lessonIds.add(lesson);

            OrderRequest orderRequest = new OrderRequest();
            orderRequest.setCartItemPayForms(lessonIds);
            orderRequest.setMyCouponId(0);
            orderRequest.setCouponId(0);
            orderRequest.setUid(GenApplication.sUid);

            mPresenter.buy(orderRequest);
            break;
          default:
            break;
        }
        break;
      case R.id.txt_addCart:
        mPresenter.cart(mLessonId);
        break;
      case R.id.txt_chapter:
        Bundle bundle = new Bundle();
        bundle.putInt("lesson_id", mLessonId);
        CommonUtil.startActivity(this, v, ChapterActivity.class, bundle);
        break;
      // Reachable only after setUpLessonDetail registers the avatar's listener, which needs at
      // least one teacher.
      case R.id.imgAvatar:
        Bundle bundleTeacher = new Bundle();
        bundleTeacher.putInt("teacher_id", mTeacherId);
        CommonUtil.startActivity(this, v, TeacherDetailActivity.class, bundleTeacher);
        break;
      default:
        break;
    }
  }

  @Override
  public void setUpLessonDetail(LessonDetail detail) {
    // Enables the start button now that mStatus and the progress fields are filled.
    txtStart.setOnClickListener(this);
    mRecord = detail.getLessonProgressVo();
    isZan = detail.getZan();
    isStarted = detail.getStarted();
    isFavour = detail.getFavor();

    // Only the first teacher is shown; an empty avatar string falls back to the default user
    // image.
    if (detail.getTeachers() != null && !detail.getTeachers().isEmpty()) {
      if (!TextUtils.isEmpty(detail.getTeachers().get(0).getAvatar())) {
        Glide.with(this).load(detail.getTeachers().get(0).getAvatar()).into(imgAvatar);
      } else {
        Glide.with(this).load(R.mipmap.img_user).into(imgAvatar);
      }

      txtTeacherName.setText(detail.getTeachers().get(0).getName());
      txtTeacherDesc.setText(detail.getTeachers().get(0).getIntro());
      mTeacherId = detail.getTeachers().get(0).getId();
      // Focus adds a white border and enlarges the avatar; losing focus shrinks it and clears the
      // border.
      imgAvatar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
          if (hasFocus) {
            imgAvatar.setBorderColor(Color.WHITE);
            enlargeAnim(v);
          } else {
            reduceAnim(v);
            imgAvatar.setBorderColor(getResources().getColor(R.color.transparent));
          }
        }
      });
      imgAvatar.setOnClickListener(this);
    }
    txtNumWatch.setText(String.valueOf(detail.getLesson().getViewCount()));
    txtNumFavour.setText(String.valueOf(detail.getLesson().getUpNum()));
    txtNumComment.setText(String.valueOf(detail.getLesson().getRateNum()));

    txtTitle.setText(detail.getLesson().getName());
    // Grade plus topic; statuses 1 and 2 overwrite this text below.
    txtName.setText(detail.getLesson().getGrade() + detail.getLesson().getTopic());
    txtIntro.setText(detail.getLesson().getIntro());
    Glide.with(this).load(detail.getLesson().getImgs()).into(imgCover);

    mStatus = detail.getStatus();

    // Icons follow the server flags, replacing any state left by earlier clicks.
    if (detail.getFavor() == 1) {
      imgFavour.setImageResource(R.mipmap.ic_collection_s);
    } else {
      imgFavour.setImageResource(R.mipmap.ic_collection_n);
    }

    if (detail.getZan() == 1) {
      imgZan.setImageResource(R.mipmap.ic_zan_white_s);
    } else {
      imgZan.setImageResource(R.mipmap.ic_zan_white_n);
    }

    // Example: status 0 with started 1 shows continue text, hides the cart and shows chapters;
    // status 2 hides chapters and shows the price instead.
    switch (mStatus) {
      case 0:
        if (detail.getStarted() == 1) {
          txtStart.setText("继续学习");
          txtAddCart.setVisibility(View.GONE);
          txtChapter.setVisibility(View.VISIBLE);
          // The cart button is gone, so moving right from start jumps straight to chapters.
          txtStart.setNextFocusRightId(R.id.txt_chapter);
        } else {
          txtStart.setText("开始学习");
          txtStart.setVisibility(View.VISIBLE);
          txtAddCart.setVisibility(View.GONE);
          txtChapter.setVisibility(View.VISIBLE);
          txtStart.setNextFocusRightId(R.id.txt_chapter);
        }
        break;
      case 1:
        txtStart.setText("购买VIP");
        txtAddCart.setVisibility(View.GONE);
        txtChapter.setVisibility(View.GONE);
        txtName.setText("VIP 限定");
        break;
      case 2:
        txtStart.setText("购买课程");
        txtChapter.setVisibility(View.GONE);
        txtName.setText("¥ " + detail.getLesson().getPrice());
        // With chapters hidden, moving down from the like button lands on the cart button.
        llZan.setNextFocusDownId(R.id.txt_addCart);
        break;
      default:
        break;
    }
  }

  @Override
  public void favor() {
    // Confirmation callback: only here does the favourite flag and icon turn on.
    isFavour = 1;
    imgFavour.setImageResource(R.mipmap.ic_collection_s);
    CommonUtil.showToastTip("收藏成功");
  }

  @Override
  public void unFavor() {
    isFavour = 0;
    imgFavour.setImageResource(R.mipmap.ic_collection_n);
    CommonUtil.showToastTip("取消收藏");
  }

  @Override
  public void setCartNum(int cartItemCount) {
  }

  @Override
  public void started() {
    Bundle bundle = new Bundle();
    bundle.putInt("lesson_id", mLessonId);
    CommonUtil.startActivity(this, txtStart, ChapterActivity.class, bundle);
  }

  @Override
  public void setUpComments(List<Comment> comments) {
    // Appends rather than replaces, then redraws the list.
    commentList.addAll(comments);
    commentAdapter.notifyDataSetChanged();
  }

  @Override
  public void buySucceed(OrderResult result) {
    Bundle bundle = new Bundle();
    bundle.putInt("order_id", result.getOrderId());
    CommonUtil.startActivity(this, txtStart, PayActivity.class, bundle);
  }

  @Override
  public void setUpVideo(Video video) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("video", video);
    // "progress" is added only when a record exists; otherwise VideoActivity gets the video alone.
    if (mRecord != null) {
      bundle.putInt("progress", mRecord.getLastSectionProgress());
    }
    CommonUtil.startActivity(this, txtStart, VideoActivity.class, bundle);
  }
}
