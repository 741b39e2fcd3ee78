/*
 * Reads the request Spring binds to the current thread; outside request handling the attributes
 * are null and the call throws.
 */
package com.ay.jrds.sdkclient.framework.utils;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 当前请求工具
 */
public class RequestUtil {

    public static HttpServletRequest getRequest() {
        return ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
    }

    /**
     * 当前请求的客户端地址
     */
    public static String getIpAddr() {
        // Address of the direct connection only; forwarding headers are not consulted.
        return getRequest().getRemoteAddr();
    }
}
