/*
 * Builds a name from the current milliseconds followed by a zero-padded six-digit random number;
 * for example, a random 42 adds 000042.
 */
package com.ay.jrds.sdkclient.framework.utils;

import java.util.concurrent.ThreadLocalRandom;

/**
 * 随机名称
 */
public class RandomNumberUtil {

    /**
     * 毫秒时间加6位随机数
     */
    public static String randomFileName() {
        return System.currentTimeMillis() + String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
    }
}
