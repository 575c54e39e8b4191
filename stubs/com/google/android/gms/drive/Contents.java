package com.google.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the games sign-in service's parcelable type (not served by the registries):
 * a file's contents, by its request id, the one value it carries across a parcel.
 */
public class Contents implements Parcelable {
    public final int requestId;

    public Contents(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestId);
    }

    public static final Creator<Contents> CREATOR = new Creator<Contents>() {
        @Override
        public Contents createFromParcel(Parcel in) {
            return new Contents(in.readInt());
        }

        @Override
        public Contents[] newArray(int size) {
            return new Contents[size];
        }
    };
}
