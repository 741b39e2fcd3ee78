/*
 * Shared constants: session cookie name and cookie lifetime.
 */
package com.ay.jrds.sdkclient.framework.constant.enums;

public interface SdkClientConstant {

    String PHPSESSID = "PHPSESSID";
    /**
     * 1800 seconds is 30 minutes, used as the cookie max age by CookieUtil.setValue.
     */
    int COOKIE_EXPIRE_TIME = 1800;//单位秒
}
