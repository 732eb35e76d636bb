/*
 * View contract for a chapter screen that receives the video to play and the list of lesson
 * contents.
 */
package top.sydedor.dmstv.ui.mvpview;

import java.util.List;

import top.sydedor.dmstv.model.pojo.LessonContent;
import top.sydedor.dmstv.model.pojo.Video;
import top.sydedor.dmstv.ui.base.MvpView;

public interface ChapterMvpView extends MvpView{
  void setUpVideo(Video videoInfo);
  void initContents(List<LessonContent> lessonContentList);
}
