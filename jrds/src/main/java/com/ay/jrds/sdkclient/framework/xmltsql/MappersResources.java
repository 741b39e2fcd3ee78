/*
 * Keeps a registry of proxy factories keyed by mapper interface. addMapper creates one factory per
 * type, each with its own MapperInvoker bound to the shared XMLConfiguration. getMapper later
 * returns a new proxy from that factory, so addMapper must run for a type before getMapper is
 * called for it.
 */
package com.ay.jrds.sdkclient.framework.xmltsql;

import com.ay.jrds.sdkclient.framework.xmltsql.config.XMLConfiguration;

import java.util.HashMap;
import java.util.Map;

public class MappersResources {

    private XMLConfiguration xmlConfiguration;

    /**
     * Plain HashMap with no locking, holding at most one factory per interface.
     */
    private final Map<Class<?>, MapperProxyFactory<?>> mapperProxyFactory = new HashMap<Class<?>, MapperProxyFactory<?>>();

    public MappersResources(XMLConfiguration configuration) {
        this.xmlConfiguration = configuration;
    }

    public <T> void addMapper(Class<T> type) {
        // A repeated add for the same type keeps the first factory and invoker.
        if (!mapperProxyFactory.containsKey(type)) {
            MapperInvoker mapperInvoker = new MapperInvoker<T>(xmlConfiguration);
            mapperProxyFactory.put(type, new MapperProxyFactory<T>(type,mapperInvoker));
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getMapper(Class<T> type) {
        MapperProxyFactory<T> mapperProxyFactory =  (MapperProxyFactory<T>) this.mapperProxyFactory.get(type);
        // An unregistered type fails here instead of returning null.
        if (null == mapperProxyFactory) {
            throw new MapperAddException("获取mapper bean失败.");
        }
        return  mapperProxyFactory.newInstanceProxy();
    }

    public <T> boolean hasMapper(Class<T> type) {
        return mapperProxyFactory.containsKey(type);
    }
}
