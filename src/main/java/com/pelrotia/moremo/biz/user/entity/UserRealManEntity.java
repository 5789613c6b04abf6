/*
 * Serializable holder linking a real-person user's guid to a person id and an integer
 * authentication status, read and written only through plain getters and setters.
 */
package com.pelrotia.moremo.biz.user.entity;

import java.io.Serializable;

public class UserRealManEntity implements Serializable {
    //真人用户唯一id
    private String guid;
    private String personId;
    /**
     * No default is assigned, so this reads 0 until setAuthStatus runs.
     */
    private int authStatus;

    public int getAuthStatus() {
        return authStatus;
    }

    public String getGuid() {
        return guid;
    }

    public String getPersonId() {
        return personId;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }
}
