/*
 * View contract with a single callback signalling that login succeeded.
 */
package top.sydedor.dmstv.ui.mvpview;

import top.sydedor.dmstv.ui.base.MvpView;

public interface AccountMvpView extends MvpView{
  void loginSuccess();
}
