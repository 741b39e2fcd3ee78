/*
 * Immutable response envelope; there are no setters, so code, message and data are fixed at
 * construction. success() gives code 200, message 成功 and null data. fail() gives code 500 with the
 * default failure message.
 */
package com.ay.jrds.sdkclient.framework.result;

import java.io.Serializable;

/**
 * 接口统一返回：code 200成功，500失败
 */
public class JsonResult implements Serializable {

    public static final int SUCCESS_CODE = 200;

    public static final int FAIL_CODE = 500;

    private int code;

    private String msg;

    private Object data;

    public JsonResult(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    /**
     * Delegates to success(null), so the body still has a data field, set to null.
     */
    public static JsonResult success() {
        return success(null);
    }

    public static JsonResult success(Object data) {
        return new JsonResult(SUCCESS_CODE, "成功", data);
    }

    public static JsonResult fail() {
        return fail("失败");
    }

    /**
     * Failure always carries null data; only the message varies.
     */
    public static JsonResult fail(String msg) {
        return new JsonResult(FAIL_CODE, msg, null);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
