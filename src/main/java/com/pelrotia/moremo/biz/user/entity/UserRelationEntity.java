/*
 * Serializable record of one relation from an owner id to a remote id, carrying an accost type, a
 * guard type, a float intimacy value and a relation code. It is built either all at once through
 * the seven-argument constructor or empty through the no-argument constructor and then filled with
 * setters. Nothing here checks values or ties fields to one another.
 */
package com.pelrotia.moremo.biz.user.entity;

import java.io.Serializable;

public class UserRelationEntity implements Serializable {

    /**
     * A fixed serialVersionUID lets Java serialization keep reading instances written earlier
     * while the field layout stays compatible; changing it makes old serialized data fail to load.
     */
    private static final long serialVersionUID = -5333584549780607262L;

    /**
     * Boxed, so it stays null after the no-argument constructor, while the primitive fields start
     * at 0 or 0.0f.
     */
    private Long id;
    private int firstAccostType;
    private int guardType;
    private float intimacy;
    private int relation;
    private String ownerId;
    private String remoteId;

    /**
     * Arguments map one-to-one onto fields in declaration order, so swapping the two String ids or
     * the int codes compiles silently.
     */
    public UserRelationEntity(Long id, int firstAccostType, int guardType, float intimacy, int relation, String ownerId, String remoteId) {
        this.id = id;
        this.firstAccostType = firstAccostType;
        this.guardType = guardType;
        this.intimacy = intimacy;
        this.relation = relation;
        this.ownerId = ownerId;
        this.remoteId = remoteId;
    }

    public int getFirstAccostType() {
        return firstAccostType;
    }

    public int getGuardType() {
        return guardType;
    }

    public Long getId() {
        return id;
    }

    public float getIntimacy() {
        return intimacy;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public int getRelation() {
        return relation;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setFirstAccostType(int firstAccostType) {
        this.firstAccostType = firstAccostType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntimacy(float intimacy) {
        this.intimacy = intimacy;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public UserRelationEntity() {
    }
}
