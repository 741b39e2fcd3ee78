/*
 * Runs the upload round trip in storage mode 1 against an in-process MockFtpServer on a free port.
 * Stored files are read back from its in-memory file system under /upload. An extra test breaks
 * the FTP login and checks that the upload reports failure and leaves no attachment row.
 */
package com.ay.jrds.sdkclient.upload;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * Storage mode 1: FTP, served in-process by MockFtpServer.
 */
class FtpUploadTest extends UploadRoundTrip {

    /**
     * The server is static, so the server started in storage() is the one stored() reads from for
     * all tests of the class.
     */
    static final FakeFtpServer FTP = new FakeFtpServer();

    @DynamicPropertySource
    static void storage(DynamicPropertyRegistry registry) throws Exception {
        UnixFakeFileSystem fileSystem = new UnixFakeFileSystem();
        fileSystem.add(new DirectoryEntry("/"));
        FTP.setFileSystem(fileSystem);
        FTP.addUserAccount(new UserAccount("ftpuser", "ftppwd", "/"));
        // Port 0 lets the server choose a free port, and the loop waits until it is started before
        // that port goes into the properties.
        FTP.setServerControlPort(0);
        FTP.start();
        while (!FTP.isStarted()) {
            Thread.sleep(10);
        }
        registry.add("annex.storage.mode", () -> "1");
        registry.add("annex.storage.ftp.port", FTP::getServerControlPort);
    }

    @Override
    byte[] stored(String name, String fkId) throws Exception {
        // Files are stored as fkId_name under /upload, and a missing entry gives null.
        FileEntry entry = (FileEntry) FTP.getFileSystem().getEntry("/upload/" + fkId + "_" + name);
        return entry == null ? null : entry.createInputStream().readAllBytes();
    }

    @Test
    void uploadWithRefusedLoginFails() throws Exception {
        String name = "uploadTest" + System.nanoTime() + ".txt";
        // The changed password makes the application's login fail, and finally restores it so
        // later tests can log in.
        FTP.getUserAccount("ftpuser").setPassword("changed");
        try {
            mvc.perform(multipart("/upload/uploadFile").file(new MockMultipartFile("files", name, "text/plain", "x".getBytes())))
                    .andExpect(jsonPath("$.msg").value("上传失败"));
        } finally {
            FTP.getUserAccount("ftpuser").setPassword("ftppwd");
        }
        assertTrue(query("SELECT id FROM " + DATAPOOL + "fujian WHERE name = ?", name).isEmpty());
    }
}
