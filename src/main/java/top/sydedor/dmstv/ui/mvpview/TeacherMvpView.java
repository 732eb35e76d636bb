/*
 * View contract that receives a list of TeacherIndex entries to show.
 */
package top.sydedor.dmstv.ui.mvpview;

import java.util.List;

import top.sydedor.dmstv.model.pojo.TeacherIndex;
import top.sydedor.dmstv.ui.base.MvpView;

public interface TeacherMvpView extends MvpView{
  void setUpTeachers(List<TeacherIndex> teacherIndices);
}
