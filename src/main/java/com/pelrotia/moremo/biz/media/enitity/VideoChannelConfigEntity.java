/*
 * Serializable video channel settings in two parts: an intimacy entry with a present value and a
 * threshold, and a map of price display entries. Each price entry holds a description, a color for
 * that description and a text. The nested classes are plain data holders, and each declares a
 * fixed serialVersionUID.
 */
package com.pelrotia.moremo.biz.media.enitity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Map;

public class VideoChannelConfigEntity implements Serializable {
    private static final long serialVersionUID = 9184074434293768055L;
    private VideoIntimacyLimitEntity intimacy;
    /**
     * Map.get returns null for a key that is not present, so callers must handle a missing entry.
     */
    private Map<String, VideoChannelPriceInfo> price;

    public VideoIntimacyLimitEntity getIntimacy() {
        return intimacy;
    }

    public Map<String, VideoChannelPriceInfo> getPrice() {
        return price;
    }

    public void setIntimacy(VideoIntimacyLimitEntity intimacy) {
        this.intimacy = intimacy;
    }

    public void setPrice(Map<String, VideoChannelPriceInfo> price) {
        this.price = price;
    }

    public static class VideoIntimacyLimitEntity implements Serializable {
        private static final long serialVersionUID = 6056781526624556107L;
        /**
         * present and threshold are stored as raw floats, and this class never compares them.
         */
        private float present;
        private float threshold;

        public float getPresent() {
            return present;
        }

        public float getThreshold() {
            return threshold;
        }

        public void setPresent(float present) {
            this.present = present;
        }

        public void setThreshold(float threshold) {
            this.threshold = threshold;
        }
    }

    public static class VideoChannelPriceInfo implements Serializable {
        private static final long serialVersionUID = -2933748595373869986L;
        private String desc;
        /**
         * Read from the JSON key color.
         */
        @JSONField(name = "color")
        private String descColor;
        private String text;

        public String getDesc() {
            return desc;
        }

        public String getDescColor() {
            return descColor;
        }

        public String getText() {
            return text;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDescColor(String descColor) {
            this.descColor = descColor;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
