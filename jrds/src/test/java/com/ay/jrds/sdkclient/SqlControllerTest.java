/*
 * Runs one row through the SQL controller: add, query by parameters, query by id, update and
 * delete. Results are checked through the JSON replies and through direct JDBC reads. The text
 * values contain an apostrophe, so each step also shows it is stored and matched intact. Rows
 * owned by sqlTest are deleted after each test.
 */
package com.ay.jrds.sdkclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.ay.jrds.WebTest;
import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SqlControllerTest extends WebTest {

    private static final String TABLE = "ent_anquanwuyouwan1_datapool_a20zhongshanghaileixi";

    @AfterEach
    void removeRows() throws Exception {
        update("DELETE FROM " + TABLE + " WHERE owner = 'sqlTest'");
    }

    @Test
    void addQueryUpdateDelete() throws Exception {
        // createdAt is sent as a fourteen-digit string and is used again below as a query filter.
        mvc.perform(post("/sqlController/add").param("owner", "sqlTest").param("shanghaileixing", "摔伤")
                .param("neirong", "O'Neil的初稿").param("disable", "0").param("createdAt", "20241212103000"))
                .andExpect(jsonPath("$.data").value(1));

        String rows = mvc.perform(post("/sqlController/queryByParams").param("owner", "sqlTest").param("disable", "0")
                .param("neirong", "O'Neil的初稿").param("createdAt", "20241212103000"))
                .andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].shanghaileixing").value("摔伤"))
                .andReturn().getResponse().getContentAsString();
        // The generated id comes from the query reply because the add call returns only the count,
        // 1.
        String id = JsonPath.read(rows, "$.data[0].id").toString();

        mvc.perform(post("/sqlController/queryById").param("id", id))
                .andExpect(jsonPath("$.data.neirong").value("O'Neil的初稿"));

        mvc.perform(post("/sqlController/updateById").param("id", id).param("neirong", "O'Neil的定稿"))
                .andExpect(jsonPath("$.data").value(1));
        assertEquals("O'Neil的定稿", query("SELECT neirong FROM " + TABLE + " WHERE id = ?", id).get(0).get("neirong"));

        // deleteByIds answers with the count as the string "1", while add and update return the
        // number 1.
        mvc.perform(post("/sqlController/deleteByIds").param("ids", id))
                .andExpect(jsonPath("$.data").value("1"));
        assertTrue(query("SELECT id FROM " + TABLE + " WHERE id = ?", id).isEmpty());
        mvc.perform(post("/sqlController/queryById").param("id", id)).andExpect(jsonPath("$.msg").value("数据不存在"));
    }

    @Test
    void missingIdsAreRefused() throws Exception {
        // With no id parameter both endpoints refuse with the same empty-ids message.
        mvc.perform(post("/sqlController/queryById")).andExpect(jsonPath("$.msg").value("ids编号集合不能为空"));
        mvc.perform(post("/sqlController/deleteByIds")).andExpect(jsonPath("$.msg").value("ids编号集合不能为空"));
    }
}
