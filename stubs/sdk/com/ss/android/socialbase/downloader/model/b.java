package com.ss.android.socialbase.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Bytedance downloader (com.ss.android.socialbase.downloader), which no registry here serves: one chunk of a download (the SDK ships it under the obfuscated name b). The app only passes it across a Binder, so it carries no fields.
 */
public class b implements Parcelable {

    public static final Creator<b> CREATOR = new Creator<b>() {
        @Override
        public b createFromParcel(Parcel source) {
            return new b();
        }

        @Override
        public b[] newArray(int size) {
            return new b[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
