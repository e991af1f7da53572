/*
 * Carries one chosen option set (three attribute strings, a count, a price and a combined text
 * form) and lets it pass between Android components as a Parcelable. Fields are set through the
 * six-argument constructor or setters. attrsStr has a getter only, so outside parceling only that
 * constructor assigns it. The Parcel constructor and CREATOR rebuild an instance from what
 * writeToParcel wrote.
 */
package vip.devkit.suklib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SuKResultBean implements Parcelable {

    private double price;
    private String attrs1;
    private String attrs2;
    private String attrs3;
    private int count;

    private String attrsStr;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getAttrs1() {
        return attrs1;
    }

    public void setAttrs1(String attrs1) {
        this.attrs1 = attrs1;
    }

    public String getAttrs2() {
        return attrs2;
    }

    public void setAttrs2(String attrs2) {
        this.attrs2 = attrs2;
    }

    public String getAttrs3() {
        return attrs3;
    }

    public void setAttrs3(String attrs3) {
        this.attrs3 = attrs3;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getAttrsStr() {
        return attrsStr;
    }


    /**
     * Arguments go to fields by name; their order differs from the parcel order, with count and
     * price coming after the attributes here.
     */
    public SuKResultBean(String attrs1, String attrs2, String attrs3, int count, double price, String attrsStr) {
        this.attrs1 = attrs1;
        this.attrs2 = attrs2;
        this.attrs3 = attrs3;
        this.count = count;
        this.price = price;
        this.attrsStr = attrsStr;
    }

    @Override
    public String toString() {
        return "SuKResultBean{" +
                "attrs1='" + attrs1 + '\'' +
                ", attrs2='" + attrs2 + '\'' +
                ", attrs3='" + attrs3 + '\'' +
                ", count=" + count +
                ", price=" + price +
                ", attrsStr='" + attrsStr + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are written.
        return 0;
    }

    /**
     * Write order must match the read order in the Parcel constructor: count, price, attrs1,
     * attrs2, attrs3, then attrsStr. Changing one without the other mixes up the fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeDouble(this.price);
        dest.writeString(this.attrs1);
        dest.writeString(this.attrs2);
        dest.writeString(this.attrs3);
        dest.writeString(this.attrsStr);
    }

    /**
     * Leaves every field at its Java default: null strings, zero count and price.
     */
    public SuKResultBean() {

    }

    /**
     * Strings written as null read back as null.
     */
    protected SuKResultBean(Parcel in) {
        this.count = in.readInt();
        this.price = in.readDouble();
        this.attrs1 = in.readString();
        this.attrs2 = in.readString();
        this.attrs3 = in.readString();
        this.attrsStr = in.readString();
    }

    /**
     * Parcel uses this to rebuild instances; newArray only allocates the array.
     */
    public static final Creator<SuKResultBean> CREATOR = new Creator<SuKResultBean>() {
        @Override
        public SuKResultBean createFromParcel(Parcel parcel) {
            return new SuKResultBean(parcel);
        }

        @Override
        public SuKResultBean[] newArray(int size) {
            return new SuKResultBean[size];
        }
    };
}
