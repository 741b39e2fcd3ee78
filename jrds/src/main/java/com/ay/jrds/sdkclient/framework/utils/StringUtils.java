/*
 * Null and blank checks, plus capitalisation of the first character.
 */
package com.ay.jrds.sdkclient.framework.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null或只含空白
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * Unlike isNull, whitespace counts as content here, so a single space is not empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 首字母大写，如 fkId 变为 FkId
     */
    public static String upperCaseFirstLetter(String str) {
        if (isEmpty(str)) {
            return str;
        }
        // Character.toUpperCase leaves digits, symbols and upper-case letters unchanged.
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }
}
