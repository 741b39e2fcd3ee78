/*
 * Adds a user, signs it in with a wrong and then the right password, and checks the session row
 * and cookie. It then signs out and calls /register. The user and its sessions are removed after
 * the test.
 */
package com.ay.jrds.sdkclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.cookie;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.ay.jrds.WebTest;

import javax.servlet.http.Cookie;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LoginControllerTest extends WebTest {

    @AfterEach
    void removeRows() throws Exception {
        removeUser("loginTest");
    }

    @Test
    void signInAndOut() throws Exception {
        addUser("loginTest", "secret");

        mvc.perform(post("/login").param("userName", "loginTest").param("password", "wrong"))
                .andExpect(jsonPath("$.code").value(500))
                .andExpect(cookie().doesNotExist("PHPSESSID"));

        // The cookie lives 1800 seconds, and its value is the session_id stored for this user.
        Cookie session = mvc.perform(post("/login").param("userName", "loginTest").param("password", "secret"))
                .andExpect(jsonPath("$.data").value("/index.html"))
                .andExpect(cookie().maxAge("PHPSESSID", 1800))
                .andReturn().getResponse().getCookie("PHPSESSID");
        assertEquals("loginTest", query("SELECT user_id FROM sys_user_session WHERE session_id = ?", session.getValue())
                .get(0).get("user_id"));

        // Logout expires the cookie with max age 0 and points the client to the login page.
        mvc.perform(get("/logout").cookie(session))
                .andExpect(jsonPath("$.data").value("/login.html"))
                .andExpect(cookie().maxAge("PHPSESSID", 0));

        mvc.perform(post("/register")).andExpect(jsonPath("$.code").value(200));
    }
}
