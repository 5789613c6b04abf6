/*
 * Holds the data for one floating notification: title, content, an image string with its own
 * action, button text with an action string, how long it shows and whether it closes by itself.
 * Values go in and out only through plain getters and setters that check nothing, so null strings
 * and any duration are kept exactly as given.
 */
package com.pelrotia.moremo.view.floatnotification.entity;

import java.io.Serializable;

public class FloatNotificationEntity implements Serializable {

    /**
     * Fixed stream id: changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -7521854533036566795L;
    private String title;

    private String content;

    private String image;

    private String imgAction;

    private String btnText;

    private String action;

    /**
     * Defaults to 3 * 1000 = 3000 when setDuration is never called; no lower or upper bound is
     * enforced.
     */
    private long duration = 3 * 1000;

    /**
     * True unless cleared with setAutoClose(false).
     */
    private boolean autoClose = true;

    public String getAction() {
        return action;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getContent() {
        return content;
    }

    public long getDuration() {
        return duration;
    }

    public String getImage() {
        return image;
    }

    public String getImgAction() {
        return imgAction;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAutoClose() {
        return autoClose;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImgAction(String imgAction) {
        this.imgAction = imgAction;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
