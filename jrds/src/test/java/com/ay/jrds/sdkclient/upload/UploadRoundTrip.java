/*
 * Drives the /upload endpoints through MockMvc for whichever storage mode a subclass configures.
 * Each step is checked both in the HTTP replies and through stored, the subclass's direct read of
 * its store. One test takes two files through upload, lookup, download, preview and delete.
 * Another checks that two uploads with the same name stay apart by fkId, and a third uploads
 * concurrently. Every file name starts with uploadTest so that the cleanup after each test can
 * find the rows it left in the fujian table.
 */
package com.ay.jrds.sdkclient.upload;

import static org.hamcrest.Matchers.startsWith;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ay.jrds.WebTest;
import com.jayway.jsonpath.JsonPath;

import java.util.concurrent.Callable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

/**
 * The attachment round trip of /upload, run by one subclass for each storage mode.
 */
abstract class UploadRoundTrip extends WebTest {

    /**
     * The bytes that the mode's store holds for the file, null when it holds none.
     */
    abstract byte[] stored(String name, String fkId) throws Exception;

    /**
     * Runs after every test, passed or failed; it removes database rows only, not the bytes held
     * in the store.
     */
    @AfterEach
    void removeRows() throws Exception {
        update("DELETE FROM " + DATAPOOL + "fujian WHERE name LIKE 'uploadTest%'");
    }

    @Test
    void uploadQueryDownloadPreviewDelete() throws Exception {
        // The System.nanoTime suffix keeps names distinct between tests and runs, so the
        // name-based checks and the cleanup match only records made here.
        String image = "uploadTest" + System.nanoTime() + ".png";
        String note = "uploadTest" + System.nanoTime() + ".txt";
        // Seven bytes, which the service is expected to report as fileSize 7.00B.
        byte[] imageBytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // Both parts share the field name files, and the data array is expected in the order the
        // parts were added, image first.
        String records = mvc.perform(multipart("/upload/uploadFile")
                .file(new MockMultipartFile("files", image, "image/png", imageBytes))
                .file(new MockMultipartFile("files", note, "text/plain", "note".getBytes())))
                .andExpect(jsonPath("$.data[0].name").value(image))
                .andExpect(jsonPath("$.data[0].extension").value("png"))
                .andExpect(jsonPath("$.data[0].fileSize").value("7.00B"))
                .andExpect(jsonPath("$.data[1].name").value(note))
                .andReturn().getResponse().getContentAsString();
        // toString gives the fkId as text whether JsonPath yields it as a number or a string.
        String imageId = JsonPath.read(records, "$.data[0].fkId").toString();
        String noteId = JsonPath.read(records, "$.data[1].fkId").toString();
        assertArrayEquals(imageBytes, stored(image, imageId));
        assertArrayEquals("note".getBytes(), stored(note, noteId));

        // realName is expected as fkId, underscore, original name; for example fkId 5 and name
        // a.png give 5_a.png.
        mvc.perform(get("/upload/queryFileType").param("fkId", imageId)).andExpect(jsonPath("$.data.realName").value(imageId + "_" + image));
        // fkIds takes the ids joined by a comma, and both records must come back.
        mvc.perform(post("/upload/queryUploadFileByIds").param("fkIds", imageId + "," + noteId))
                .andExpect(jsonPath("$.data.length()").value(2));

        mvc.perform(get("/upload/downloadFile").param("fkId", noteId))
                .andExpect(header().string("Content-Disposition", startsWith("attachment")))
                .andExpect(content().bytes("note".getBytes()));
        mvc.perform(get("/upload/preview").param("fkId", imageId)).andExpect(content().bytes(imageBytes));

        mvc.perform(get("/upload/deleteFileById").param("fkId", imageId)).andExpect(jsonPath("$.code").value(200));
        mvc.perform(get("/upload/deleteFileById").param("fkId", noteId)).andExpect(jsonPath("$.code").value(200));
        // After deletion the store must hold nothing for the image.
        assertNull(stored(image, imageId));
        // A deleted fkId must behave as unknown: lookup and a repeat delete report 文件不存在 in msg,
        // while download answers HTTP 404.
        mvc.perform(get("/upload/queryFileType").param("fkId", imageId)).andExpect(jsonPath("$.msg").value("文件不存在"));
        mvc.perform(get("/upload/downloadFile").param("fkId", imageId)).andExpect(status().isNotFound());
        mvc.perform(get("/upload/deleteFileById").param("fkId", imageId)).andExpect(jsonPath("$.msg").value("文件不存在"));
    }

    @Test
    void sameNameUploadsKeepTheirOwnBytes() throws Exception {
        // The same name, without an extension, is used for both parts.
        String name = "uploadTest" + System.nanoTime();
        String records = mvc.perform(multipart("/upload/uploadFile")
                .file(new MockMultipartFile("files", name, "text/plain", "first".getBytes()))
                .file(new MockMultipartFile("files", name, "text/plain", "second".getBytes())))
                .andExpect(jsonPath("$.data.length()").value(2)).andReturn().getResponse().getContentAsString();
        String firstId = JsonPath.read(records, "$.data[0].fkId").toString();
        String secondId = JsonPath.read(records, "$.data[1].fkId").toString();

        // Deleting the first record must leave the second's bytes in place, so the store cannot
        // key objects by name alone.
        mvc.perform(get("/upload/deleteFileById").param("fkId", firstId)).andExpect(jsonPath("$.code").value(200));
        mvc.perform(get("/upload/downloadFile").param("fkId", secondId)).andExpect(content().bytes("second".getBytes()));
        mvc.perform(get("/upload/deleteFileById").param("fkId", secondId)).andExpect(jsonPath("$.code").value(200));
    }

    @Test
    void parallelUploadsAreEachStored() throws Exception {
        // Each run makes its own name and also uses it as the content, so a run that got another
        // upload's bytes fails its own assertion.
        Callable<Object> upload = () -> {
            String name = "uploadTest" + System.nanoTime() + ".txt";
            String records = mvc.perform(multipart("/upload/uploadFile")
                    .file(new MockMultipartFile("files", name, "text/plain", name.getBytes())))
                    .andExpect(jsonPath("$.code").value(200)).andReturn().getResponse().getContentAsString();
            assertArrayEquals(name.getBytes(), stored(name, JsonPath.read(records, "$.data[0].fkId").toString()));
            return null;
        };
        inParallel(12, 24, upload);
    }
}
