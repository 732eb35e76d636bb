/*
 * Shows the user's avatar, nickname and intro. initViews asks SettingPresenter to fetch the user
 * info, and setUpUserInfo fills the views when that info is delivered.
 */
package top.sydedor.dmstv.ui.fragment;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.pojo.User;
import top.sydedor.dmstv.ui.base.BaseFragment;
import top.sydedor.dmstv.ui.mvpview.SettingMvpView;
import top.sydedor.dmstv.ui.presenter.SettingPresenter;

public class PersonalSettingFragment extends BaseFragment<SettingMvpView,SettingPresenter>
    implements SettingMvpView{
  @BindView(R.id.img_avatar) RoundedImageView imgAvatar;
  @BindView(R.id.baseline) TextView baseline;
  @BindView(R.id.txt_name) TextView txtName;
  @BindView(R.id.edit_name) EditText editName;
  @BindView(R.id.ll_name) LinearLayout llName;
  @BindView(R.id.txt_profile) TextView txtProfile;
  @BindView(R.id.edit_profile) EditText editProfile;
  @BindView(R.id.ll_profile) LinearLayout llProfile;

  @Override protected int getContentViewId() {
    return R.layout.frag_personal_setting;
  }

  @Override protected void initViews() {
    // mPresenter is dereferenced here, so obtainPresenter must already have assigned it by the
    // time this runs.
    mPresenter.fetchUserInfo();
  }

  @Override protected SettingMvpView obtainMvpView() {
    return this;
  }

  @Override protected SettingPresenter obtainPresenter() {
    mPresenter = new SettingPresenter();
    return mPresenter;
  }

  @Override public void setUpUserInfo(User userInfo) {
    // Glide loads whatever getAvatar returns into the rounded image. Only the avatar and the two
    // text views are filled; the edit fields and their row layouts are bound but left untouched
    // here.
    Glide.with(getContext()).load(userInfo.getAvatar()).into(imgAvatar);
    txtName.setText(userInfo.getNickname());
    txtProfile.setText(userInfo.getIntro());
  }
}
