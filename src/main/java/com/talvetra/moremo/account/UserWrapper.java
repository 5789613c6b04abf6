package com.talvetra.moremo.account;

import android.os.Parcel;

import java.io.Serializable;

/**
 * <p>账户系统的用户：包着业务层的用户信息（mBase），IUser 的资料取自它</p>
 * setUser keeps the business user and its class; getAdaptiveUser hands it out as that class.
 */
public abstract class UserWrapper implements IUser {

    protected IUser mBase;
    protected Class<? extends IUser> baseUserClass;

    public IUser getBase() {
        return mBase;
    }

    /** Takes the business user; a null user clears it. */
    public void setUser(IUser user) {
        this.mBase = user;
        this.baseUserClass = user == null ? null : user.getClass();
    }

    /** The wrapped user as its own class, or null when there is none. */
    public abstract <T extends IUser> T getAdaptiveUser();

    @Override
    public String getUserId() {
        return mBase != null ? mBase.getUserId() : null;
    }

    @Override
    public String getNickName() {
        return mBase != null ? mBase.getNickName() : null;
    }

    @Override
    public String getGender() {
        return mBase != null ? mBase.getGender() : null;
    }

    @Override
    public boolean isMale() {
        return mBase != null && mBase.isMale();
    }

    @Override
    public boolean isVisitor() {
        return mBase == null || mBase.isVisitor();
    }

    @Override
    public String getAvatarId() {
        return mBase != null ? mBase.getAvatarId() : null;
    }

    /** Writes the wrapped user; readFromParcel reads it back in the same order. */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mBase);
    }

    public void readFromParcel(Parcel source) {
        Serializable base = source.readSerializable();
        setUser(base instanceof IUser ? (IUser) base : null);
    }
}
