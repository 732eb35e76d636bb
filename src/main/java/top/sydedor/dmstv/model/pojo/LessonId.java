package top.sydedor.dmstv.model.pojo;

/**
 * One lesson of an order request.
 */
public class LessonId {

    private int lessonId;

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }
}
