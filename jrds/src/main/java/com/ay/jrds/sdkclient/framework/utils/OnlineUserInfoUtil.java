/*
 * Finds the user of the current request. It reads the PHPSESSID cookie, fetches UserClientService
 * from the web application context, and asks it for the user of that session. It must run on a
 * request-handling thread, because it reads the request bound to the current thread.
 */
package com.ay.jrds.sdkclient.framework.utils;

import com.ay.jrds.sdkclient.entity.OnlineUserInfo;
import com.ay.jrds.sdkclient.framework.constant.enums.SdkClientConstant;
import com.ay.jrds.sdkclient.thrift.service.UserClientService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 在线用户：当前请求PHPSESSID对应的用户，由用户服务查询
 */
public class OnlineUserInfoUtil {

    /**
     * 无session时返回null
     */
    public static OnlineUserInfo getOnlineUserInfo() throws Exception {
        HttpServletRequest request = RequestUtil.getRequest();
        String sessionId = CookieUtil.getValue(request, SdkClientConstant.PHPSESSID);
        if (sessionId == null) {
            return null;
        }
        // The bean is looked up on each call because this static helper gets no injection; an
        // absent bean makes getBean throw.
        UserClientService userClientService = WebApplicationContextUtils
                .getRequiredWebApplicationContext(request.getServletContext()).getBean(UserClientService.class);
        return userClientService.getOnlineUserInfo(sessionId);
    }
}
