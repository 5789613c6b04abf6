/*
 * Holds the signed-in account's user id, token, IM token, guest flag and online flag on top of
 * UserWrapper's state. Parcelling writes these in a fixed order and then delegates to UserWrapper,
 * and reading mirrors that order. Login is judged only by a non-empty token. Three transient
 * holders carry arbitrary objects in memory only. getAdaptiveUser returns either this object or
 * mBase, depending on which one is an instance of baseUserClass.
 */
package com.talvetra.moremo.account;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.codec3.AppUtils;

import java.io.Serializable;

/**
 * <p>账户系统 存储的 用户 信息</p>
 */
public class OwnUser extends UserWrapper implements Serializable, Parcelable {
    /**
     * isOnline, token, userId, imToken, isGuestUser and the UserWrapper state go through a
     * Parcel.
     */
    private String userId;
    /**
     * hasLogin depends on this field alone: null or "" means not logged in.
     */
    private String token;
    private String imToken;
    private boolean isGuestUser;
    private boolean isOnline;

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    //pass data
    private transient Object instanceHolder1;
    /**
     * Transient, so Java serialization skips these, and writeToParcel never writes them; a copy
     * made from a Parcel or a stream starts with all three null.
     */
    private transient Object instanceHolder2;
    private transient Object instanceHolder3;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match readFromParcel exactly: online flag, token, userId, imToken,
        // guest flag, then the superclass fields.
        dest.writeByte((byte) (isOnline ? 1 : 0));
        dest.writeString(this.token);
        dest.writeString(this.userId);
        dest.writeString(this.imToken);
        dest.writeByte((byte) (isGuestUser ? 1 : 0));
        super.writeToParcel(dest, flags);
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Any non-zero byte reads back as true, matching the 1/0 written above.
        this.isOnline = source.readByte() != 0;
        this.token = source.readString();
        this.userId = source.readString();
        this.imToken = source.readString();
        this.isGuestUser = source.readByte() != 0;
        super.readFromParcel(source);
    }

    /**
     * Fills every field through readFromParcel, which also lets UserWrapper read its own fields in
     * order.
     */
    public OwnUser(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<OwnUser> CREATOR = new Parcelable.Creator<OwnUser>() {
        @Override
        public OwnUser createFromParcel(Parcel source) {
            return new OwnUser(source);
        }

        @Override
        public OwnUser[] newArray(int size) {
            return new OwnUser[size];
        }
    };

    public OwnUser(){}

    @Override
    public String getUserId() {
        // Unlike the other getters, this one passes the raw field through
        // AppUtils.getNoneEmptyString instead of returning it directly.
        return AppUtils.getNoneEmptyString(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getImToken() {
        return imToken;
    }

    public boolean hasLogin() {
        // TextUtils.isEmpty covers both null and "", so a token of "" gives false, exactly as null
        // does.
        return !TextUtils.isEmpty(token);
    }

    public boolean isGuestUser() {
        return isGuestUser;
    }

    public void setGuestUser(boolean guestUser) {
        isGuestUser = guestUser;
    }

    public <T> T getInstanceHolder1() {
        // The cast is unchecked; a wrong T fails with ClassCastException where the caller assigns
        // the result, not here.
        return (T) instanceHolder1;
    }

    public <T> void setInstanceHolder1(T instanceHolder1) {
        this.instanceHolder1 = instanceHolder1;
    }

    public <T> T getInstanceHolder2() {
        return (T) instanceHolder2;
    }

    public <T> void setInstanceHolder2(T instanceHolder2) {
        this.instanceHolder2 = instanceHolder2;
    }

    public <T> T getInstanceHolder3() {
        return (T) instanceHolder3;
    }

    public <T> void setInstanceHolder3(T instanceHolder3) {
        this.instanceHolder3 = instanceHolder3;
    }

    @Override
    public <T extends IUser> T getAdaptiveUser() {
        // Both baseUserClass and mBase must be set, or the result is null. This object is tested
        // first, so when both match, this wins over mBase.
        if (baseUserClass != null && mBase != null) {
            if (baseUserClass.isInstance(this)) {
                return (T) this;
            } else if (baseUserClass.isInstance(mBase)) {
                return (T) mBase;
            }
        }
        return null;
    }

    @Override
    public boolean isVisitor() {
        // Always false, whatever isGuestUser holds.
        return false;
    }
}
