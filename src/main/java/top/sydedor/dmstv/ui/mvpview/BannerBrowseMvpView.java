/*
 * View contract that receives the list of banners to browse.
 */
package top.sydedor.dmstv.ui.mvpview;

import java.util.List;

import top.sydedor.dmstv.model.pojo.Banner;
import top.sydedor.dmstv.ui.base.MvpView;

public interface BannerBrowseMvpView extends MvpView{
  void setUpBanners(List<Banner> banners);
}
