/*
 * Parameter object for database-API calls on one table: the audit columns, the injury-type and
 * content fields, and a list of ids for deletes. It uses camelCase names and stores times as Long
 * numbers in digit form rather than Date. Values copied to or from SdkBaseEntity, whose names use
 * underscores and whose times are Date, therefore need mapping and conversion.
 */
package com.ay.jrds.sdkclient.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 数据库api的参数（表a20zhongshanghaileixi），字符串值按sql字面量传入
 */
public class SqlEntity implements Serializable {

    /**
     * Single id, kept apart from ids, which holds the set to delete; nothing here keeps the two
     * consistent.
     */
    private Integer id;

    /**
     * 删除的id集合
     */
    private List<Integer> ids;

    private String owner;

    private String modifier;

    /**
     * 数字形式的时间，如20241212103000
     */
    private Long lastModified;

    /**
     * 数字形式的时间，如20241212103000
     */
    private Long createdAt;

    private String modifiedMethod;

    private String appKey;

    private String appExtendKey;

    /**
     * Disable flag as a boxed Integer, like SdkBaseEntity.disable, so null stays distinct from 0.
     */
    private Integer disable;

    /**
     * 伤害类型
     */
    private String shanghaileixing;

    /**
     * 内容
     */
    private String neirong;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public List<Integer> getIds() {
        return ids;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this entity.
     */
    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public Long getLastModified() {
        return lastModified;
    }

    /**
     * The digits run from year down to second, so within this format a larger number is always a
     * later time, and plain numeric comparison orders records correctly.
     */
    public void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public String getModifiedMethod() {
        return modifiedMethod;
    }

    public void setModifiedMethod(String modifiedMethod) {
        this.modifiedMethod = modifiedMethod;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppExtendKey() {
        return appExtendKey;
    }

    public void setAppExtendKey(String appExtendKey) {
        this.appExtendKey = appExtendKey;
    }

    public Integer getDisable() {
        return disable;
    }

    public void setDisable(Integer disable) {
        this.disable = disable;
    }

    public String getShanghaileixing() {
        return shanghaileixing;
    }

    public void setShanghaileixing(String shanghaileixing) {
        this.shanghaileixing = shanghaileixing;
    }

    public String getNeirong() {
        return neirong;
    }

    public void setNeirong(String neirong) {
        this.neirong = neirong;
    }
}
