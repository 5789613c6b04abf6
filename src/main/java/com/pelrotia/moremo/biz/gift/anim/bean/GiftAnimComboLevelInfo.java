/*
 * Holds the combo animation materials for two combo levels, which Gson fills from the JSON keys
 * "level2" and "level3" and which Android then carries between components as a Parcelable. Each
 * level is a ComboLevelMaterial made of a threshold count read from "eventNum", an image string
 * and a GiftEffect. Writing and reading happen in one fixed order at both levels, and each
 * constructor that reads a Parcel must follow the order that writeToParcel uses.
 */
package com.pelrotia.moremo.biz.gift.anim.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Description :连击动效相关数据
 */
public class GiftAnimComboLevelInfo implements Parcelable {

    /**
     * Stays null when the JSON has no "level2" key; writeParcelable and readParcelable carry that
     * null through the parcel.
     */
    @Expose
    @SerializedName("level2")
    private GiftAnimComboLevelInfo.ComboLevelMaterial comboLevel2Material;

    @Expose
    @SerializedName("level3")
    private GiftAnimComboLevelInfo.ComboLevelMaterial comboLevel3Material;

    public GiftAnimComboLevelInfo(Parcel in) {
        // 直接读parcel
        this.comboLevel2Material = in.readParcelable(ComboLevelMaterial.class.getClassLoader());
        // Read after level2 because writeToParcel writes level2 first; swapping either side would
        // swap the two levels.
        this.comboLevel3Material = in.readParcelable(ComboLevelMaterial.class.getClassLoader());
    }

    /**
     * Gson uses this empty constructor and then sets the annotated fields directly.
     */
    public GiftAnimComboLevelInfo() {
    }

    public ComboLevelMaterial getComboLevel2Material() {
        return comboLevel2Material;
    }

    public ComboLevelMaterial getComboLevel3Material() {
        return comboLevel3Material;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // 直接将反序列化好的结构写成parcel
        parcel.writeParcelable(this.comboLevel2Material, i);
        parcel.writeParcelable(this.comboLevel3Material, i);
    }

    /**
     * Android looks up this static CREATOR to rebuild the object, and it hands the Parcel to the
     * reading constructor.
     */
    public static final Creator<GiftAnimComboLevelInfo> CREATOR = new Creator<GiftAnimComboLevelInfo>() {
        @Override
        public GiftAnimComboLevelInfo createFromParcel(Parcel in) {
            return new GiftAnimComboLevelInfo(in);
        }

        @Override
        public GiftAnimComboLevelInfo[] newArray(int size) {
            return new GiftAnimComboLevelInfo[size];
        }
    };


    public static class ComboLevelMaterial implements Parcelable {
        /**
         * Taken from "eventNum" in JSON, so the field name differs from the serialized key.
         */
        @Expose
        @SerializedName("eventNum")
        private int levelThreshold;

        @Expose
        private String img;

        @Expose
        private GiftEffect giftEffect;

        /**
         * Reads the int, the string and the GiftEffect in the same order that writeToParcel writes
         * them; any change on one side shifts every later value.
         */
        public ComboLevelMaterial(Parcel in) {
            // 直接读parcel
            levelThreshold = in.readInt();
            img = in.readString();
            // The GiftEffect class loader lets readParcelable find GiftEffect.CREATOR.
            this.giftEffect = in.readParcelable(GiftEffect.class.getClassLoader());
        }

        public ComboLevelMaterial() {
        }

        public GiftEffect getGiftEffect() {
            return giftEffect;
        }

        public String getImg() {
            return img;
        }

        public int getLevelThreshold() {
            return levelThreshold;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // 直接将反序列化好的结构写成parcel
            parcel.writeInt(this.levelThreshold);
            parcel.writeString(this.img);
            parcel.writeParcelable(this.giftEffect, i);
        }

        public static final Creator<ComboLevelMaterial> CREATOR = new Creator<ComboLevelMaterial>() {
            @Override
            public ComboLevelMaterial createFromParcel(Parcel in) {
                return new ComboLevelMaterial(in);
            }

            @Override
            public ComboLevelMaterial[] newArray(int size) {
                return new ComboLevelMaterial[size];
            }
        };
    }

}
