/*
 * Carries app identity values (app id, uid, version code and name) as an immutable Parcelable.
 * Callers build it through Builder, which takes the app id up front; uid and version name stay
 * null, and version code 0, unless set. writeToParcel and the Parcel constructor must use the same
 * field order, or each value lands in the wrong field.
 */
package com.mm.player.config;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayerInitConfig implements Parcelable {
    private final String appId;
    private final String uid;
    private final int userVersionCode;
    private final String userVersionName;

    /**
     * The parameter order (appId, versionCode, versionName, uid) differs from the field
     * declaration order. build passes values in this order.
     */
    private PlayerInitConfig(String appId, int userVersionCode, String userVersionName, String uid) {
        this.appId = appId;
        this.userVersionCode = userVersionCode;
        this.userVersionName = userVersionName;
        this.uid = uid;
    }

    public String getAppId() {
        return appId;
    }

    public String getUid() {
        return uid;
    }

    public int getUserVersionCode() {
        return userVersionCode;
    }

    public String getUserVersionName() {
        return userVersionName;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order is appId, versionCode, versionName, uid. The reader below must match it
        // exactly.
        parcel.writeString(appId);
        parcel.writeInt(userVersionCode);
        parcel.writeString(userVersionName);
        parcel.writeString(uid);
    }

    public PlayerInitConfig(Parcel parcel) {
        this.appId = parcel.readString();
        this.userVersionCode = parcel.readInt();
        this.userVersionName = parcel.readString();
        this.uid = parcel.readString();
    }

    public static final Creator<PlayerInitConfig> CREATOR =
            new Creator<PlayerInitConfig>() {
                @Override
                public PlayerInitConfig createFromParcel(Parcel parcel) {
                    return new PlayerInitConfig(parcel);
                }

                @Override
                public PlayerInitConfig[] newArray(int size) {
                    return new PlayerInitConfig[size];
                }
            };

    /**
     * The fields are public, so they can also be set directly without the chained setters.
     */
    public static class Builder {
        public String appId;
        public String uid;
        public int userVersionCode;
        public String userVersionName;

        public Builder(String appId) {
            this.appId = appId;
        }

        /**
         * Each call makes a new instance, so one builder can produce several configs.
         */
        public PlayerInitConfig build() {
            return new PlayerInitConfig(appId, userVersionCode, userVersionName, uid);
        }

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder setUserVersionCode(int userVersionCode) {
            this.userVersionCode = userVersionCode;
            return this;
        }

        public Builder setUserVersionName(String userVersionName) {
            this.userVersionName = userVersionName;
            return this;
        }
    }
}
