/*
 * One user entry in the same-city list, extending SimpleUserEntity with age, height, a room id and
 * a recommendation text. getUserDescInfo builds the user's tag list and chooses its fields by
 * gender. It reads age and height through the *Copy getters, which copy the raw value only when it
 * is non-empty and not "0". Because of this, a copy keeps its last usable value even after the raw
 * field changes to empty or "0".
 */
package com.pelrotia.moremo.biz.nearby.bean;

import android.text.TextUtils;

import com.pelrotia.moremo.biz.user.entity.SimpleUserEntity;

import app.util3.StringUtils;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SameCityData extends SimpleUserEntity implements Serializable {
    private static final long serialVersionUID = -613867555473783564L;
    @JSONField(name = "age")
    private String userAge;

    @JSONField(name = "height")
    private String userHeight;

    /**
     * Filled from the JSON key "voiceRoomId".
     */
    @JSONField(name = "voiceRoomId")
    private String roomId;                //派对房ID

    /**
     * These display copies have no JSON mapping of their own; only the *Copy getters and setters
     * change them.
     */
    private String userHeightCopy;//处理显示
    private String userAgeCopy;


    public String getRcmdDesc() {
        return rcmdDesc;
    }

    public void setRcmdDesc(String rcmdDesc) {
        this.rcmdDesc = rcmdDesc;
    }

    private String rcmdDesc;//推荐理由
    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * 获取用户信息标签
     */
    @Override
    public List<String> getUserDescInfo() {
        // Calling the *Copy getters here also refreshes userAgeCopy and userHeightCopy, so the
        // direct field reads below see the updated values.
        final boolean hasAge = !TextUtils.isEmpty(getUserAgeCopy());
        final boolean hasHeight = !TextUtils.isEmpty(getUserHeightCopy());
        final boolean hasJob = !TextUtils.isEmpty(getJob());
        final boolean hasSalary = !TextUtils.isEmpty(getSalary());
        List<String> list = new ArrayList<>();
        // Gender "M" yields age, job and salary. Any other value, null included, yields age,
        // height and job. For example, "M" with age "25", an empty job and a salary gives [age,
        // salary].
        if ("M".equals(getGender())) {
            if (hasAge) {
                list.add(userAgeCopy);
            }
            if (hasJob) {
                list.add(getJob());
            }
            if (hasSalary) {
                list.add(getSalary());
            }
        } else {
            if (hasAge) {
                list.add(userAgeCopy);
            }
            if (hasHeight) {
                list.add(userHeightCopy);
            }
            if (hasJob) {
                list.add(getJob());
            }
        }
        // Returns an empty list, never null, when none of the values are present.
        return list;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getUserHeight() {
        return userHeight;
    }

    public void setUserHeight(String userHeight) {
        this.userHeight = userHeight;
    }

    public String getUserHeightCopy() {
        // If userHeight is "170" and later becomes "0", the copy stays "170". A copy that was
        // never set stays null, which drops the height tag.
        if (StringUtils.isNotEmpty(userHeight) && !userHeight.equals("0")) {
            userHeightCopy = userHeight;
        }
        return userHeightCopy;
    }

    public void setUserHeightCopy(String userHeightCopy) {
        this.userHeightCopy = userHeightCopy;
    }

    public String getUserAgeCopy() {
        // Uses the same rule as height: an empty age or "0" leaves the previous copy unchanged.
        if (StringUtils.isNotEmpty(userAge) && !userAge.equals("0")) {
            userAgeCopy = userAge;
        }
        return userAgeCopy;
    }

    public void setUserAgeCopy(String userAgeCopy) {
        this.userAgeCopy = userAgeCopy;
    }
}
