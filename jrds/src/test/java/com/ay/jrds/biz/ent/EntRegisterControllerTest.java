/*
 * Exercises the enterprise registration endpoints against rows inserted under owner regTest: the
 * name check, the credit-number check for both code types, and renaming a signed-in user's
 * enterprise. After each test those rows and user MB0000002 are deleted, so runs do not see each
 * other's data.
 */
package com.ay.jrds.biz.ent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.ay.jrds.WebTest;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;

class EntRegisterControllerTest extends WebTest {

    @AfterEach
    void removeRows() throws Exception {
        update("DELETE FROM " + DATAPOOL + "qiyejibenxinxi WHERE owner = 'regTest'");
        update("DELETE FROM " + DATAPOOL + "gongshangshujubiao WHERE owner = 'regTest'");
        removeUser("MB0000002");
    }

    @Test
    void registrationChecks() throws Exception {
        // One enterprise whose name and code are taken, and one with an empty code that the rename
        // later targets.
        update("INSERT INTO " + DATAPOOL + "qiyejibenxinxi (owner, QYMC, JGDMBH, disable) VALUES"
                + " ('regTest', '注册测试公司', '91210200MA0000001X', 0), ('regTest', '示例公司', '', 0)");
        update("INSERT INTO " + DATAPOOL + "gongshangshujubiao (owner, ZZJGDM) VALUES ('regTest', '12345678')");
        // The second credit number checked below contains this user id, and that check expects the
        // existing-user message.
        addUser("MB0000002", "secret");

        mvc.perform(get("/entRegister/checkUserName").param("userName", "注册测试公司"))
                .andExpect(jsonPath("$.msg").value("用户名称己存在"));
        mvc.perform(get("/entRegister/checkUserName").param("userName", "未注册公司"))
                .andExpect(jsonPath("$.data").value("可以注册"));

        checkCreditNumber("统一社会信用代码", "91210200MA0000001X").andExpect(jsonPath("$.msg").value("代码己存在"));
        checkCreditNumber("统一社会信用代码", "91210200MB0000002Y").andExpect(jsonPath("$.msg").value("用户己存在"));
        // The code is sent with a hyphen while the stored ZZJGDM has none, so the expected match
        // implies the hyphen is ignored when comparing.
        checkCreditNumber("组织机构代码", "1234-5678").andExpect(jsonPath("$.msg").value("用户为22万工商用户"));
        checkCreditNumber("组织机构代码", "8765-4321").andExpect(jsonPath("$.data").value("可以注册"));

        // Giving the user the second enterprise's name lets the rename find that row. The two
        // counts then show that only that row was renamed and the first enterprise kept its name.
        update("UPDATE sys_user_base SET real_name = '示例公司' WHERE user_id = 'MB0000002'");
        mvc.perform(post("/entRegister/updateUserName").param("userName", "示例新公司").cookie(signIn("MB0000002", "secret")))
                .andExpect(jsonPath("$.code").value(200));
        assertEquals(1, query("SELECT id FROM " + DATAPOOL + "qiyejibenxinxi WHERE owner = 'regTest' AND QYMC = '示例新公司'").size());
        assertEquals(1, query("SELECT id FROM " + DATAPOOL + "qiyejibenxinxi WHERE owner = 'regTest' AND QYMC = '注册测试公司'").size());
    }

    private ResultActions checkCreditNumber(String dmType, String dmNumber) throws Exception {
        return mvc.perform(post("/entRegister/checkCreditNumber").param("dmType", dmType).param("dmNumber", dmNumber));
    }
}
