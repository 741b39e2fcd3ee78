/*
 * Wraps commons-codec to hash a string's UTF-8 bytes into 32 lowercase hex characters.
 */
package com.ay.jrds.sdkclient.framework.utils;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * MD5摘要
 */
public class MD5 {

    /**
     * 小写十六进制的MD5
     */
    public static String md5ToLower(String str) {
        return DigestUtils.md5Hex(str);
    }
}
