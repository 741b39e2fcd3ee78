/*
 * Proxy handler for mapper interfaces: each intercepted call builds a new MapperMethod from the
 * shared XMLConfiguration and the called method, and returns whatever its execute gives for the
 * arguments.
 */
package com.ay.jrds.sdkclient.framework.xmltsql;

import com.ay.jrds.sdkclient.framework.xmltsql.config.XMLConfiguration;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * @description mybatis 映射方式的核心切面
 */
public class MapperInvoker<T> implements InvocationHandler {

    private XMLConfiguration xmlConfiguration = null;

    public MapperInvoker(XMLConfiguration configuration) {
        xmlConfiguration = configuration;
    }


    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
        MapperMethod mapperMethod = new MapperMethod(this.xmlConfiguration, method);
        return mapperMethod.execute(args);
    }

}
