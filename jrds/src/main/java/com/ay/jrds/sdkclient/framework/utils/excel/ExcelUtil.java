/*
 * Wraps EasyExcel for web import and export. Writing sets download headers, then streams the list
 * to the response through a writer that is returned still open. Reading parses the first sheet of
 * an uploaded file into objects of the model's class, which must carry the header mapping.
 */
package com.ay.jrds.sdkclient.framework.utils.excel;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.ay.jrds.sdkclient.framework.utils.ServletUtil;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

/**
 * excel导入导出(EasyExcel)，model为行模型的实例，决定列与表头
 */
public class ExcelUtil {

    /**
     * 把list写入名为sheetName的sheet，以fileName.xlsx下载；调用方需finish()返回的writer
     */
    public static ExcelWriter writeExcelWithSheets(HttpServletResponse response, List<?> list, String fileName,
            String sheetName, Object model) throws IOException {
        // Headers must be set before anything is written to the output stream, or they no longer
        // reach the client.
        ServletUtil.setFileDownloadHeader(response, fileName + ".xlsx");
        ExcelWriter writer = EasyExcel.write(response.getOutputStream(), model.getClass()).build();
        WriteSheet writeSheet = EasyExcel.writerSheet(sheetName).build();
        writer.write(list, writeSheet);
        return writer;
    }

    /**
     * 读取第一个sheet的所有行
     */
    public static List<Object> readExcel(MultipartFile excel, Object model) {
        try {
            return EasyExcel.read(excel.getInputStream()).head(model.getClass()).sheet().doReadSync();
        } catch (IOException e) {
            // The IOException is rethrown unchecked as ExcelException, carrying only its message.
            throw new ExcelException("读取excel失败: " + e.getMessage());
        }
    }
}
