package com.ay.jrds.sdkclient.service.impl;

import com.aliyun.oss.OSSClient;
import com.aliyun.oss.model.OSSObject;
import com.ay.jrds.sdkclient.service.StorageService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * 阿里云OSS对象存储服务
 * */
@Service
public class AliyunStorageServiceImpl implements StorageService {

    //读取OSS Endpoint
    @Value("${aliyun.oss.endpoint}")
    private String endpoint;

    //读取OSS AccessKeyId
    @Value("${aliyun.oss.accessKeyId}")
    private String accessKeyId;

    //读取OSS accessKeySecret
    @Value("${aliyun.oss.accessKeySecret}")
    private String accessKeySecret;

    //读取OSS bucketName
    @Value("${aliyun.oss.bucketName}")
    private String bucketName;

    /**
     * Builds a new client with the configured credentials; each call uses its own client and
     * shuts it down, so concurrent calls never share one.
     */
    private OSSClient initOssClient() {
        return new OSSClient(endpoint, accessKeyId, accessKeySecret);
    }

    /**
     * Returns 1 once the object is stored; a stream that can't be read throws.
     */
    @Override
    public int uploadFile(MultipartFile file, String key) throws IOException {
        OSSClient ossClient = initOssClient();
        try {
            ossClient.putObject(bucketName, key, file.getInputStream());
        } finally {
            // Shuts the client down even when the upload throws.
            ossClient.shutdown();
        }
        return 1;
    }

    /**
     * The object is fetched before the try block, so a failed getObject skips the finally and
     * leaves the client open. A failed copy throws.
     */
    @Override
    public void downloadFile(OutputStream outputStream, String key) {
        OSSClient ossClient = initOssClient();
        OSSObject ossObject = ossClient.getObject(bucketName, key);
        InputStream inputStream = ossObject.getObjectContent();

        try {
            FileCopyUtils.copy(inputStream, outputStream);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            ossClient.shutdown();
        }

    }

    /**
     * No try/finally here: if deleteObject throws, the client is not shut down.
     */
    @Override
    public int deleteFile(String key) {
        OSSClient ossClient = initOssClient();
        ossClient.deleteObject(bucketName, key);
        ossClient.shutdown();
        return 1;
    }

    /**
     * Same steps as downloadFile, streaming the whole object content into the given output stream.
     */
    @Override
    public void preview(OutputStream outputStream, String key) {
        OSSClient ossClient = initOssClient();
        OSSObject ossObject = ossClient.getObject(bucketName, key);
        InputStream inputStream = ossObject.getObjectContent();
        try {
            FileCopyUtils.copy(inputStream, outputStream);
        }catch (IOException e) {
            throw new UncheckedIOException(e);
        }finally {
            ossClient.shutdown();
        }

    }
}
