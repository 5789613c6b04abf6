/*
 * Describes one gift effect resource by id, numeric type and URL, filled by Gson from JSON and
 * moved around by Parcel or Java serialization. Both Parcel paths, writeToParcel and
 * readFromParcel, use the order id, type, url. CREATOR makes an empty instance and fills it
 * through readFromParcel. toJson rebuilds an org.json object with the same keys Gson reads, and
 * isNotValid lets callers reject effects that have no id or no URL.
 */
package com.pelrotia.moremo.biz.gift.anim.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *@描述：礼物特效
 */

public class GiftEffect implements Serializable, Parcelable {

    @Expose
    @SerializedName("resourceId")
    public String resourceId;
    @Expose
    @SerializedName("resourceType")
    public int resourceType;
    @Expose
    @SerializedName("resourceUrl")
    public String resourceUrl;


    public String getResourceId() {
        return resourceId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    /**
     * The type is not checked, so id "a" with URL "b" and type 0 still counts as valid, while a
     * null or "" id or URL makes it invalid.
     */
    public boolean isNotValid() {
        return TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(resourceUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resourceId);
        dest.writeInt(this.resourceType);
        dest.writeString(this.resourceUrl);
    }

    /**
     * Overwrites this instance in place, in the order writeToParcel uses; CREATOR calls it on a
     * new object.
     */
    public void readFromParcel(Parcel source) {
        this.resourceId = source.readString();
        this.resourceType = source.readInt();
        this.resourceUrl = source.readString();
    }


    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    @Override
    public String toString() {
        return "GiftEffect{" +
                "resourceId='" + resourceId + '\'' +
                ", resourceType=" + resourceType +
                ", resourceUrl='" + resourceUrl + '\'' +
                '}';
    }

    public static final Parcelable.Creator<GiftEffect> CREATOR = new Parcelable.Creator<GiftEffect>() {
        @Override
        public GiftEffect createFromParcel(Parcel source) {
            // No constructor is declared, so the default one makes an empty effect that
            // readFromParcel then fills.
            GiftEffect temp = new GiftEffect();
            temp.readFromParcel(source);
            return temp;
        }

        @Override
        public GiftEffect[] newArray(int size) {
            return new GiftEffect[size];
        }
    };

    /**
     * putOpt leaves out keys whose value is null, so a null resourceUrl gives an object with no
     * "resourceUrl" key.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("resourceId", resourceId);
            object.putOpt("resourceType", resourceType);
            object.putOpt("resourceUrl", resourceUrl);
        } catch (JSONException e) {
           // The error is logged and not thrown, so the caller gets whatever keys were put before
           // the failure.
           MDLog.printErrStackTrace("Message", e);
        }
        return object;
    }
}
