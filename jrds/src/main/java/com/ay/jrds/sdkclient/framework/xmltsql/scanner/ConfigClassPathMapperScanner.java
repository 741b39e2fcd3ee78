/*
 * Scans base packages for mapper interfaces and rewrites each found bean definition so Spring
 * builds a ConfigMapperFactoryBean instead of the interface. registerFilters must be called before
 * scanning: the constructor turns off the default filters, so without an include filter nothing is
 * found. The scanner's addToConfig flag and mappers resources are copied into every definition as
 * properties.
 */
package com.ay.jrds.sdkclient.framework.xmltsql.scanner;

import com.ay.jrds.sdkclient.framework.xmltsql.MappersResources;

import java.util.Set;

import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinitionHolder;
import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.context.annotation.ClassPathBeanDefinitionScanner;

/**
 * 扫描包下的mapper接口，每个接口注册为其ConfigMapperFactoryBean
 */
public class ConfigClassPathMapperScanner extends ClassPathBeanDefinitionScanner {

    private boolean addToConfig = true;

    private MappersResources mappersResources;

    public ConfigClassPathMapperScanner(BeanDefinitionRegistry registry) {
        // Passing false disables the default @Component filters.
        super(registry, false);
    }

    public void setAddToConfig(boolean addToConfig) {
        this.addToConfig = addToConfig;
    }

    public void setMappersResources(MappersResources mappersResources) {
        this.mappersResources = mappersResources;
    }

    /**
     * 包下的所有类都参与扫描，由isCandidateComponent只留下接口
     */
    public void registerFilters() {
        addIncludeFilter((metadataReader, metadataReaderFactory) -> true);
    }

    @Override
    protected boolean isCandidateComponent(AnnotatedBeanDefinition beanDefinition) {
        // Only interfaces pass; classes are dropped here even though the include filter accepts
        // everything, and isIndependent excludes non-static inner types.
        return beanDefinition.getMetadata().isInterface() && beanDefinition.getMetadata().isIndependent();
    }

    @Override
    protected Set<BeanDefinitionHolder> doScan(String... basePackages) {
        // super.doScan has already registered these definitions. Changing them afterwards still
        // takes effect, because the registry holds these same objects until beans are created.
        Set<BeanDefinitionHolder> beanDefinitions = super.doScan(basePackages);
        for (BeanDefinitionHolder holder : beanDefinitions) {
            AbstractBeanDefinition definition = (AbstractBeanDefinition) holder.getBeanDefinition();
            // The interface name is read before setBeanClass replaces it, since it becomes the
            // factory bean's constructor argument.
            String mapperInterface = definition.getBeanClassName();
            // mapper接口作为构造参数，bean类型换成ConfigMapperFactoryBean
            definition.getConstructorArgumentValues().addGenericArgumentValue(mapperInterface);
            definition.setBeanClass(ConfigMapperFactoryBean.class);
            definition.getPropertyValues().add("addToConfig", this.addToConfig);
            definition.getPropertyValues().add("mappersResources", this.mappersResources);
        }
        return beanDefinitions;
    }
}
