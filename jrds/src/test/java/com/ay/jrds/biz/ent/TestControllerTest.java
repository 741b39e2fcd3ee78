/*
 * Downloads the workbook from /exportExcel and reads it back with EasyExcel to check its header
 * and a data row. It then uploads the same bytes to /importExcel and checks the parsed records,
 * testing the two endpoints as a round trip.
 */
package com.ay.jrds.biz.ent;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.endsWith;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alibaba.excel.EasyExcel;
import com.ay.jrds.WebTest;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

class TestControllerTest extends WebTest {

    @Test
    void exportThenImport() throws Exception {
        byte[] xlsx = mvc.perform(get("/exportExcel"))
                .andExpect(header().string("Content-Disposition", endsWith(URLEncoder.encode("这是第一个文件", "UTF-8") + ".xlsx")))
                .andReturn().getResponse().getContentAsByteArray();

        // headRowNumber(0) keeps the header as row 0, so row 3 is the third data row. Each row
        // maps column index to cell text in column order.
        List<Map<Integer, String>> rows = EasyExcel.read(new ByteArrayInputStream(xlsx)).sheet("这是第一个sheet").headRowNumber(0).doReadSync();
        assertEquals(List.of("姓名", "年龄", "邮箱", "地址"), List.copyOf(rows.get(0).values()));
        assertEquals(List.of("carol", "22", "user@mail.example", "上海"), List.copyOf(rows.get(3).values()));

        mvc.perform(multipart("/importExcel").file(new MockMultipartFile("excel", "import.xlsx", null, xlsx)))
                .andExpect(jsonPath("$.data[*].name").value(contains("alice", "bob", "carol")))
                .andExpect(jsonPath("$.data[1].address").value("北京"));
    }
}
