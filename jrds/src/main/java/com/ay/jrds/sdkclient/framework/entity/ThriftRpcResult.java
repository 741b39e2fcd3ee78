/*
 * Mutable holder for a thrift call's code, message and data strings. msg can be set but has no
 * getter, so only code and data can be read back.
 */
package com.ay.jrds.sdkclient.framework.entity;

/**
 * sdk调用结果：code、msg，data为json文本或数字文本
 */
public class ThriftRpcResult {

    private String code;

    private String msg;

    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
