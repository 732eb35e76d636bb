/*
 * One section of a chapter, giving its id, display name and a type code.
 */
package top.sydedor.dmstv.model.pojo;

/**
 * 节. type 0 is a video section.
 */
public class Section {

    private int id;
    private String name;
    private int type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
