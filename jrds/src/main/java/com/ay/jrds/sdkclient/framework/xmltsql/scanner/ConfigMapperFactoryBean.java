/*
 * Spring factory bean that supplies a proxy for one mapper interface. In afterPropertiesSet it
 * checks that both required properties are present and, when addToConfig is true, registers the
 * interface with the shared MappersResources. getObject then asks MappersResources for a proxy.
 * getObjectType returns the interface so the bean can be matched by type.
 */
package com.ay.jrds.sdkclient.framework.xmltsql.scanner;

import com.ay.jrds.sdkclient.framework.xmltsql.MappersResources;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.util.Assert;

public class ConfigMapperFactoryBean<T> implements FactoryBean<T>, InitializingBean {

    Log logger = LogFactory.getLog(getClass());

    private Class<T> mapperInterface;
    /**
     * When false, registration is skipped, and getObject only succeeds if some other bean already
     * registered the interface.
     */
    private boolean addToConfig = true;

    private MappersResources mappersResources;

    public void setMappersResources(MappersResources mappersResources) {
        this.mappersResources = mappersResources;
    }

    public ConfigMapperFactoryBean() {

    }

    public ConfigMapperFactoryBean(Class<T> mapperInterface) {
        this.mapperInterface = mapperInterface;
    }

    @Override
    public T getObject() throws Exception {
        // Throws MapperAddException if the interface was never registered.
        return mappersResources.getMapper(this.mapperInterface);
    }

    @Override
    public Class<?> getObjectType() {
        return this.mapperInterface;
    }

    @Override
    public void afterPropertiesSet() throws IllegalArgumentException {
        Assert.notNull(mapperInterface, "Property 'mapperInterface' is required");
        Assert.notNull(mappersResources, "Property 'mappersResources' is required");

        // Together with addMapper's own check, a second bean for the same interface reuses the
        // existing factory.
        if (this.addToConfig && !this.mappersResources.hasMapper(this.mapperInterface)) {
            try {
                this.mappersResources.addMapper(this.mapperInterface);
            } catch (Exception e) {
                logger.error("添加mapper代理对象失败 '" + this.mapperInterface + "' to mappersResources.", e);
                // Rethrown so bean creation fails here, instead of leaving a bean that cannot
                // produce its proxy.
                throw new IllegalArgumentException(e);
            }
        }
    }

    public boolean isAddToConfig() {
        return addToConfig;
    }

    public void setAddToConfig(boolean addToConfig) {
        this.addToConfig = addToConfig;
    }
}
