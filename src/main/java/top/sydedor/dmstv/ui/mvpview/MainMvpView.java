/*
 * View contract that receives Version information for the main screen.
 */
package top.sydedor.dmstv.ui.mvpview;

import top.sydedor.dmstv.model.pojo.Version;
import top.sydedor.dmstv.ui.base.MvpView;

public interface MainMvpView extends MvpView{
  void setUpVersion(Version version);
}
