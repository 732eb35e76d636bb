/*
 * View contract that receives the User whose info the screen shows.
 */
package top.sydedor.dmstv.ui.mvpview;

import top.sydedor.dmstv.model.pojo.User;
import top.sydedor.dmstv.ui.base.MvpView;

public interface PersonalCenterMvpView extends MvpView{
  void setUpUserInfo(User userInfo);
}
