/*
 * A serializable family-group response that adds a member list and a signed flag to the
 * GroupEntity fields. Each member pairs a user profile with a numeric role, and the class has only
 * plain getters and setters.
 */
package com.pelrotia.moremo.biz.family.info;

import com.pelrotia.moremo.biz.chat.entity.GroupEntity;
import com.pelrotia.moremo.biz.user.entity.UserEntity;

import java.io.Serializable;
import java.util.List;

public class FamilyInfoResponse extends GroupEntity implements Serializable {
    public class MemberInfo implements Serializable{
        public UserEntity userProfile;
        public Integer role;
    }

    private List<MemberInfo> members;
    private boolean signed;

    public List<MemberInfo> getMembers() {
        return members;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setMembers(List<MemberInfo> members) {
        this.members = members;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }
}
