/*
 * Serializable snapshot of a logged-in user: identity, profile details, enterprise id and session
 * id. Login account, password, pinyin, theme, phone, sex, source channel and birthday have setters
 * but no getters. They can be filled but not read back through this class.
 */
package com.ay.jrds.sdkclient.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 在线用户信息
 */
public class OnlineUserInfo implements Serializable {

    private String userId;

    /**
     * 登录账号
     */
    private String loginUserId;

    private String password;

    private String realName;

    private String pinyin;

    private String theme;

    private String phone;

    /**
     * Sex is a boxed Integer, so it stays null until set.
     */
    private Integer sex;

    /**
     * 来源渠道
     */
    private String ly;

    /**
     * The setter stores the caller's Date object itself, so later changes to that object show
     * through here.
     */
    private Date birthday;

    /**
     * 企业id
     */
    private String entId;

    /**
     * Session id of this login; OnlineUserInfoUtil looks users up by the PHPSESSID cookie value.
     */
    private String sessionId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setLy(String ly) {
        this.ly = ly;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
