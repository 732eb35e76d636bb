/*
 * A subject entry with id, name and grade that can be passed between Android components as a
 * Parcelable. writeToParcel writes id, name and grade in that order, and CREATOR reads them back
 * in the same order, so the two sides must always change together.
 */
package top.sydedor.dmstv.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 学科 of a grade, e.g. 数学 of 初中.
 */
public class Subject implements Parcelable {

    private int id;
    private String name;
    private String grade;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGrade() {
        return grade;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(grade);
    }

    public static final Creator<Subject> CREATOR = new Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel in) {
            // Built with the no-argument constructor and filled field by field, since the class
            // declares no other constructor.
            Subject subject = new Subject();
            subject.id = in.readInt();
            subject.name = in.readString();
            subject.grade = in.readString();
            return subject;
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };
}
