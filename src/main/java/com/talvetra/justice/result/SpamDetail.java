/*
 * Gson model of the spam_info block: a spam label, an action and an is_spam integer, which
 * JTResultUtil treats as spam only when it equals 1.
 */
package com.talvetra.justice.result;

import com.google.gson.annotations.SerializedName;

public final class SpamDetail {

    @SerializedName("spam_label")
    private String label = "0";

    @SerializedName("action")
    private String action = "None";

    /**
     * Kept as an int, not a boolean, so the JSON value is read as a number; 0 is the default.
     */
    @SerializedName("is_spam")
    private int isSpam = 0;

    public SpamDetail() {

    }

    public SpamDetail(Boolean isSpam, String label, String action) {
        this.label = label;
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public int getIsSpam() {
        return isSpam;
    }

    public String getLabel() {
        return label;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setIsSpam(int isSpam) {
        this.isSpam = isSpam;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
