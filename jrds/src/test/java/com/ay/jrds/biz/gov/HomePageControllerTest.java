/*
 * Tests the home-page allocation summary and the insertTest endpoint for user homeTest. Before
 * each test the user is created, given a grid and signed in. Afterwards the user, rows owned by
 * homeTest and attachment row 2 are deleted. The allocation test places rows inside and outside
 * the grid and year and checks the sums and counts.
 */
package com.ay.jrds.biz.gov;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ay.jrds.WebTest;

import java.util.Map;

import javax.servlet.http.Cookie;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HomePageControllerTest extends WebTest {

    private Cookie session;

    @BeforeEach
    void signInWithGrid() throws Exception {
        addUser("homeTest", "secret");
        // The city, district and comma-separated teshuwangge streets form the grid, and the
        // expectations below count only rows in those two streets.
        update("UPDATE sys_user_base SET WGXX = '大连市', WGXX2 = '中山区', teshuwangge = '桃源街道,青泥洼桥街道' WHERE user_id = 'homeTest'");
        session = signIn("homeTest", "secret");
    }

    @AfterEach
    void removeRows() throws Exception {
        removeUser("homeTest");
        for (String table : new String[] {"wanggehuazhibiaofenp", "qiyejibenxinxi", "yinhuandengjianjianc", "kuaisudengji"}) {
            update("DELETE FROM " + DATAPOOL + table + " WHERE owner = 'homeTest'");
        }
        // The attachment row is removed by its fixed id because insertTest writes row 2.
        update("DELETE FROM " + DATAPOOL + "fujian WHERE id = 2");
    }

    @Test
    void allocationOfTheUsersGrid() throws Exception {
        // Only the grid streets in the requested year count: XXSBZB 10 + 5 = 15, SBNXX 4 + 1 = 5
        // and XBNYH 12 + 0 = 12. The other street and the other year, each 100, are left out.
        update("INSERT INTO " + DATAPOOL + "wanggehuazhibiaofenp (owner, ND, WG2, WG3, XXSBZB, YHSBZB, SBNXX, SBNYH, XBN, XBNYH) VALUES"
                + " ('homeTest', '2024', '中山区', '桃源街道', 10, 20, 4, 8, 6, 12), ('homeTest', '2024', '中山区', '青泥洼桥街道', 5, 0, 1, 0, 0, 0),"
                + " ('homeTest', '2024', '中山区', '其他街道', 100, 100, 0, 0, 0, 0), ('homeTest', '2023', '中山区', '桃源街道', 100, 100, 0, 0, 0, 0)");
        // Three enterprises lie in the grid streets, giving countXX 3, and 3 over XXSBZB 15 gives
        // the expected 20.00%.
        update("INSERT INTO " + DATAPOOL + "qiyejibenxinxi (owner, FPWG1, FPWG2, FPWG3, TJZT, TBSJ) VALUES"
                + " ('homeTest', '大连市', '中山区', '桃源街道', '已上报', '2024-03-01'), ('homeTest', '大连市', '中山区', '桃源街道', '未上报', NULL),"
                + " ('homeTest', '大连市', '中山区', '青泥洼桥街道', '已上报', '2024-09-01'), ('homeTest', '大连市', '中山区', '其他街道', '已上报', '2024-03-01')");
        // The two check rows plus the one kuaisudengji row of the requested year give countYH 3,
        // and 3 over YHSBZB 20 gives 15.00%.
        update("INSERT INTO " + DATAPOOL + "yinhuandengjianjianc (owner, WG2, WG3, PCRQ) VALUES"
                + " ('homeTest', '中山区', '桃源街道', '2024-02-01'), ('homeTest', '中山区', '青泥洼桥街道', '2024-08-01')");
        update("INSERT INTO " + DATAPOOL + "kuaisudengji (owner, WG1, WG2, WG3, created_at) VALUES"
                + " ('homeTest', '大连市', '中山区', '桃源街道', '2024-05-01'), ('homeTest', '大连市', '中山区', '桃源街道', '2023-05-01')");

        mvc.perform(get("/homePageApi/queryAllocation").param("year", "2024").cookie(session))
                .andExpect(jsonPath("$.data.XXSBZB").value(15)).andExpect(jsonPath("$.data.YHSBZB").value(20))
                .andExpect(jsonPath("$.data.SBNXX").value(5)).andExpect(jsonPath("$.data.XBNYH").value(12))
                .andExpect(jsonPath("$.data.countXX").value(3)).andExpect(jsonPath("$.data.countXXSBN").value(1))
                .andExpect(jsonPath("$.data.countXXXBN").value(1)).andExpect(jsonPath("$.data.xxPersent").value("20.00%"))
                .andExpect(jsonPath("$.data.countYH").value(3)).andExpect(jsonPath("$.data.countYHSBN").value(2))
                .andExpect(jsonPath("$.data.yhPersent").value("15.00%")).andExpect(jsonPath("$.data.max").value(30.0));

        // A blank year is refused with a message instead of a summary.
        mvc.perform(get("/homePageApi/queryAllocation").param("year", " ").cookie(session))
                .andExpect(jsonPath("$.msg").value("年分必填!"));
    }

    @Test
    void specialGridPairWithoutStreetMatchesNoTarget() throws Exception {
        update("UPDATE sys_user_base SET WGXX = 'WG01', WGXX2 = NULL, teshuwangge = '中山区,青泥洼桥' WHERE user_id = 'homeTest'");
        // The expected 40 shows that the row matched on its street counts, while the row with the
        // district and a null street, 1000, does not.
        update("INSERT INTO " + DATAPOOL + "wanggehuazhibiaofenp (owner, ND, WG2, WG3, XXSBZB, YHSBZB, SBNXX, SBNYH, XBN, XBNYH) VALUES"
                + " ('homeTest', '2026', '大连市安监局', '青泥洼桥', 40, 0, 0, 0, 0, 0), ('homeTest', '2026', '中山区', NULL, 1000, 0, 0, 0, 0, 0)");

        mvc.perform(get("/homePageApi/queryAllocation").param("year", "2026").cookie(session))
                .andExpect(jsonPath("$.data.XXSBZB").value(40));
    }

    @Test
    void insertTestUpdatesRowTwoThroughTheMapper() throws Exception {
        update("INSERT INTO " + DATAPOOL + "fujian (id, name, fileSize, disable) VALUES (2, 'homeTest', '1B', 0)");

        // GET is refused with 405 and the row stays unchanged, so only POST reaches the write.
        mvc.perform(get("/homePageApi/insertTest").cookie(session)).andExpect(status().isMethodNotAllowed());
        assertEquals("1B", query("SELECT fileSize FROM " + DATAPOOL + "fujian WHERE id = 2").get(0).get("fileSize"));

        // The POST writes fixed values into row 2, sets disable to 1 and leaves name as it was.
        mvc.perform(post("/homePageApi/insertTest").cookie(session));

        Map<String, Object> row = query("SELECT * FROM " + DATAPOOL + "fujian WHERE id = 2").get(0);
        assertEquals("2121", row.get("realName"));
        assertEquals("212", row.get("fileSize"));
        assertEquals(222L, row.get("fkId"));
        assertEquals(1, row.get("disable"));
        assertEquals("homeTest", row.get("name"));
    }
}
