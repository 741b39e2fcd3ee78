/*
 * Builds JDK dynamic proxies for one mapper interface, routing every method call on a proxy to the
 * MapperInvoker given at construction.
 */
package com.ay.jrds.sdkclient.framework.xmltsql;

import java.lang.reflect.Proxy;

public class MapperProxyFactory<T> {

    private Class<T> mapperInterface;
    private MapperInvoker mapperInvoker;

    public MapperProxyFactory(Class<T> mapperInterface, MapperInvoker mapperInvoker) {
        this.mapperInterface = mapperInterface;
        this.mapperInvoker = mapperInvoker;
    }

    @SuppressWarnings("unchecked")
    public T newInstanceProxy() {
        // Each call creates a new proxy, but all of them share one invoker.
        return (T)Proxy.newProxyInstance(mapperInterface.getClassLoader(), new Class[]{mapperInterface},mapperInvoker);
    }

}
