/*
 * View contract for a course detail screen. It receives comments, lesson detail and video, updates
 * the cart count and favorite state, and gets the order result after a purchase; started carries
 * no data.
 */
package top.sydedor.dmstv.ui.mvpview;

import java.util.List;

import top.sydedor.dmstv.model.pojo.Comment;
import top.sydedor.dmstv.model.pojo.LessonDetail;
import top.sydedor.dmstv.model.pojo.OrderResult;
import top.sydedor.dmstv.model.pojo.Video;
import top.sydedor.dmstv.ui.base.MvpView;

public interface CourseDetailMvpView extends MvpView{
  void setUpComments(List<Comment> comments);
  void setUpLessonDetail(LessonDetail lessonDetail);
  void setUpVideo(Video video);
  void setCartNum(int num);// 设置购物车数量标签
  void favor();// 收藏
  void unFavor();// 取消收藏
  void buySucceed(OrderResult orderInfo);// 订单提交成功 返回订单信息
  void started();
}
