package top.sydedor.dmstv.model.pojo;

import java.util.List;

/**
 * 课程详情 for one user. status 0: may learn, 1: VIP lesson and the user is no VIP, 2: paid lesson not bought. zan/favor/started are 1 when set.
 */
public class LessonDetail {

    private Lesson lesson;
    private List<TeacherIndex.Teacher> teachers;
    private RecordProgress lessonProgressVo;
    private int zan;
    private int favor;
    private int started;
    private int status;

    public Lesson getLesson() {
        return lesson;
    }

    public List<TeacherIndex.Teacher> getTeachers() {
        return teachers;
    }

    public RecordProgress getLessonProgressVo() {
        return lessonProgressVo;
    }

    public int getZan() {
        return zan;
    }

    public int getFavor() {
        return favor;
    }

    public int getStarted() {
        return started;
    }

    public int getStatus() {
        return status;
    }
}
