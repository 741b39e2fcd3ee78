/*
 * Serializable login form holding a user name, password and client IP, with plain accessors and no
 * checks.
 */
package com.ay.jrds.sdkclient.entity;

import java.io.Serializable;

/**
 * 登录用户
 */
public class User implements Serializable {

    private String userName;

    private String password;

    /**
     * Client IP is not derived here; it stays null until a caller sets it, for example from the
     * current request.
     */
    private String clientIp;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }
}
