/*
 * View contract that receives the lessons to list.
 */
package top.sydedor.dmstv.ui.mvpview;

import java.util.List;

import top.sydedor.dmstv.model.pojo.Lesson;
import top.sydedor.dmstv.ui.base.MvpView;

public interface CourseMvpView extends MvpView {
  void showLessons(List<Lesson> lessons);
}
