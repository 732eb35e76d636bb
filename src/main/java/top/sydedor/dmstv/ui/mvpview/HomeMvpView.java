/*
 * View contract that receives the banners shown on the home screen.
 */
package top.sydedor.dmstv.ui.mvpview;

import java.util.List;

import top.sydedor.dmstv.model.pojo.Banner;
import top.sydedor.dmstv.ui.base.MvpView;

public interface HomeMvpView extends MvpView {
  void initBanners(List<Banner> banners);
}
