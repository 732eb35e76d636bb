/*
 * Pairs a teacher with an int follow flag for the current user; the nested Teacher holds the
 * teacher's id, name, avatar, introduction and valuation, and LessonDetail uses Teacher on its own
 * for a lesson's teacher list.
 */
package top.sydedor.dmstv.model.pojo;

/**
 * 老师 with the user's follow flag (1 followed).
 */
public class TeacherIndex {

    private Teacher teacher;
    private int follow;

    public Teacher getTeacher() {
        return teacher;
    }

    public int getFollow() {
        return follow;
    }

    /**
     * 老师.
     */
    public static class Teacher {
        private int id;
        private String name;
        private String avatar;
        private String intro;
        private String valuation;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIntro() {
            return intro;
        }

        public String getValuation() {
            return valuation;
        }
    }
}
