/*
 * View contract that receives order details as a list of OrderDetail entries.
 */
package top.sydedor.dmstv.ui.mvpview;

import java.util.List;

import top.sydedor.dmstv.model.pojo.OrderDetail;
import top.sydedor.dmstv.ui.base.MvpView;

public interface OrderMvpView extends MvpView{
  void showDetail(List<OrderDetail> orderDetailList);
}
