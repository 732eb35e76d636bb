/*
 * View contract that receives a lesson list for the my-course screen.
 */
package top.sydedor.dmstv.ui.mvpview;

import java.util.List;

import top.sydedor.dmstv.model.pojo.Lesson;
import top.sydedor.dmstv.ui.base.MvpView;

public interface MyCourseMvpView extends MvpView{
  void setUpLessons(List<Lesson> lessons);
}
