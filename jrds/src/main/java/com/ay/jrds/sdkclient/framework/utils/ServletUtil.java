/*
 * Sets download headers. Both methods mark the body as octet-stream and give the file name in the
 * UTF-8 filename* form. They differ only in attachment versus inline disposition.
 */
package com.ay.jrds.sdkclient.framework.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletResponse;

/**
 * 响应头工具
 */
public class ServletUtil {

    /**
     * 以附件下载
     */
    public static void setFileDownloadHeader(HttpServletResponse response, String fileName) throws UnsupportedEncodingException {
        response.setContentType("application/octet-stream");
        response.setHeader("Content-Disposition", "attachment;filename*=UTF-8''" + encode(fileName));
    }

    /**
     * 以字节流在页面内打开
     */
    public static void setOctetStreamHeader(HttpServletResponse response, String fileName) throws UnsupportedEncodingException {
        response.setContentType("application/octet-stream");
        response.setHeader("Content-Disposition", "inline;filename*=UTF-8''" + encode(fileName));
    }

    private static String encode(String fileName) throws UnsupportedEncodingException {
        // URLEncoder turns spaces into +, which the filename* form would not read as a space, so +
        // becomes %20; for example, a b.xlsx gives a%20b.xlsx.
        return URLEncoder.encode(fileName, "UTF-8").replace("+", "%20");
    }
}
