package top.sydedor.dmstv.ui.mvpview;

import java.util.List;

import top.sydedor.dmstv.model.pojo.MonthVip;
import top.sydedor.dmstv.model.pojo.OrderResult;
import top.sydedor.dmstv.model.pojo.UserVip;
import top.sydedor.dmstv.model.pojo.Vip;
import top.sydedor.dmstv.ui.base.MvpView;

/**
 * Receives the timed and monthly VIP plans, the user's VIP status and an order to pay.
 */
public interface VipCenterMvpView extends MvpView {
  void setUpVipItem(List<Vip> vips);
  void setUpMonthVipItem(List<MonthVip> monthVips);
  void updateVipInfo(UserVip userVip);
  void toPay(OrderResult orderResult);
}
