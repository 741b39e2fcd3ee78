/*
 * Declares the user operations: getting a platform token, logging a user in for a session id, and
 * encoding a user's password.
 */
package com.ay.jrds.sdkclient.service;

import com.ay.jrds.sdkclient.entity.User;

/**
 * 用户服务：令牌、登录、密码加密
 */
public interface UserService {

    String getToken() throws Exception;

    /**
     * 登录成功返回sessionId，失败返回null
     */
    String login(User user) throws Exception;

    String encodePassword(User user) throws Exception;
}
