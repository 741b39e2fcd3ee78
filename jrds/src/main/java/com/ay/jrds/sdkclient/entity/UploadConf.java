/*
 * Attachment storage settings: FTP host, port and credentials, the storage mode, a local storage
 * directory and a preview temp directory. It is a plain holder with no defaults beyond Java's. An
 * unset port or mode reads as 0, which matches none of the documented modes.
 */
package com.ay.jrds.sdkclient.entity;

/**
 * 附件存储配置
 */
public class UploadConf {

    private String ftpIp;

    private int ftpPort;

    private String ftpUser;

    private String ftpPwd;

    /**
     * 存储模式：1 FTP，2 本地目录，3 阿里云OSS
     */
    private int storageMode;

    /**
     * 本地存储目录，以/结尾
     */
    private String storagePath;

    /**
     * 预览临时目录
     */
    private String tempPreviewPath;

    public String getFtpIp() {
        return ftpIp;
    }

    public void setFtpIp(String ftpIp) {
        this.ftpIp = ftpIp;
    }

    public int getFtpPort() {
        return ftpPort;
    }

    public void setFtpPort(int ftpPort) {
        this.ftpPort = ftpPort;
    }

    public String getFtpUser() {
        return ftpUser;
    }

    public void setFtpUser(String ftpUser) {
        this.ftpUser = ftpUser;
    }

    public String getFtpPwd() {
        return ftpPwd;
    }

    public void setFtpPwd(String ftpPwd) {
        this.ftpPwd = ftpPwd;
    }

    public int getStorageMode() {
        return storageMode;
    }

    public void setStorageMode(int storageMode) {
        this.storageMode = storageMode;
    }

    public String getStoragePath() {
        return storagePath;
    }

    /**
     * The path is stored exactly as given and no trailing slash is added here, so callers that
     * append a file name must rely on the value already ending in one.
     */
    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public String getTempPreviewPath() {
        return tempPreviewPath;
    }

    public void setTempPreviewPath(String tempPreviewPath) {
        this.tempPreviewPath = tempPreviewPath;
    }
}
