/*
 * Method annotation kept at runtime so reflection can read it on mapper methods, carrying a
 * MyBatis SqlCommandType and a table id.
 */
package com.ay.jrds.sdkclient.framework.xmltsql.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.apache.ibatis.mapping.SqlCommandType;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface RpcDml {
    SqlCommandType cmd();

    String tableId();
}
