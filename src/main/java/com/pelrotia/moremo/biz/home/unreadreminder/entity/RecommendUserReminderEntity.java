/*
 * Dialog payload for a recommended-user reminder. It inherits placement and page targeting from
 * GlobalDialogControlEntity and adds button, text, countdown, vibration and user fields. fastjson
 * maps most fields by name, but JSONField maps the key content to subTitle and userInfo to user.
 * The nested UIPacket carries the button style under uiBtn.
 */
package com.pelrotia.moremo.biz.home.unreadreminder.entity;

import com.pelrotia.moremo.biz.common.entity.CommonUIPacket;
import com.pelrotia.moremo.biz.user.entity.UserEntity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RecommendUserReminderEntity extends GlobalDialogControlEntity {


    /**
     * Has its own serialVersionUID, separate from the parent's, because each Serializable class in
     * the hierarchy keeps its own.
     */
    private static final long serialVersionUID = -4187601553290352989L;

    /**
     * 按钮跳转
     */
    private String       btnGoto;
    /**
     * 按钮文字
     */
    private String       btnText;
    /**
     * 按钮倒计时
     */
    private int          countDown;

    /**
     * A free-form string that is stored and returned unchanged; nothing here parses it.
     */
    private String       extra;
    /**
     * 提示信息
     */
    private String       hint;
    /**
     * Stored as a plain int, like showUserInfo and vibrate; this class gives it no meaning and
     * checks no range.
     */
    private int          showOnline;
    /**
     * 展示用户信息
     */
    private int          showUserInfo;
    /**
     * 推荐来源
     */
    private String       source;
    private String       title;
    /**
     * Nested style block; it stays null when the JSON has no ui object.
     */
    private UIPacket     ui;
    /**
     * 震动
     */
    private int          vibrate;
    /**
     * 弹窗展示的主要内容
     */
    @JSONField(name = "content")
    private String subTitle;
    /**
     * The JSON key userInfo fills this field. For example, {"content":"Hi","userInfo":{...}} makes
     * getSubTitle() return "Hi" and fills getUser().
     */
    @JSONField(name = "userInfo")
    private UserEntity user;

    public String getBtnGoto() {
        return btnGoto;
    }

    public String getBtnText() {
        return btnText;
    }

    public int getCountDown() {
        return countDown;
    }

    public String getExtra() {
        return extra;
    }

    public String getHint() {
        return hint;
    }

    public int getShowOnline() {
        return showOnline;
    }

    public int getShowUserInfo() {
        return showUserInfo;
    }

    public String getSource() {
        return source;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public UIPacket getUi() {
        return ui;
    }

    public UserEntity getUser() {
        return user;
    }

    public int getVibrate() {
        return vibrate;
    }

    public void setBtnGoto(String btnGoto) {
        this.btnGoto = btnGoto;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setShowOnline(int showOnline) {
        this.showOnline = showOnline;
    }

    public void setShowUserInfo(int showUserInfo) {
        this.showUserInfo = showUserInfo;
    }

    public void setSource(String source) {
        this.source = source;
    }


    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUi(UIPacket ui) {
        this.ui = ui;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public void setVibrate(int vibrate) {
        this.vibrate = vibrate;
    }


    /**
     * Must itself be Serializable, because serializing the outer entity also writes this field.
     */
    public static class UIPacket implements Serializable {
        private static final long serialVersionUID = -6464734026627721622L;
        /**
         * The JSON key uiBtn is mapped here explicitly, so renaming the Java field would not
         * change the wire format.
         */
        @JSONField(name = "uiBtn")
        private CommonUIPacket uiBtn;

        public CommonUIPacket getUiBtn() {
            return uiBtn;
        }

        public void setUiBtn(CommonUIPacket uiBtn) {
            this.uiBtn = uiBtn;
        }
    }
}
