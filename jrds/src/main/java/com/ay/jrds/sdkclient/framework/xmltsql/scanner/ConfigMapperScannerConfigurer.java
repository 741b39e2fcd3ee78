/*
 * Registry post-processor that scans packages for mapper interfaces and registers a bean
 * definition for each before ordinary beans are created. It hands its settings, the application
 * context as resource loader and the shared MappersResources to a ConfigClassPathMapperScanner.
 * Spring runs the ApplicationContextAware callback when it creates this post-processor, which
 * happens before registry post-processing, so the resource loader is already set when scanning
 * starts.
 */
package com.ay.jrds.sdkclient.framework.xmltsql.scanner;

import com.ay.jrds.sdkclient.framework.xmltsql.MappersResources;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanNameAware;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.beans.factory.support.BeanNameGenerator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.util.StringUtils;

/**
 * 配置包扫描器：将mapper的动态代理对象注册到spring容器
 */
public class ConfigMapperScannerConfigurer implements InitializingBean, BeanDefinitionRegistryPostProcessor,
        ApplicationContextAware, BeanNameAware {

    /**
     * May list several package patterns separated by commas, semicolons, spaces, tabs or newlines;
     * the string is split when scanning starts.
     */
    private String basePackage = "com.ay.**.rpcmapper";
    private String beanName;
    /**
     * Has no setter, so the scanner always receives true.
     */
    private boolean addToConfig = true;
    private ApplicationContext applicationContext;
    private BeanNameGenerator nameGenerator;
    private MappersResources mappersResources;

    public ConfigMapperScannerConfigurer(MappersResources mappersResources) {
        this.mappersResources = mappersResources;
    }

    public ConfigMapperScannerConfigurer(String basePackage, MappersResources mappersResources) {
        this.basePackage = basePackage;
        this.mappersResources = mappersResources;
    }

    // 提供属性 setter方法
    public void setNameGenerator(BeanNameGenerator nameGenerator) {
        this.nameGenerator = nameGenerator;
    }

    public void setBeanName(String beanName) {
        this.beanName = beanName;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
    }

    @Override
    public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry beanDefinitionRegistry) throws BeansException {

        ConfigClassPathMapperScanner scanner = new ConfigClassPathMapperScanner(beanDefinitionRegistry);
        scanner.setAddToConfig(this.addToConfig);
        scanner.setResourceLoader(this.applicationContext);
        scanner.setBeanNameGenerator(this.nameGenerator);
        scanner.setMappersResources(mappersResources);
        // Filters are set up before scan so that they apply to it.
        scanner.registerFilters();
        // 扫描路径下所有接口，封装为BeanDefinition 放入 容器
        scanner.scan(StringUtils.tokenizeToStringArray(this.basePackage, ConfigurableApplicationContext.CONFIG_LOCATION_DELIMITERS));
   }

    /**
     * Nothing is done after the definitions are registered; all the work happens in
     * postProcessBeanDefinitionRegistry.
     */
    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory configurableListableBeanFactory) throws BeansException {

    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext= applicationContext;
    }

    public void setBasePackage(String basePackage) {
        this.basePackage = basePackage;
    }

}
