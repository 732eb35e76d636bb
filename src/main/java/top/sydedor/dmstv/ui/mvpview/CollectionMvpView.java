/*
 * View contract that receives the collected lessons as one list.
 */
package top.sydedor.dmstv.ui.mvpview;

import java.util.List;

import top.sydedor.dmstv.model.pojo.Lesson;
import top.sydedor.dmstv.ui.base.MvpView;

public interface CollectionMvpView extends MvpView{
  void setUpLessons(List<Lesson> lessonList);
}
