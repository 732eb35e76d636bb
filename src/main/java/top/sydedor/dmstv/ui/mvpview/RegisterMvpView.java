/*
 * View contract for registration, with callbacks to start an SMS code timer and to open the main
 * screen.
 */
package top.sydedor.dmstv.ui.mvpview;

import top.sydedor.dmstv.ui.base.MvpView;

public interface RegisterMvpView extends MvpView{
  void startToMainActivity();
  void startSMSCodeTimer();
}
