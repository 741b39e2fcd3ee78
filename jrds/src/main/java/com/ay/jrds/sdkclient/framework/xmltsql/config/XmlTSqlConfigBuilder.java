/*
 * Loads MyBatis mapper XML files matched by an Ant-style classpath pattern into a new MyBatis
 * Configuration. parse resolves the pattern through Spring's resource resolver and feeds each
 * matched file to an XMLMapperBuilder, which registers its statements and SQL fragments in the
 * shared configuration. It then returns that configuration. Any failure while parsing reaches the
 * caller as a BuilderException.
 */
package com.ay.jrds.sdkclient.framework.xmltsql.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ibatis.builder.BaseBuilder;
import org.apache.ibatis.builder.BuilderException;
import org.apache.ibatis.builder.xml.XMLMapperBuilder;
import org.apache.ibatis.session.Configuration;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

public class XmlTSqlConfigBuilder extends BaseBuilder {
    Log logger = LogFactory.getLog(getClass());
    /**
     * The constructor always overwrites this default, so it only shows the expected form of the
     * pattern.
     */
    private String mapperLocation = "classpath*:rpcxml/**/*MapperForRpc.xml";
    private Resource[] mapperLocations;

    public XmlTSqlConfigBuilder(String  mapperLocation) {
        // Each builder owns a new, empty Configuration, held in BaseBuilder's protected
        // configuration field.
        super(new Configuration());
        this.mapperLocation = mapperLocation;
    }

    public Resource[] getMapperLocations() {
        PathMatchingResourcePatternResolver resourcePatternResolver = new PathMatchingResourcePatternResolver();
        try {
            // The pattern is resolved again on every call, replacing the stored array.
            mapperLocations = resourcePatternResolver.getResources(mapperLocation);
        } catch (IOException e) {
            throw new BuilderException(mapperLocation+" 路径解析失败!");
        }
        return mapperLocations;
    }

    public Configuration parse() {
        parseConfiguration();
        return configuration;
    }

    public void parseConfiguration() {
        try {
            mapperElement();
        } catch (Exception e) {
            throw new BuilderException("Error parsing SQL Mapper Configuration. Cause: " + e, e);
        }
    }

    public void mapperElement() {
        Arrays.stream(getMapperLocations()).forEach(mapper ->{

            InputStream inputStream  = null;
            try {
                inputStream = mapper.getInputStream();
            } catch (IOException e) {
                throw new BuilderException("获取文件 "+mapper.getFilename()+" 异常");
            }
            XMLMapperBuilder mapperParser = null;
            // The mapper's description serves as the resource id, and the configuration's shared
            // fragment map lets an include in one file refer to a fragment defined in another.
            mapperParser = new XMLMapperBuilder(inputStream, configuration, mapper.toString(),
                    configuration.getSqlFragments());
            mapperParser.parse();
        });
    }

    /**
     * Standalone entry point that prints the file name and path of each resource matching a fixed
     * pattern and prints the stack trace of any IOException. It does not build a configuration.
     */
    public static void main(String[] args) {

        PathMatchingResourcePatternResolver resourcePatternResolver = new PathMatchingResourcePatternResolver();
        try {
            Resource[] resources = resourcePatternResolver.getResources("classpath:mybatis/**/*Mapper.xml");
            Arrays.stream(resources).forEach(resource ->{
                try {
                    System.out.println(resource.getFilename() + "--"+resource.getFile().getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
