/*
 * Holds what a profile page shows beyond the base user fields: gift, moment and guard-member lists
 * and counts, cover video URLs, coin and threshold values, and a summary of the top-spot user.
 * Every field is public, and each class here is Serializable with a fixed serialVersionUID, so
 * serialized data stays readable as long as the fields stay compatible.
 */
package com.pelrotia.moremo.biz.user.profile.bean;

import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.biz.user.entity.UserGiftEntity;

import java.io.Serializable;
import java.util.List;

public class ProfileBean extends UserEntity implements Serializable {
    /**
     * Changing this value makes ProfileBean data serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 4530620362883963653L;

    public int angelThreshold;
    public List<String> coverVideoFeedUrlList;
    public List<UserGiftEntity> giftList;
    public int guardMemberCount;
    public List<GuardMemberInfo> guardMemberInfo;
    public int momentCount;
    public List<String> momentHeadPics;
    public List<SimpleFriendPicItem> momentPicListV2;
    public int presentCoin;

    public TopSpot topSpot;

    public static class GuardMemberInfo implements Serializable {
        private static final long serialVersionUID = 274208805565099558L;
        public String avatar;
        public String uid;
    }

    /**
     * Pairs a type code with a value string; the codes are not defined here.
     */
    public static class SimpleFriendPicItem implements Serializable {
        private static final long serialVersionUID = 4870908082003643554L;
        public int type;
        public String value;
    }

    /**
     * A flat summary of one user, kept separate from the profile's own inherited user fields.
     */
    public static class TopSpot implements Serializable {
        private static final long serialVersionUID = 7252872024318073466L;

        public String avatar;
        public String gradeDesc;
        public String headwear;
        public String nickname;
        public String sex;
        public String uid;
    }
}
