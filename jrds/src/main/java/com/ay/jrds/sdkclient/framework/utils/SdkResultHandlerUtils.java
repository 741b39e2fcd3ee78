package com.ay.jrds.sdkclient.framework.utils;

import com.alibaba.fastjson.JSON;
import com.ay.jrds.sdkclient.framework.constant.enums.SdkResponseCodeEnum;
import com.ay.jrds.sdkclient.framework.entity.ThriftRpcResult;

/**
 * sdk结果处理
 */
public class SdkResultHandlerUtils {


    /**
     * 处理返回String
     * @param str
     * @return ThriftRpcResult
     * @throws Exception
     */
    public static ThriftRpcResult dataHandler(String str) throws Exception {
        return JSON.parseObject(str, ThriftRpcResult.class);
    }

    /**
     * 是否成功
     * @param str
     * @return
     * @throws Exception
     */
    public static boolean isSuccess(String str) throws Exception{
        // equals is called on the parsed code, so a reply with no code throws NullPointerException
        // rather than returning false.
        return dataHandler(str).getCode().equals(SdkResponseCodeEnum.成功.code);
    }

}
