/*
 * Reads file storage settings from Spring properties into an UploadConf bean and chooses the
 * StorageService implementation by storage mode.
 */
package com.ay.jrds.sdkclient.framework.config;

import com.ay.jrds.sdkclient.entity.UploadConf;
import com.ay.jrds.sdkclient.service.StorageService;
import com.ay.jrds.sdkclient.service.impl.AliyunStorageServiceImpl;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class UploadConfig {


    /**
     * None of these placeholders has a default, so a missing property stops the application
     * context from starting.
     */
    @Value("${annex.storage.ftp.ip}")
    private String ftpIp;

    @Value("${annex.storage.ftp.port}")
    private int ftpPort;

    @Value("${annex.storage.ftp.user}")
    private String ftpUser;

    @Value("${annex.storage.ftp.pwd}")
    private String ftpPwd;

    /**
     * Spring converts the property text to int, so a non-numeric value also fails at startup; the
     * value is compared against 3 in storageService.
     */
    @Value("${annex.storage.mode}")
    private int storageMode;

    @Value("${annex.storage.path}")
    private String storagePath;

    @Value("${annex.storage.temp_preview_path}")
    private String tempPreviewPath;


    /**
     * Singleton snapshot of the injected values; later property changes are not reflected.
     */
    @Bean
    public UploadConf uploadConf(){
        UploadConf uploadConf = new UploadConf();
        uploadConf.setFtpIp(ftpIp);
        uploadConf.setFtpPort(ftpPort);
        uploadConf.setFtpUser(ftpUser);
        uploadConf.setFtpPwd(ftpPwd);
        uploadConf.setStorageMode(storageMode);
        uploadConf.setStoragePath(storagePath);
        uploadConf.setTempPreviewPath(tempPreviewPath);
        return uploadConf;
    }

    /**
     * Reads storageMode from this configuration instance, so field injection has finished before
     * this bean method runs.
     */
    @Bean
    public StorageService storageService(){

        StorageService storageService = null;
        // 只有存储模式3(阿里云OSS)提供存储实现，其余模式返回null
        if(3 == this.storageMode){
            storageService = new AliyunStorageServiceImpl();
        }
        return storageService;
    }


}
