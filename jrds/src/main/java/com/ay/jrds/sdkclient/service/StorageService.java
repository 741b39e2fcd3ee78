package com.ay.jrds.sdkclient.service;

import java.io.IOException;
import java.io.OutputStream;

import org.springframework.web.multipart.MultipartFile;

public interface StorageService {

    /**
     * 上传文件到存储
     * @param file
     * @param storageFileName
     * @throws IOException
     */
    int uploadFile(MultipartFile file,String storageFileName) throws IOException;

    /**
     * 下载存储文件
     * @param outputStream
     * @param storageFileName 存储器文件名称
     */
    void downloadFile(OutputStream outputStream,String storageFileName);

    /**
     * Removes the named stored file and returns an int status.
     */
    int deleteFile(String storageFileName);

    /**
     * 预览上传的文件
     * @param outputStream
     * @param storageFileName
     */
    void preview(OutputStream outputStream, String storageFileName);
}
