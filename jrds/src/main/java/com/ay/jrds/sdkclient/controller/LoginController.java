/*
 * Handles login and logout over HTTP using a session cookie whose name comes from
 * SdkClientConstant.PHPSESSID. Login stamps the caller's IP onto the bound User and asks
 * UserService for a session id. When an id comes back, it is stored in the cookie and the
 * configured success URL is returned in the JSON result. Logout expires the same cookie and
 * returns the configured login URL. getRequest reads the current request from Spring's
 * thread-bound request attributes.
 */
package com.ay.jrds.sdkclient.controller;

import com.ay.jrds.sdkclient.entity.User;
import com.ay.jrds.sdkclient.framework.constant.enums.SdkClientConstant;
import com.ay.jrds.sdkclient.framework.result.JsonResult;
import com.ay.jrds.sdkclient.framework.utils.CookieUtil;
import com.ay.jrds.sdkclient.service.UserService;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@RestController
public class LoginController {

    private Logger logger;

    /**
     * Read from the auth.successUrl property at injection and returned as the payload of a
     * successful login.
     */
    @Value("${auth.successUrl}")
    private String successUrl;

    /**
     * Read from the auth.loginUrl property and returned as the payload of a logout.
     */
    @Value("${auth.loginUrl}")
    private String loginUrl;

    @Autowired
    UserService userService;

    public LoginController() {
        System.out.println("LoginController init.");
        this.logger = LogManager.getLogger(LoginController.class);
    }

    @RequestMapping("/login")
    public JsonResult login(HttpServletRequest request, HttpServletResponse response, User user, String origin) throws Exception {
        // This overwrites any clientIp bound from request parameters, so the value always comes
        // from the connection. Behind a proxy, this is the proxy's address.
        user.setClientIp(request.getRemoteAddr());

        String sessionId = userService.login(user);

        // A null session id means the login was refused; in that case no cookie is written.
        if (sessionId != null) {
            CookieUtil.setValue(response, SdkClientConstant.PHPSESSID, sessionId);
            return JsonResult.success(successUrl);
        } else {
            return JsonResult.fail();
        }

    }

    @RequestMapping("/register")
    public JsonResult register(@RequestParam Map<String, Object> params, HttpServletRequest request, HttpServletResponse response) {

        return JsonResult.success();
    }

    @GetMapping("/logout")
    public JsonResult logout(HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Only the client cookie is expired here; nothing in this method ends the session on the
        // service side.
        CookieUtil.setExpire(request, response, SdkClientConstant.PHPSESSID);
        return JsonResult.success(loginUrl);
    }


    public User getUser() {
        User user = new User();
        return user;
    }

    public HttpServletRequest getRequest() {
        // RequestContextHolder returns null when no request is bound to the current thread, so
        // calling this outside a request thread throws NullPointerException.
        return ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
    }
}
