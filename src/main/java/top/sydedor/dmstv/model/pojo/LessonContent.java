/*
 * Holds one chapter of a lesson's table of contents together with the sections under it; both are
 * read through getters only, and Chapter carries just the chapter's id and name.
 */
package top.sydedor.dmstv.model.pojo;

import java.util.List;

/**
 * 课程目录: one chapter and its sections.
 */
public class LessonContent {

    private Chapter chapter;
    private List<Section> lessonSections;

    public Chapter getChapter() {
        return chapter;
    }

    public List<Section> getLessonSections() {
        return lessonSections;
    }

    /**
     * 章.
     */
    public static class Chapter {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
