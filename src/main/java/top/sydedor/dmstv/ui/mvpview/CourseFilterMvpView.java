/*
 * View contract that receives the school categories that the course filter is built from.
 */
package top.sydedor.dmstv.ui.mvpview;

import java.util.List;

import top.sydedor.dmstv.model.pojo.SchoolCategory;
import top.sydedor.dmstv.ui.base.MvpView;

public interface CourseFilterMvpView extends MvpView{
  void initCategory(List<SchoolCategory> schoolCategories);
}
