/*
 * View contract that receives the User for the settings screen.
 */
package top.sydedor.dmstv.ui.mvpview;

import top.sydedor.dmstv.model.pojo.User;
import top.sydedor.dmstv.ui.base.MvpView;

public interface SettingMvpView extends MvpView{
  void setUpUserInfo(User userInfo);
}
