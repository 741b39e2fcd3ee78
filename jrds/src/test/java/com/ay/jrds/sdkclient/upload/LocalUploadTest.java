/*
 * Runs the inherited upload round trip against local-folder storage (mode 2). Before the Spring
 * context starts, it registers a fresh temp directory as the storage path. stored then reads back
 * the file the service wrote there.
 */
package com.ay.jrds.sdkclient.upload;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * Storage mode 2: a local folder.
 */
class LocalUploadTest extends UploadRoundTrip {

    /**
     * Static because the static property method fills it before the context starts, and stored
     * reads it later from each test.
     */
    static Path folder;

    @DynamicPropertySource
    static void storage(DynamicPropertyRegistry registry) throws Exception {
        folder = Files.createTempDirectory("annex");
        registry.add("annex.storage.mode", () -> "2");
        registry.add("annex.storage.path", () -> folder + "/");
    }

    @Override
    byte[] stored(String name, String fkId) throws Exception {
        // The file name is fkId, an underscore, then the original name, which is the same form the
        // base test expects queryFileType to report as realName.
        Path file = folder.resolve(fkId + "_" + name);
        return Files.exists(file) ? Files.readAllBytes(file) : null;
    }

    @Test
    void orgTableIdOfTheTableIdService() throws Exception {
        // Only code 200 in the JSON reply is asserted; the reply's data is not inspected.
        mvc.perform(get("/upload/test1")).andExpect(jsonPath("$.code").value(200));
    }
}
