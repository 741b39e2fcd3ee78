/*
 * Unchecked exception for failures while scanning XML-to-SQL mappers. Each constructor passes its
 * arguments straight to RuntimeException, so callers need not declare it.
 */
package com.ay.jrds.sdkclient.framework.exceptions;

/**
 * @ Description   :  xml2sql 映射扫描异常类
 **/
public class XmlTSqlMapperScannerException extends RuntimeException {
    public XmlTSqlMapperScannerException() {
    }

    public XmlTSqlMapperScannerException(String message) {
        super(message);
    }

    public XmlTSqlMapperScannerException(String message, Throwable cause) {
        super(message, cause);
    }

    public XmlTSqlMapperScannerException(Throwable cause) {
        super(cause);
    }

    /**
     * enableSuppression and writableStackTrace control whether suppressed exceptions are recorded
     * and whether a stack trace is captured.
     */
    public XmlTSqlMapperScannerException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
