package top.sydedor.dmstv.model.pojo;

import java.util.List;

/**
 * 学段 (type 0: 小学, 1: 初中, 2: 高中) with its subjects.
 */
public class SchoolCategory {

    private int type;
    private String name;
    private List<Subject> subjects;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public List<Subject> getSubjects() {
        return subjects;
    }
}
