package com.google.android.gms.games.multiplayer.realtime;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the games sign-in service's parcelable type (not served by the registries):
 * a real-time message's payload, the one value it carries across a parcel.
 */
public class RealTimeMessage implements Parcelable {
    public final String payload;

    public RealTimeMessage(String payload) {
        this.payload = payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payload);
    }

    public static final Creator<RealTimeMessage> CREATOR = new Creator<RealTimeMessage>() {
        @Override
        public RealTimeMessage createFromParcel(Parcel in) {
            return new RealTimeMessage(in.readString());
        }

        @Override
        public RealTimeMessage[] newArray(int size) {
            return new RealTimeMessage[size];
        }
    };
}
