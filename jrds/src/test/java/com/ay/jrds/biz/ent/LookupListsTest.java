/*
 * Inserts rows owned by lookupTest into the location, industry and affiliation tables and checks
 * the lookup endpoints that serve these lists. Those rows are deleted after each test. The second
 * test sends thirty concurrent requests to the affiliation list and expects every reply to hold
 * both values.
 */
package com.ay.jrds.biz.ent;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.ay.jrds.WebTest;

import java.util.concurrent.Callable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LookupListsTest extends WebTest {

    @AfterEach
    void removeRows() throws Exception {
        for (String table : new String[] {"suozaijiedaoxiangzhe", "jianguanxingye", "lishuguanxi"}) {
            update("DELETE FROM " + DATAPOOL + table + " WHERE owner = 'lookupTest'");
        }
    }

    @Test
    void districtsStreetsIndustriesAndAffiliations() throws Exception {
        // The disabled row is left out of the district list. The shared district appears once
        // although it has two streets, and the order follows PX ascending, PX 1 before PX 2.
        update("INSERT INTO " + DATAPOOL + "suozaijiedaoxiangzhe (owner, SZS, SZQX, SZJD, PX, disable) VALUES"
                + " ('lookupTest', '大连市', '西岗区', '人民广场街道', 2, 0), ('lookupTest', '大连市', '中山区', '桃源街道', 1, 0),"
                + " ('lookupTest', '大连市', '中山区', '青泥洼桥街道', 1, 0), ('lookupTest', '大连市', '沙河口区', '停用街道', 3, 1)");
        update("INSERT INTO " + DATAPOOL + "jianguanxingye (owner, JGHYDL, JGHYXL, JGHYZL) VALUES"
                + " ('lookupTest', '工贸', '冶金', '钢铁'), ('lookupTest', '工贸', '冶金', '铝'),"
                + " ('lookupTest', '工贸', '机械', '机床'), ('lookupTest', '危化', '化工', '炼油')");
        // One value is inserted twice but is expected once, so the list holds distinct values.
        update("INSERT INTO " + DATAPOOL + "lishuguanxi (owner, LSGX) VALUES ('lookupTest', '市级'), ('lookupTest', '区级'), ('lookupTest', '市级')");

        mvc.perform(get("/entRegister/getCityDataSource")).andExpect(jsonPath("$.data[*].SZQX").value(contains("中山区", "西岗区")));
        mvc.perform(get("/entRegister/getStreetDataSource").param("city", "中山区"))
                .andExpect(jsonPath("$.data[*].SZJD").value(containsInAnyOrder("桃源街道", "青泥洼桥街道")));

        mvc.perform(get("/datasource/getHYDLDataSource")).andExpect(jsonPath("$.data[*].JGHYDL").value(containsInAnyOrder("工贸", "危化")));
        // Filtering by one top-level value returns each of its second-level values once, though
        // one has two rows.
        mvc.perform(get("/datasource/getHYZLDataSource").param("JGHYDL", "工贸"))
                .andExpect(jsonPath("$.data[*].JGHYXL").value(containsInAnyOrder("冶金", "机械")));
        // Both filters together narrow the list to the two values under that pair.
        mvc.perform(get("/datasource/getHYXLDataSource").param("JGHYDL", "工贸").param("JGHYZL", "冶金"))
                .andExpect(jsonPath("$.data[*].JGHYZL").value(containsInAnyOrder("钢铁", "铝")));
        mvc.perform(get("/datasource/getLSGXDataSource")).andExpect(jsonPath("$.data[*].LSGX").value(containsInAnyOrder("市级", "区级")));
    }

    @Test
    void parallelRequestsEachGetTheList() throws Exception {
        update("INSERT INTO " + DATAPOOL + "lishuguanxi (owner, LSGX) VALUES ('lookupTest', '市级'), ('lookupTest', '区级')");
        Callable<Object> request = () -> mvc.perform(get("/datasource/getLSGXDataSource"))
                .andExpect(jsonPath("$.data[*].LSGX").value(containsInAnyOrder("市级", "区级")));
        // Thirty threads for thirty runs let all the requests overlap, and any failed expectation
        // fails the test through inParallel.
        inParallel(30, 30, request);
    }
}
