/*
 * Reads, sets and expires cookies on servlet requests and responses. Setting and expiring both
 * scope the cookie to the configured root domain and path "/" with HttpOnly. A browser only
 * replaces or removes a cookie whose domain and path match those it already holds.
 */
package com.ay.jrds.sdkclient.framework.utils;

import com.ay.jrds.sdkclient.framework.constant.enums.SdkClientConstant;

import java.util.Arrays;
import java.util.Optional;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CookieUtil {

	/**
	 * 根据key获取cookie值
	 * @param request
	 * @param key
	 * @return
	 */
	public static String getValue(HttpServletRequest request, String key){
		// getCookies returns null when the request carries no cookies. When several cookies share
		// the name, the first one in request order wins; no match gives null.
		Cookie[] cookies =request.getCookies();
		if(null != cookies ){
			Optional<String> optional = Arrays.stream(cookies)
					.filter(cookie -> key.equals(cookie.getName())).map(cookie -> cookie.getValue())
					.findFirst();
			return null == optional ? null : optional.isPresent() ? optional.get():null;
		}
		return null;
	}

	/**
	 * 设置cookie
	 * @param response
	 * @param key
	 * @param value
	 */
	public static void setValue(HttpServletResponse response,String key,String value) throws Exception {
		Cookie skey = new Cookie(key, value);
		// An empty root_domain setting gives an empty domain here.
		skey.setDomain(ConfigUtil.getRootDomain());
		skey.setHttpOnly(true);
		// The cookie lives 1800 seconds after it is set.
		skey.setMaxAge(SdkClientConstant.COOKIE_EXPIRE_TIME);
		skey.setPath("/");
		response.addCookie(skey);
	}

	/**
	 * 设置cookie失效，退出使用，如果有就将设置cookie失效，如果没有就忽略
	 * @param response
	 * @param key
	 * @param request
	 */
	public static void setExpire(HttpServletRequest request,HttpServletResponse response, String key) throws Exception {
		Cookie[] cookies = request.getCookies();
		if (null == cookies) {
			return;
		}
		// The key is trimmed before comparison here, but getValue compares it as given.
		Optional<Cookie> optionalCookie = Arrays.asList(cookies).stream().filter(cookie -> cookie.getName().equals(key.trim())).findFirst();
		if (optionalCookie.isPresent()) {
			Cookie cookie =  optionalCookie.get();
			// Domain and path are set again because cookies read from a request carry only name
			// and value. Without them, the deletion would not match the cookie set by setValue.
			cookie.setDomain(ConfigUtil.getRootDomain());
			cookie.setHttpOnly(true);
			// A max age of 0 tells the browser to delete the cookie at once.
			cookie.setMaxAge(0);
			cookie.setPath("/");
			response.addCookie(cookie);
		}
	}
}
