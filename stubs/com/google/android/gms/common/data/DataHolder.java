package com.google.android.gms.common.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the games sign-in service's parcelable type (not served by the registries):
 * a block of result data, the one value it carries across a parcel.
 */
public class DataHolder implements Parcelable {
    public final String data;

    public DataHolder(String data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data);
    }

    public static final Creator<DataHolder> CREATOR = new Creator<DataHolder>() {
        @Override
        public DataHolder createFromParcel(Parcel in) {
            return new DataHolder(in.readString());
        }

        @Override
        public DataHolder[] newArray(int size) {
            return new DataHolder[size];
        }
    };
}
