/*
 * Sdk response codes; the single constant carries the code text 200 for string comparison.
 */
package com.ay.jrds.sdkclient.framework.constant.enums;

/**
 * sdk返回码
 */
public enum SdkResponseCodeEnum {

    成功("200");

    public final String code;

    SdkResponseCodeEnum(String code) {
        this.code = code;
    }
}
