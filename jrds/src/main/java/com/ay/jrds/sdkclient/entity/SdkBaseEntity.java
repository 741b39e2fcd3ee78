/*
 * Common columns for data-pool records: id, creator, modifier, created and last-modified times,
 * modify method, two application keys and a disable flag. Field names use underscores and the
 * accessors keep them, for example getLast_modified for last_modified. Copying by property name
 * therefore matches these exact names, and renaming a field changes its property name.
 */
package com.ay.jrds.sdkclient.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * sdk数据池表的公共字段（BeanUtils按字段名读写，故不声明静态字段）
 */
public class SdkBaseEntity implements Serializable {

    /**
     * Integer id shared by every subclass, kept alongside any extra key fields they add.
     */
    private Integer id;

    /**
     * 创建人
     */
    private String owner;

    /**
     * 修改人
     */
    private String modifier;

    /**
     * 最后修改时间
     */
    private Date last_modified;

    /**
     * 创建时间
     */
    private Date created_at;

    /**
     * 修改方法
     */
    private String modified_method;

    /**
     * Application key and its extension key are opaque strings; nothing here checks or derives
     * them.
     */
    private String app_key;

    private String app_extend_key;

    /**
     * 是否禁用：0启用
     */
    private Integer disable;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public Date getLast_modified() {
        return last_modified;
    }

    /**
     * Dates are stored by reference, so a caller that changes the Date afterwards changes this
     * record too.
     */
    public void setLast_modified(Date last_modified) {
        this.last_modified = last_modified;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public String getModified_method() {
        return modified_method;
    }

    public void setModified_method(String modified_method) {
        this.modified_method = modified_method;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getApp_extend_key() {
        return app_extend_key;
    }

    public void setApp_extend_key(String app_extend_key) {
        this.app_extend_key = app_extend_key;
    }

    public Integer getDisable() {
        return disable;
    }

    /**
     * Per the field note, 0 means enabled; other values are not interpreted here, and null means
     * unset.
     */
    public void setDisable(Integer disable) {
        this.disable = disable;
    }
}
