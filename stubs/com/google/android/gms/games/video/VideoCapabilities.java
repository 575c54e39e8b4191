package com.google.android.gms.games.video;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the games sign-in service's parcelable type (not served by the registries):
 * whether video capture is supported, the one value it carries across a parcel.
 */
public class VideoCapabilities implements Parcelable {
    public final boolean supported;

    public VideoCapabilities(boolean supported) {
        this.supported = supported;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBoolean(supported);
    }

    public static final Creator<VideoCapabilities> CREATOR = new Creator<VideoCapabilities>() {
        @Override
        public VideoCapabilities createFromParcel(Parcel in) {
            return new VideoCapabilities(in.readBoolean());
        }

        @Override
        public VideoCapabilities[] newArray(int size) {
            return new VideoCapabilities[size];
        }
    };
}
