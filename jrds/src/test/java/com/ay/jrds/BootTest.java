/*
 * Boots the whole application through the WebTest setup and checks that GET /testBoot answers with
 * the body 123456.
 */
package com.ay.jrds;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import org.junit.jupiter.api.Test;

class BootTest extends WebTest {

    @Test
    void startsAndAnswers() throws Exception {
        mvc.perform(get("/testBoot")).andExpect(content().string("123456"));
    }
}
