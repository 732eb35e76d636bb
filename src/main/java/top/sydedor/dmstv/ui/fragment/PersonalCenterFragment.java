/*
 * Lays out five tab views on a D-pad screen and keeps a focus frame on whichever tab is focused.
 * initViews attaches the click handler and the shared focus listener to each tab, then overrides
 * two focus neighbors. The focus listener records the focused tab in mCurrentView, which onKeyDown
 * later reads to decide whether an up press should hand focus back to the host activity's tab bar.
 * requestInitFocus puts the first focus on the shop car tab, and setUpUserInfo ignores the user it
 * receives.
 */
package top.sydedor.dmstv.ui.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import top.sydedor.dmstv.R;
import top.sydedor.dmstv.model.pojo.User;
import top.sydedor.dmstv.ui.activity.CouponActivity;
import top.sydedor.dmstv.ui.activity.MainActivity;
import top.sydedor.dmstv.ui.activity.MessageActivity;
import top.sydedor.dmstv.ui.activity.OrderActivity;
import top.sydedor.dmstv.ui.activity.VipCenterActivity;
import top.sydedor.dmstv.ui.base.BaseFragment;
import top.sydedor.dmstv.ui.mvpview.PersonalCenterMvpView;
import top.sydedor.dmstv.ui.presenter.PersonalCenterPresenter;
import top.sydedor.dmstv.ui.widget.FocusView;
import top.sydedor.dmstv.util.CommonUtil;

/**
 * Personal center screen driven by the D-pad. All five tabs share one focus listener, which moves
 * the focus frame, and only vip, order, message and coupon have click handling.
 */
public class PersonalCenterFragment extends BaseFragment<PersonalCenterMvpView, PersonalCenterPresenter>
    implements PersonalCenterMvpView,View.OnClickListener{
  @BindView(R.id.focus_view) FocusView mFocusView;
  @BindView(R.id.tab_shopCar) RelativeLayout tabShopCar;
  @BindView(R.id.tab_order) RelativeLayout tabOrder;
  @BindView(R.id.tab_vip) RelativeLayout tabVip;
  @BindView(R.id.tab_coupon) RelativeLayout tabCoupon;
  @BindView(R.id.tab_message) RelativeLayout tabMessage;
  /**
   * Last tab to gain focus. A focus loss does not clear it, so it always names the tab that was
   * focused most recently.
   */
  private View mCurrentView;

  @Override protected int getContentViewId() {
    return R.layout.frag_personal_center;
  }

  @Override protected void initViews() {
    tabCoupon.setOnClickListener(this);
    tabShopCar.setOnClickListener(this);
    tabVip.setOnClickListener(this);
    tabMessage.setOnClickListener(this);
    tabOrder.setOnClickListener(this);
    tabShopCar.setOnFocusChangeListener(mOnFocusChangeListener);
    tabOrder.setOnFocusChangeListener(mOnFocusChangeListener);
    tabVip.setOnFocusChangeListener(mOnFocusChangeListener);
    tabCoupon.setOnFocusChangeListener(mOnFocusChangeListener);
    tabMessage.setOnFocusChangeListener(mOnFocusChangeListener);
    setFocusOrder();
  }

  @Override public void setUpUserInfo(User userInfo) {

  }

  /**
   * On gain, the tab is recorded and enlarged, and the frame is shown and re-anchored on it. On
   * loss the tab only shrinks, so the frame stays put until the next tab takes focus.
   */
  public View.OnFocusChangeListener mOnFocusChangeListener =
      new View.OnFocusChangeListener() {
        @Override public void onFocusChange(View v, boolean hasFocus) {
          if (hasFocus) {
            mCurrentView = v;
            enlargeAnim(v);
            mFocusView.setVisibility(View.VISIBLE);
            mFocusView.setAnchorView(v);
          } else {
            reduceAnim(v);
          }
        }
      };


  /**
   * Only two neighbors are set: right from vip lands on order, and down from order lands on
   * message. Every other direction falls back to the platform's default focus search.
   */
  private void setFocusOrder() {
    tabVip.setNextFocusRightId(R.id.tab_order);
    tabOrder.setNextFocusDownId(R.id.tab_message);
  }

  @Override protected PersonalCenterMvpView obtainMvpView() {
    return this;
  }

  @Override protected PersonalCenterPresenter obtainPresenter() {
    mPresenter = new PersonalCenterPresenter();
    return mPresenter;
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean handled = false;
    switch (keyCode) {
      case KeyEvent.KEYCODE_DPAD_UP:
        // Up is consumed only from shop car, vip or coupon, and this path needs the host to be a
        // MainActivity. From order or message, or for any other key, false is returned and the
        // press is left unhandled here.
        if (mCurrentView == tabShopCar || mCurrentView == tabVip || mCurrentView == tabCoupon) {
          ((MainActivity) getActivity()).requestTabFocus();
          handled = true;
        }
        break;
    }
    return handled;
  }

  @Override public void requestInitFocus() {
    tabShopCar.requestFocus();
  }

  @Override
  public void onClick(View v) {
    // tab_shopCar reaches the default branch, so a click on it opens nothing.
    switch (v.getId()){
      case R.id.tab_vip:
        CommonUtil.startActivity(getActivity(),v,VipCenterActivity.class,null);
        break;
      case R.id.tab_order:
        CommonUtil.startActivity(getActivity(),v,OrderActivity.class,null);
        break;
      case R.id.tab_message:
        CommonUtil.startActivity(getActivity(),v,MessageActivity.class,null);
        break;
      case R.id.tab_coupon:
        CommonUtil.startActivity(getActivity(),v,CouponActivity.class,null);
        break;
      default:break;
    }
  }
}
