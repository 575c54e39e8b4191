package com.google.android.gms.games.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the games sign-in service's parcelable type (not served by the registries):
 * the games client's info, the one value it carries across a parcel.
 */
public class zzaa implements Parcelable {
    public final String info;

    public zzaa(String info) {
        this.info = info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(info);
    }

    public static final Creator<zzaa> CREATOR = new Creator<zzaa>() {
        @Override
        public zzaa createFromParcel(Parcel in) {
            return new zzaa(in.readString());
        }

        @Override
        public zzaa[] newArray(int size) {
            return new zzaa[size];
        }
    };
}
