/*
 * View contract for a teacher page: one callback takes the teacher's TeacherIndex, and another
 * takes a lesson list.
 */
package top.sydedor.dmstv.ui.mvpview;

import java.util.List;

import top.sydedor.dmstv.model.pojo.Lesson;
import top.sydedor.dmstv.model.pojo.TeacherIndex;
import top.sydedor.dmstv.ui.base.MvpView;

public interface TeacherDetailMvpView extends MvpView{
  void showTeacherInfo(TeacherIndex teacherIndex);
  void showLesson(List<Lesson> lessonList);
}
