/*
 * Gson model of one entry in a result's labels list: a label, a rate and a level, starting as "0",
 * 0 and "None".
 */
package com.talvetra.justice.result;

import com.google.gson.annotations.SerializedName;

public final class LabelDetail {

    @SerializedName("label")
    private String label = "0";

    @SerializedName("rate")
    private float rate = 0f;

    @SerializedName("level")
    private String level = "None";

    public LabelDetail() {

    }

    /**
     * rate arrives as a boxed Float and is unboxed into the primitive field, so a null argument
     * throws NullPointerException.
     */
    public LabelDetail(String label, Float rate, String level) {
        this.label = label;
        this.rate = rate;
        this.level = level;
    }

    public String getLabel() {
        return label;
    }

    public String getLevel() {
        return level;
    }

    public float getRate() {
        return rate;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }
}
