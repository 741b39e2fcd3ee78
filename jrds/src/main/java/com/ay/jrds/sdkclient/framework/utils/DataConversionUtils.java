/*
 * Converts map entries to text with toString, for example Integer 5 becomes 5; the map itself must
 * not be null.
 */
package com.ay.jrds.sdkclient.framework.utils;

import java.util.Map;

/**
 * map取值转换
 */
public class DataConversionUtils {

    /**
     * 取key的字符串值，无值时为空串
     */
    public static String getStrFromMap(String key, Map<String, Object> map) {
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }
}
