/*
 * Carries four form values between Android components by implementing Parcelable. writeToParcel
 * flattens the fields, and the Parcel constructor, reached through CREATOR, rebuilds them in the
 * same order.
 */
package com.bririvia.bone.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class FromsBean implements Parcelable {

    private int formId;
    private String formName;
    private int saveNumber;
    private String saveColumn;


    public int getFormId() {
        return formId;
    }

    public void setFormId(int formId) {
        this.formId = formId;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public int getSaveNumber() {
        return saveNumber;
    }

    public void setSaveNumber(int saveNumber) {
        this.saveNumber = saveNumber;
    }

    public String getSaveColumn() {
        return saveColumn;
    }

    public void setSaveColumn(String saveColumn) {
        this.saveColumn = saveColumn;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "FromsBean{" +
                "formId=" + formId +
                ", formName='" + formName + '\'' +
                ", saveNumber=" + saveNumber +
                ", saveColumn='" + saveColumn + '\'' +
                '}';
    }

    /**
     * Writes int, string, int, string; the Parcel constructor must read in exactly this order,
     * because a Parcel carries no field names and reordering either side would misread every later
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.formId);
        dest.writeString(this.formName);
        dest.writeInt(this.saveNumber);
        dest.writeString(this.saveColumn);
    }

    /**
     * Needed alongside the Parcel constructor so beans can be built empty and then filled through
     * setters.
     */
    public FromsBean() {
    }

    protected FromsBean(Parcel in) {
        this.formId = in.readInt();
        this.formName = in.readString();
        this.saveNumber = in.readInt();
        this.saveColumn = in.readString();
    }

    /**
     * Android looks up this public static field by name to unparcel the type. newArray only
     * allocates an array of nulls, so size 3 gives three null slots.
     */
    public static final Parcelable.Creator<FromsBean> CREATOR = new Parcelable.Creator<FromsBean>() {
        @Override
        public FromsBean createFromParcel(Parcel source) {
            return new FromsBean(source);
        }

        @Override
        public FromsBean[] newArray(int size) {
            return new FromsBean[size];
        }
    };
}
