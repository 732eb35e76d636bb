/*
 * Binds each annotated view field of CourseDetailActivity to its view in the layout and clears
 * them again. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one fills every field by id from the given root view. unbind nulls the same fields
 * and may run once: a second call throws because the target reference was already dropped.
 */
package top.sydedor.dmstv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import top.sydedor.dmstv.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; held until unbind sets it to null.
   */
  private CourseDetailActivity target;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // The decor view is the root of the whole window, so every view in the activity's layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of another class fails rather than leaving
    // the field null, and the quoted text names the field in that error.
    target.unRlTitle = Utils.findRequiredViewAsType(source, R.id.un_rl_title, "field 'unRlTitle'", RelativeLayout.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.unRlLeft = Utils.findRequiredViewAsType(source, R.id.un_rl_left, "field 'unRlLeft'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtNumWatch = Utils.findRequiredViewAsType(source, R.id.txt_num_watch, "field 'txtNumWatch'", TextView.class);
    target.txtNumFavour = Utils.findRequiredViewAsType(source, R.id.txt_num_favour, "field 'txtNumFavour'", TextView.class);
    target.txtNumComment = Utils.findRequiredViewAsType(source, R.id.txt_num_comment, "field 'txtNumComment'", TextView.class);
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    target.txtAddCart = Utils.findRequiredViewAsType(source, R.id.txt_addCart, "field 'txtAddCart'", TextView.class);
    target.txtChapter = Utils.findRequiredViewAsType(source, R.id.txt_chapter, "field 'txtChapter'", TextView.class);
    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
    target.imgZan = Utils.findRequiredViewAsType(source, R.id.img_zan, "field 'imgZan'", ImageView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    target.imgFavour = Utils.findRequiredViewAsType(source, R.id.img_favour, "field 'imgFavour'", ImageView.class);
    target.llFavour = Utils.findRequiredViewAsType(source, R.id.ll_favour, "field 'llFavour'", LinearLayout.class);
    // The avatar, teacher name, teacher description and comment list use camel-case ids, unlike
    // the snake_case ids above.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", RoundedImageView.class);
    target.txtTeacherName = Utils.findRequiredViewAsType(source, R.id.txtTeacherName, "field 'txtTeacherName'", TextView.class);
    target.txtTeacherDesc = Utils.findRequiredViewAsType(source, R.id.txtTeacherDesc, "field 'txtTeacherDesc'", TextView.class);
    target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recyclerComment, "field 'recyclerComment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise find no target to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so any repeat call hits the guard above.
    this.target = null;

    // Nulling every bound field releases the view references held by the activity after unbinding.
    target.unRlTitle = null;
    target.imgCover = null;
    target.txtName = null;
    target.unRlLeft = null;
    target.txtTitle = null;
    target.txtNumWatch = null;
    target.txtNumFavour = null;
    target.txtNumComment = null;
    target.txtStart = null;
    target.txtAddCart = null;
    target.txtChapter = null;
    target.txtIntro = null;
    target.imgZan = null;
    target.llZan = null;
    target.imgFavour = null;
    target.llFavour = null;
    target.imgAvatar = null;
    target.txtTeacherName = null;
    target.txtTeacherDesc = null;
    target.recyclerComment = null;
  }
}
