/*
 * Parcelable value object for one recorded leak: page name, page path text, trace lines, a time
 * string and an exclude flag. Being Parcelable lets the list screen pass it whole in an Intent to
 * the detail screen. Setters return this so calls can be chained.
 */
package com.galravan.radar.memory.leak.view;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class LeakInfo implements Parcelable {

    /**
     * 发生泄露的页面名字
     */
    private String pageName;

    /**
     * 发生泄露的页面路径
     */
    private String paths;

    /**
     * 发生的泄露
     */
    private String[] leakTrace;

    private String time;

    /**
     * The four-argument constructor does not set this, so it starts false until setExclude is
     * called.
     */
    private boolean isExclude;

    public LeakInfo(String pageName, String paths, String[] leakTrace, String time) {
        this.pageName = pageName;
        this.paths = paths;
        this.leakTrace = leakTrace;
        this.time = time;
    }

    public String[] getLeakTrace() {
        return leakTrace;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPaths() {
        return paths;
    }

    public String getTime() {
        return time;
    }

    public boolean isExclude() {
        return isExclude;
    }

    public LeakInfo setExclude(boolean exclude) {
        isExclude = exclude;
        return this;
    }

    public LeakInfo setLeakTrace(String[] leakTrace) {
        this.leakTrace = leakTrace;
        return this;
    }

    public LeakInfo setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public LeakInfo setPaths(String paths) {
        this.paths = paths;
        return this;
    }

    public LeakInfo setTime(String time) {
        this.time = time;
        return this;
    }

    @Override
    public String toString() {
        return "LeakInfo{" +
                "pageName='" + pageName + '\'' +
                ", paths='" + paths + '\'' +
                ", leakTrace=" + Arrays.toString(leakTrace) +
                ", time='" + time + '\'' +
                ", isExclude='" + isExclude + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel reads values back by position, so this field order must match the Parcel constructor
     * exactly. isExclude travels as a single byte: 1 for true, 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pageName);
        dest.writeString(this.paths);
        dest.writeStringArray(this.leakTrace);
        dest.writeString(this.time);
        dest.writeByte(this.isExclude ? (byte) 1 : (byte) 0);
    }

    public LeakInfo() {
    }

    public LeakInfo(Parcel in) {
        this.pageName = in.readString();
        this.paths = in.readString();
        this.leakTrace = in.createStringArray();
        this.time = in.readString();
        // Any nonzero byte reads back as true.
        this.isExclude = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract. getParcelableExtra uses it to rebuild the object
     * through the Parcel constructor.
     */
    public static final Parcelable.Creator<LeakInfo> CREATOR = new Parcelable.Creator<LeakInfo>() {
        @Override
        public LeakInfo createFromParcel(Parcel source) {
            return new LeakInfo(source);
        }

        @Override
        public LeakInfo[] newArray(int size) {
            return new LeakInfo[size];
        }
    };
}
