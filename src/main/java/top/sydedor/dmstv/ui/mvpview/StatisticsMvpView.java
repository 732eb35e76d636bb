/*
 * View contract that receives overall Statistics and, separately, a MonthStatic for the monthly
 * figures.
 */
package top.sydedor.dmstv.ui.mvpview;

import top.sydedor.dmstv.model.pojo.MonthStatic;
import top.sydedor.dmstv.model.pojo.Statistics;
import top.sydedor.dmstv.ui.base.MvpView;

public interface StatisticsMvpView extends MvpView{
  void initStatistics(Statistics statistics);
  void initMonth(MonthStatic monthStatic);
}
