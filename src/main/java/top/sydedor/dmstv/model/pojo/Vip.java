/*
 * A membership package with id, description and price, parceled so it can be passed between
 * Android components. writeToParcel writes int, string, double and CREATOR reads them in that same
 * order; reordering one side alone would misread every field.
 */
package top.sydedor.dmstv.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会员套餐: des describes the plan's time.
 */
public class Vip implements Parcelable {

    private int id;
    private String des;
    private double price;

    public int getId() {
        return id;
    }

    public String getDes() {
        return des;
    }

    public double getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(des);
        dest.writeDouble(price);
    }

    public static final Creator<Vip> CREATOR = new Creator<Vip>() {
        @Override
        public Vip createFromParcel(Parcel in) {
            // Created empty and filled field by field, because there is no constructor taking
            // values.
            Vip vip = new Vip();
            vip.id = in.readInt();
            vip.des = in.readString();
            vip.price = in.readDouble();
            return vip;
        }

        @Override
        public Vip[] newArray(int size) {
            return new Vip[size];
        }
    };
}
