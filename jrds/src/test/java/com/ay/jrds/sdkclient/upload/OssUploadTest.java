package com.ay.jrds.sdkclient.upload;

import com.ay.stubs.OssServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * Storage mode 3: Aliyun OSS, served in-process by the OSS stand-in of stubs/.
 */
class OssUploadTest extends UploadRoundTrip {

    static Path folder;

    @DynamicPropertySource
    static void storage(DynamicPropertyRegistry registry) throws Exception {
        folder = Files.createTempDirectory("oss");
        OssServer.start(7920, folder);
        registry.add("annex.storage.mode", () -> "3");
    }

    @Override
    byte[] stored(String name, String fkId) throws Exception {
        // Objects sit in bucket folder jrds keyed by fkId alone, so the name argument is not used
        // here, unlike the local mode.
        Path object = folder.resolve("jrds").resolve(fkId);
        return Files.exists(object) ? Files.readAllBytes(object) : null;
    }
}
