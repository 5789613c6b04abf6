/*
 * Models a user profile parsed by fastjson, with many JSON keys renamed through @JSONField, and
 * implements IUser. Most members are plain accessors. The derived ones build display data: avatar
 * lookup picks the first approved entry (audit status 1) from avatars and falls back to
 * defaultAvatarId. getUserDescInfo builds a gender-dependent summary list. The status checks
 * compare accountStatus with UserConfig.UserStatus codes and updateTimestamp with the clock.
 */
package com.pelrotia.moremo.biz.user.entity;

import android.text.TextUtils;

import com.talvetra.moremo.account.IUser;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.entity.GroupEntity;
import com.pelrotia.moremo.biz.common.entity.TagEntity;
import com.pelrotia.moremo.biz.user.UserConfig;
import com.pelrotia.moremo.utils.ImageLoaderHelper;

import com.alibaba.fastjson.annotation.JSONField;
import app.util3.ResourceUtils;
import app.util3.StringUtils;
import app.session.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * equals and hashCode use userId only, so hash-based sets and maps group users with the same
 * userId.
 */
public class UserEntity implements IUser, Serializable {
    /**
     * Fixes the Java serialization identity; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = -8637961364364962433L;

    /** 主键 **/
    private Long id;

    /**
     * 用户id（公开）
     */
    @JSONField(name = "uid")
    private String userId;
    /**
     * 用户昵称
     */
    @JSONField(name = "nickname")
    private String nickName;

    /**
     * 所获取的头像
     */
    private String avatar;

    /**
     * 所有头像
     */
    @JSONField(name = "photos")
    private List<AvatarEntity> avatars;

    /**
     * 默认的头像url
     */
    @JSONField(name = "defaultAvatar")
    private String defaultAvatarId;

    /**
     * 性别（F：女，M：男）
     */
    @JSONField(name = "sex")
    private String gender;

    /**
     * 手机号码
     */
    @JSONField(name = "mobile")
    private String mobile;

    /**
     * 生日
     */
    @JSONField(name = "birthday")
    private String birthday;

    /**
     * 身高(cm)
     */
    @JSONField(name = "height")
    private int height;

    /**
     * 体重(kg)
     */
    @JSONField(name = "weight")
    private int weight;

    /**
     * 教育程度
     */
    @JSONField(name = "education")
    private String education;

    /**
     * 来自
     */
    @JSONField(name = "hometown")
    private String hometown;

    /**
     * 工作
     */
    @JSONField(name = "job")
    private String job;

    /**
     * 工资
     */
    @JSONField(name = "income")
    private String salary;

    /**
     * 宣言
     */
    @JSONField(name = "manifesto")
    private String manifesto;

    /**
     * 语音播报
     */
    @JSONField(name = "voice")
    private UserVoiceEntity voiceInfo;

    /**
     * 是否在线
     */
    @JSONField(name = "isOnline")
    private int isOnline;

    /**
     * 距离 例如查看距离 可展示 23.13km come frome 距离列表 直接展示 距离1.6km xx怎么了
     */
    @JSONField(name = "distance")
    private String distance;

    /**
     * 年龄
     */
    @JSONField(name = "age")
    private int age;

    /**
     * 约会目的
     */
    @JSONField(name = "datingPurpose")
    private String datingPurpose;

    /**
     * 认证结果
     */
    @JSONField(name = "realman")
    private UserRealManEntity realman;

    /**
     * 个人认证状态(0:未认证 1:待认证 2:认证失败 3:已认证)
     */
    @JSONField(name = "certificationAuthStatus")
    private int certificationAuthStatus;

    /**
     * 用户类型 1 官方客服
     **/
    @JSONField(name = "userType")
    private int userType;

    /**
     * 是否为好友关系：10=是，20=否
     */
    @JSONField(name = "relationType")
    private int relation;

    /**
     * 微信号
     */
    @JSONField(name = "wechat")
    private String wechat;

    /**
     * 视频
     */
    @JSONField(name = "videoInfo")
    private MediaVideoEntity video;

    /**
     * 用户账号状态 10:创建成功 20:登录 30:注销中 40:注销成功
     **/
    @JSONField(name = "accountStatus")
    private int accountStatus;

    /**
     * 拥有的标签
     */
    @JSONField(name = "tagList")
    private List<TagEntity> userTags;

    /**
     * 加入群的其他信息
     */
    private GroupEntity groupInfo;

    /**
     * 是否为守护 0 非守护 1普通守护  2至尊守护
     */
    private int guardType;

    /**
     * 0 未曾交友 1 发起 2 被动
     **/
    private int firstAccostType;

    /**
     * 亲密度
     */
    private float intimacy;


    /**
     * 财富标签
     */
    @JSONField(name = "wealthLabel")
    private UserWealthInfo wealthInfo;

    /**
     * VIP标签
     */
    @JSONField(name = "vipLabel")
    private UserVIPLabelInfo userVipLabelInfo;

    /**
     * 其他信息
     */
    private String extra;

    /**
     * 更新时刻的时间戳 做缓存冲刷判断使用
     */
    private long updateTimestamp;

    /**
     * Stores every argument directly, keeping lists and nested objects by reference; avatar,
     * relation, guardType, firstAccostType and intimacy are not parameters and keep null or 0.
     */
    public UserEntity(Long id, String userId, String nickName, List<AvatarEntity> avatars,
                      String defaultAvatarId, String gender, String mobile, String birthday,
                      int height, int weight, String education, String hometown, String job, String salary,
                      String manifesto, UserVoiceEntity voiceInfo, int isOnline, String distance, int age, String datingPurpose,
                      UserRealManEntity realman, int certificationAuthStatus, int userType, String wechat, MediaVideoEntity video,
                      int accountStatus,List<TagEntity> userTags, GroupEntity groupInfo, UserWealthInfo wealthInfo,
                      UserVIPLabelInfo userVipLabelInfo, String extra, long updateTimestamp) {

        this.id = id;
        this.userId = userId;
        this.nickName = nickName;
        this.avatars = avatars;
        this.defaultAvatarId = defaultAvatarId;
        this.gender = gender;
        this.mobile = mobile;
        this.birthday = birthday;
        this.height = height;
        this.weight = weight;
        this.education = education;
        this.hometown = hometown;
        this.job = job;
        this.salary = salary;
        this.manifesto = manifesto;
        this.voiceInfo = voiceInfo;
        this.isOnline = isOnline;
        this.distance = distance;
        this.age = age;
        this.datingPurpose = datingPurpose;
        this.realman = realman;
        this.certificationAuthStatus = certificationAuthStatus;
        this.userType = userType;
        this.wechat = wechat;
        this.video = video;
        this.accountStatus = accountStatus;
        this.userTags = userTags;
        this.groupInfo = groupInfo;
        this.wealthInfo = wealthInfo;
        this.userVipLabelInfo = userVipLabelInfo;
        this.extra = extra;
        this.updateTimestamp = updateTimestamp;
    }

    /**
     * Leaves every field at null, 0 or false; getAvatarId then returns null until avatars or
     * defaultAvatarId is set.
     */
    public UserEntity() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact runtime classes, so a SimpleUserEntity never equals a UserEntity even
        // with the same userId.
        if (o == null || getClass() != o.getClass()) return false;
        UserEntity that = (UserEntity) o;
        // Objects.equals treats two null userIds as equal, so any two same-class entities without
        // a userId compare equal.
        return Objects.equals(userId, that.userId);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null userId, which keeps this consistent with equals.
        return Objects.hashCode(userId);
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public int getAge() {
        return age;
    }

    /**
     * Returns the raw avatar field, which no constructor sets; it is filled only by setAvatar or a
     * JSON key named avatar.
     */
    public String getAvatar() {
        return avatar;
    }

    /**
     * 功能：获取用户头像
     *
     * @param level 图片的大小
     * @return String url
     */
    public String getAvatarByLevel(ImageLoaderHelper.LEVEL level) {
        // Uses getAvatarId, so the default avatar is used when no approved photo exists.
        String id = getAvatarId();

        // Returns null without calling the helper when neither an approved path nor a default is
        // present.
        if (StringUtils.isEmpty(id)) {
            return null;
        }

        String url = null;
        // Any exception from URL generation is printed and swallowed, leaving url null, so callers
        // get null both for a missing id and for a failure.
        try {
            url = ImageLoaderHelper.generateRealUrlByString(true, id, level);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    @Override
    public String getAvatarId() {
        // Example: avatars [{a,0},{b,1},{c,1}] gives b; with avatars null or none approved, the
        // result is defaultAvatarId.
        String avatarId = null;
        if (avatars != null) {
            for (AvatarEntity avatarEntity : avatars) {
                if (avatarEntity.getAuditStatus() == 1) {
                    avatarId = avatarEntity.getPath();
                    // The first approved entry wins; later approved entries are ignored.
                    break;
                }
            }
        }
        // Also falls back when the matched path is empty; defaultAvatarId may itself be null.
        if (StringUtils.isEmpty(avatarId)) {
            avatarId = defaultAvatarId;
        }
        return avatarId;
    }

    public List<AvatarEntity> getAvatarList() {
        // Returns the entity's own list when it is non-empty, so edits to the returned list change
        // this entity.
        if (this.avatars != null && this.avatars.size() > 0) {
            return this.avatars;
        } else {
            // Otherwise builds a new one-entry list on each call, marking defaultAvatarId as
            // approved even if it is null, so callers get at least one entry.
            List<AvatarEntity> defaultList = new ArrayList<>();
            AvatarEntity avatarEntity = new AvatarEntity();
            avatarEntity.setPath(this.defaultAvatarId);
            avatarEntity.setAuditStatus(1);
            defaultList.add(avatarEntity);
            return defaultList;
        }
    }

    public String getAvatarUrl() {
        String url;
        // An explicitly set avatar string takes priority over the photo list.
        if (!StringUtils.isEmpty(avatar)) {
            url = avatar;
        } else {
            // Falls back to the LEVEL.S URL, which can still be null.
            url = getAvatarByLevel(ImageLoaderHelper.LEVEL.S);
        }
        return url;
    }

    public List<AvatarEntity> getAvatars() {
        return avatars;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getCertificationAuthStatus() {
        return certificationAuthStatus;
    }

    public String getDatingPurpose() {
        return datingPurpose;
    }

    public String getDefaultAvatarId() {
        return defaultAvatarId;
    }

    public String getDistance() {
        return distance;
    }

    public String getEducation() {
        return education;
    }

    public String getExtra() {
        return extra;
    }

    public int getFirstAccostType() {
        return firstAccostType;
    }

    @Override
    public String getGender() {
        return gender;
    }

    public GroupEntity getGroupInfo() {
        return groupInfo;
    }

    public int getGuardType() {
        return guardType;
    }

    public int getHeight() {
        return height;
    }

    public String getHometown() {
        return hometown;
    }

    public Long getId() {
        return id;
    }

    public float getIntimacy() {
        return intimacy;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public String getJob() {
        return job;
    }

    public String getManifesto() {
        return manifesto;
    }

    public String getMobile() {
        return mobile;
    }

    @Override
    public String getNickName() {
        // Every read goes through StringUtils.removeBlanks, while setNickName stores input
        // untouched, so the getter and the field can differ.
        return StringUtils.removeBlanks(nickName);
    }

    public UserRealManEntity getRealman() {
        return realman;
    }

    public int getRealmanAuthStatus() {
        // Reads the status from the nested realman object; SimpleUserEntity overrides this with
        // its own field.
        if (getRealman() != null) {
            return getRealman().getAuthStatus();
        } else {
            // 0 when no realman object is present.
            return 0;
        }
    }


    public int getRelation() {
        return relation;
    }


    public String getSalary() {
        return salary;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public TagEntity getUserDefaultTag() {
        // Treats the first tag as the default; null when the list is null or empty.
        return CollectionUtils.isEmpty(userTags) ? null : userTags.get(0);
    }

    /**
     * 获取用户本人的信息内容
     *
     * @return 年龄，男性另有工作、收入，女性另有身高、工作
     */
    public List<String> getUserDescInfo() {
        // An age or height of zero or less counts as missing.
        boolean existAge = age > 0;

        boolean existHeight = height > 0;

        // TextUtils.isEmpty treats both null and "" as missing.
        boolean existJob = !TextUtils.isEmpty(job);
        boolean existSalary = !TextUtils.isEmpty(salary);

        List<String> detailUserInfo = new ArrayList<>();

        // 开始组织如何显示的内容
        if (existAge) {
            // Appends the localized age unit string to the number.
            detailUserInfo.add(age + ResourceUtils.getString(R.string.user_age_unit));
        }
        // Example: with age 28, job "J" and salary "S", a male gives [28+unit, "J", "S"]. With
        // height 165 and gender "F" or null, the same data gives [28+unit, 165+unit, "J"]. Salary
        // only appears for males, height only for others, and the list may be empty.
        if (isMale()) {
            if (existJob) {
                detailUserInfo.add(job);
            }
            if (existSalary) {
                detailUserInfo.add(salary);
            }
        } else {
            if (existHeight) {
                detailUserInfo.add(height + ResourceUtils.getString(R.string.user_height_unit));
            }
            if (existJob) {
                detailUserInfo.add(job);
            }
        }
        return detailUserInfo;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    public List<TagEntity> getUserTags() {
        return userTags;
    }

    public int getUserType() {
        return userType;
    }

    public UserVIPLabelInfo getUserVipLabelInfo() {
        return userVipLabelInfo;
    }

    /**
     * Collects every approved path in list order. Unlike getAvatarList and getAvatarId, there is
     * no default fallback, so the result is empty when nothing is approved. Example:
     * [{a,1},{b,0},{c,1}] gives [a, c].
     */
    public List<String> getValidAvatar() {
        List<String> validAvatar = new ArrayList<>();
        if (avatars != null) {
            for (AvatarEntity avatarEntity : avatars) {
                if (avatarEntity.getAuditStatus() == 1) {
                    validAvatar.add(avatarEntity.getPath());
                }
            }
        }

        return validAvatar;
    }

    public MediaVideoEntity getVideo() {
        return video;
    }

    public UserVoiceEntity getVoiceInfo() {
        return voiceInfo;
    }

    public UserWealthInfo getWealthInfo() {
        return wealthInfo;
    }

    public String getWechat() {
        return wechat;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isHaveAudio() {
        // Needs both a voiceInfo object and a voice URL that StringUtils.isNotEmpty accepts.
        return voiceInfo != null && StringUtils.isNotEmpty(voiceInfo.getVoiceUrl());
    }

    @Override
    public boolean isMale() {
        // Case-sensitive match on "M"; null, "m" or "F" all give false, which sends
        // getUserDescInfo down its non-male branch.
        return TextUtils.equals("M", gender);
    }

    @Override
    public boolean isVisitor() {
        // Instances of this class are never visitors.
        return false;
    }

    public boolean isOfficalAccount() {
        // Only userType 1 counts; any other value, including 0, gives false.
        return userType == 1;
    }

    // 状态缓存有效期为十分钟
    public boolean isStatusCacheValid() {
        // 10 * 60 * 1000 = 600000 ms. With updateTimestamp 1000000, a clock of 1600000 gives true
        // and 1600001 gives false. An unset timestamp of 0 gives false, and a timestamp in the
        // future gives a negative difference and so true.
        return System.currentTimeMillis() - updateTimestamp <= 10 * 60 * 1000;

    }

    public boolean isUserStatusValid() {
        // False only for codes 30 and 40; 0, 10, 20 and any unknown code count as valid.
        return accountStatus != UserConfig.UserStatus.LOGOFFING.getVal()
                && accountStatus != UserConfig.UserStatus.LOGOFF.getVal();
    }

    /**
     * Read by isUserStatusValid; codes follow UserConfig.UserStatus.
     */
    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * A non-empty value here overrides the photo-based URL in getAvatarUrl.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Stored by reference and read by getAvatarId, getAvatarList and getValidAvatar.
     */
    public void setAvatars(List<AvatarEntity> avatars) {
        this.avatars = avatars;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCertificationAuthStatus(int certificationAuthStatus) {
        this.certificationAuthStatus = certificationAuthStatus;
    }

    public void setDatingPurpose(String datingPurpose) {
        this.datingPurpose = datingPurpose;
    }

    /**
     * Becomes the fallback for getAvatarId and the single entry of getAvatarList when avatars is
     * null or empty.
     */
    public void setDefaultAvatarId(String defaultAvatarId) {
        this.defaultAvatarId = defaultAvatarId;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFirstAccostType(int firstAccostType) {
        this.firstAccostType = firstAccostType;
    }

    /**
     * Only "M" makes isMale true.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGroupInfo(GroupEntity groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    /**
     * Shown by getUserDescInfo only for non-male users and only when greater than 0.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntimacy(float intimacy) {
        this.intimacy = intimacy;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setManifesto(String manifesto) {
        this.manifesto = manifesto;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Changes what getRealmanAuthStatus returns; null makes it 0.
     */
    public void setRealman(UserRealManEntity realman) {
        this.realman = realman;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    /**
     * Shown by getUserDescInfo only for male users.
     */
    public void setSalary(String salary) {
        this.salary = salary;
    }

    /**
     * Compared with System.currentTimeMillis() in isStatusCacheValid, so it must be in
     * milliseconds since the epoch.
     */
    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    /**
     * Changes equals and hashCode, so changing it while the entity sits in a HashSet or is a
     * HashMap key makes that entry unreachable.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The first element becomes the result of getUserDefaultTag.
     */
    public void setUserTags(List<TagEntity> userTags) {
        this.userTags = userTags;
    }

    /**
     * A value of 1 makes isOfficalAccount true.
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUserVipLabelInfo(UserVIPLabelInfo userVipLabelInfo) {
        this.userVipLabelInfo = userVipLabelInfo;
    }

    public void setVideo(MediaVideoEntity video) {
        this.video = video;
    }

    /**
     * Decides isHaveAudio together with the voice URL.
     */
    public void setVoiceInfo(UserVoiceEntity voiceInfo) {
        this.voiceInfo = voiceInfo;
    }

    public void setWealthInfo(UserWealthInfo wealthInfo) {
        this.wealthInfo = wealthInfo;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

}
