/*
 * View contract for password recovery, with callbacks to start an SMS code timer and to open
 * login.
 */
package top.sydedor.dmstv.ui.mvpview;

import top.sydedor.dmstv.ui.base.MvpView;

public interface ForgetPwdMvpView extends MvpView{
  void startToLoginActivity();
  void startSMSCodeTimer();
}
