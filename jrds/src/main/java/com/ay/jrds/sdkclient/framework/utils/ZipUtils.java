/*
 * Deletes a file or a whole directory tree through Spring FileSystemUtils, returning false for
 * null or missing paths.
 */
package com.ay.jrds.sdkclient.framework.utils;

import java.io.File;

import org.springframework.util.FileSystemUtils;

/**
 * 文件工具
 */
public class ZipUtils {

    /**
     * 删除文件或目录及其内容
     */
    public static boolean deleteFile(File file) {
        return FileSystemUtils.deleteRecursively(file);
    }
}
