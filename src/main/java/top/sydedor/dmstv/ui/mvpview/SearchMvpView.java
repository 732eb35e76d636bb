/*
 * View contract with separate callbacks for teacher results and lesson results, each receiving the
 * full list to show.
 */
package top.sydedor.dmstv.ui.mvpview;

import java.util.List;

import top.sydedor.dmstv.model.pojo.Lesson;
import top.sydedor.dmstv.model.pojo.TeacherIndex;
import top.sydedor.dmstv.ui.base.MvpView;

public interface SearchMvpView extends MvpView{
  void showTeacher(List<TeacherIndex> teacherIndices);
  void showLesson(List<Lesson> lessons);
}
