/*
 * Starts a JDK HttpServer on the port of the configured platform address and serves fixed bytes
 * under the attachment path. It checks that RestUtil builds the URL from the upload map and
 * returns the file as Base64 keyed by file name. The handler records each path with its Cookie
 * header, so the session is seen sent as PHPSESSID.
 */
package com.ay.jrds.sdkclient;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ay.jrds.sdkclient.framework.utils.RestUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class RestUtilTest {

    @Test
    void fetchesTheAttachmentAsBase64() throws Exception {
        byte[] image = {1, 2, 3, 4};
        Map<String, String> seen = new HashMap<>();
        // the platform's address of application.properties (www_domain)
        HttpServer platform = HttpServer.create(new InetSocketAddress("127.0.0.1", 7930), 0);
        platform.createContext("/api/datacenter/attach/", exchange -> {
            seen.put(exchange.getRequestURI().getPath(), exchange.getRequestHeaders().getFirst("Cookie"));
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        platform.start();
        File downLoadPath = Files.createTempDirectory("download").toFile();
        try {
            Map<String, Object> uploadMap = new HashMap<>(Map.of("tableId", "zhaopian", "fieldId", "ZP", "recordId", 7,
                    "fileName", "a.png", "PHPSESSID", "s1", "downLoadPath", downLoadPath.getPath()));
            // The path is the attach prefix followed by 0, tableId, fieldId, recordId, fileName
            // and a final 1.
            String url = "http://127.0.0.1:7930/api/datacenter/attach/0/zhaopian/ZP/7/a.png/1";
            assertEquals(url, RestUtil.GetImageUrl(uploadMap));

            Map<String, Object> result = RestUtil.GetImageStrFromUrl(uploadMap);
            assertArrayEquals(image, Base64.getDecoder().decode((String) result.get("a.png")));
            assertEquals(Map.of("/api/datacenter/attach/0/zhaopian/ZP/7/a.png/1", "PHPSESSID=s1"), seen);
            // An empty download directory shows no file is left there after the fetch.
            assertEquals(0, downLoadPath.list().length);
        } finally {
            platform.stop(0);
            downLoadPath.delete();
        }
    }
}
