/*
 * Attachment record holding where a file is stored, how it is stored, and its naming, type, size
 * and version details. It inherits the shared pool columns such as id, owner and timestamps from
 * SdkBaseEntity. Every field is a plain getter and setter with no validation. Values that look
 * numeric, such as storage mode and file size, are kept as strings.
 */
package com.ay.jrds.sdkclient.entity;

/**
 * 附件信息（数据池表fujian）
 */
public class AppUploadFileInfo extends SdkBaseEntity {

    /**
     * 附件编号
     */
    private Long fkId;

    /**
     * 存储目录
     */
    private String directory;

    /**
     * 存储模式：1 FTP，2 本地目录，3 阿里云OSS
     */
    private String storageMode;

    /**
     * Content type of the stored file, kept as given; nothing here checks it against the
     * extension.
     */
    private String contentType;

    /**
     * 扩展名
     */
    private String extension;

    /**
     * 名称
     */
    private String name;

    /**
     * 真实名称
     */
    private String realName;

    /**
     * 备注
     */
    private String remark;

    /**
     * 文件大小
     */
    private String fileSize;

    /**
     * 版本
     */
    private String version;

    public Long getFkId() {
        return fkId;
    }

    /**
     * fkId is a Long and separate from the inherited Integer id, so the two keys are set
     * independently.
     */
    public void setFkId(Long fkId) {
        this.fkId = fkId;
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public String getStorageMode() {
        return storageMode;
    }

    /**
     * The mode is a String here, while UploadConf keeps the same setting as an int. Code that
     * compares the two must convert one side, for example the text 2 against the int 2.
     */
    public void setStorageMode(String storageMode) {
        this.storageMode = storageMode;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFileSize() {
        return fileSize;
    }

    /**
     * Size is text, so sorting or summing sizes needs parsing first; a non-numeric value is
     * accepted here.
     */
    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
