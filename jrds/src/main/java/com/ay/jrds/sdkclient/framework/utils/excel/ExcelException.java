/*
 * Unchecked exception that carries only a message string.
 */
package com.ay.jrds.sdkclient.framework.utils.excel;

/**
 * excel 运行时异常
 */
public class ExcelException extends RuntimeException {

    public ExcelException(String message) {
        super(message);
    }

}
