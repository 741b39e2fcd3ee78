package com.ay.jrds.sdkclient.service.impl;

import com.aliyun.oss.OSSClient;
import com.aliyun.oss.model.OSSObject;
import com.ay.jrds.sdkclient.service.StorageService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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
     * Shared field, created lazily on first use and reset to null after each call, so every
     * operation gets a fresh client.
     */
    OSSClient ossClient;

    /**
     * Builds a client only when none is held, so a call made after a reset opens a new connection
     * with the configured credentials.
     */
    private void initOssClient() {
        if (null == ossClient) {
            ossClient = new OSSClient(endpoint, accessKeyId, accessKeySecret);
        }
    }

    /**
     * Returns 1 whether or not the stream could be read, so callers can't tell success from
     * failure by the result.
     */
    @Override
    public int uploadFile(MultipartFile file, String key) {
        initOssClient();
        try {
            ossClient.putObject(bucketName, key, file.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
            return 1;
        } finally {
            // Shuts the client down even when the upload throws, then clears it so the next call
            // rebuilds it instead of using a closed client.
            ossClient.shutdown();
            ossClient = null;
        }
        return 1;
    }

    /**
     * The object is fetched before the try block, so a failed getObject skips the finally and
     * leaves the client open and set.
     */
    @Override
    public void downloadFile(OutputStream outputStream, String key) {
        initOssClient();
        OSSObject ossObject = ossClient.getObject(bucketName, key);
        InputStream inputStream = ossObject.getObjectContent();

        try {
            FileCopyUtils.copy(inputStream, outputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            ossClient.shutdown();
            ossClient = null;
        }

    }

    /**
     * No try/finally here: if deleteObject throws, the client stays open and is reused by the next
     * call.
     */
    @Override
    public int deleteFile(String key) {
        initOssClient();
        ossClient.deleteObject(bucketName, key);
        ossClient.shutdown();
        ossClient = null;
        return 1;
    }

    /**
     * Same steps as downloadFile, streaming the whole object content into the given output stream.
     */
    @Override
    public void preview(OutputStream outputStream, String key) {
        initOssClient();
        OSSObject ossObject = ossClient.getObject(bucketName, key);
        InputStream inputStream = ossObject.getObjectContent();
        try {
            FileCopyUtils.copy(inputStream, outputStream);
        }catch (IOException e) {
            e.printStackTrace();
        }finally {
            ossClient.shutdown();
            ossClient = null;
        }

    }
}
