/*
 * Renders a captcha image into a shared MockHttpSession and reads the code stored under
 * KAPTCHA_SESSION_KEY. It then checks that a wrong code is refused and the right one passes, at
 * both validation endpoints.
 */
package com.ay.jrds.sdkclient;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.ay.jrds.WebTest;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;

class KaptchaControllerTest extends WebTest {

    @Test
    void renderThenValidate() throws Exception {
        MockHttpSession session = new MockHttpSession();
        mvc.perform(get("/verCode/render").session(session)).andExpect(content().contentType("image/jpeg"));
        // Reading the code from the session lets the test answer without reading the image.
        String code = (String) session.getAttribute("KAPTCHA_SESSION_KEY");

        mvc.perform(get("/verCode/valid").param("code", code + "x").session(session))
                .andExpect(jsonPath("$.msg").value("验证码错误，请重试!"));
        mvc.perform(get("/verCode/valid").param("code", code).session(session))
                .andExpect(jsonPath("$.code").value(200));

        // After a new render the code is read from the session again rather than reusing the first
        // one.
        mvc.perform(get("/verCode/render").session(session));
        mvc.perform(post("/verCode/validTime").param("code", (String) session.getAttribute("KAPTCHA_SESSION_KEY")).session(session))
                .andExpect(jsonPath("$.code").value(200));
    }
}
