/*
 * Builds the beans of the Thrift-backed XML-to-SQL mapper layer from YAML settings. Each setting
 * falls back to a local default when unset. Two prototype client beans are each built on a
 * ServerInfo host and port. The XML mapping files are parsed into an XMLConfiguration that also
 * holds both clients. That configuration is wrapped in MappersResources and handed to a scanner
 * configurer for the base package. Spring resolves this chain through the method parameters, so
 * the beans are created in dependency order.
 */
package com.ay.jrds.sdkclient.framework.config;

import com.ay.jrds.sdkclient.framework.utils.YmlConfigUtil;
import com.ay.jrds.sdkclient.framework.xmltsql.MappersResources;
import com.ay.jrds.sdkclient.framework.xmltsql.config.XMLConfiguration;
import com.ay.jrds.sdkclient.framework.xmltsql.config.XmlTSqlConfigBuilder;
import com.ay.jrds.sdkclient.framework.xmltsql.scanner.ConfigMapperScannerConfigurer;
import com.ay.jrds.sdkclient.thrift.service.SqlClientService;
import com.ay.jrds.sdkclient.thrift.service.TableIdClientService;
import com.galveza.SDK.client.ServerInfo;

import java.io.IOException;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;

/**
 * thrift server 连接配置
 */
@Configuration
public class MapperForThriftConfig {

    /**
     * Ant-style classpath pattern, used only when xml2sql.mapperLocation is unset.
     */
    private static final String DEFAULT_MAPPER_LOCATION = "classpath:rpcxml/**/*RpcMapping.xml";
    private static final String DEFAULT_BASEPACKAGE = "com.ay.**.rpcmapper";
    private static final String DEFAULT_THRIFT_IP = "127.0.0.1";
    /**
     * Kept as a string to match the string returned by YmlConfigUtil.getValue, then parsed with
     * Integer.valueOf, so a non-numeric port makes bean creation fail with NumberFormatException.
     */
    private static final String DEFAULT_THRIFT_PORT = "7910";


    @Bean
    @Scope("prototype")
    public TableIdClientService tableIdClientService(){

        String host   = YmlConfigUtil.getValue("thrift-server-config.server-info.host",DEFAULT_THRIFT_IP);
        String port = YmlConfigUtil.getValue("thrift-server-config.server-info.port",DEFAULT_THRIFT_PORT);
        ServerInfo serverInfo = new ServerInfo(host,Integer.valueOf(port));
        return new TableIdClientService(serverInfo);
    }

    @Bean
    @Scope("prototype")
    public SqlClientService sqlClientService(){

        // Reads the server-info-task keys, separate from the server-info keys used by the table-id
        // client, so the two clients can target different servers.
        String host   = YmlConfigUtil.getValue("thrift-server-config.server-info-task.host",DEFAULT_THRIFT_IP);
        String port = YmlConfigUtil.getValue("thrift-server-config.server-info-task.port",DEFAULT_THRIFT_PORT);
        ServerInfo serverInfo = new ServerInfo(host,Integer.valueOf(port));
        return new SqlClientService(serverInfo);
    }

    /**
     * Singleton built once, so it keeps the two prototype client instances it received at
     * creation.
     */
    @Bean
    public XMLConfiguration mapperConfiguration(SqlClientService sqlClientService, TableIdClientService tableIdClientService) throws IOException {
        String mapperLocation = YmlConfigUtil.getValue("xml2sql.mapperLocation",DEFAULT_MAPPER_LOCATION);
        XmlTSqlConfigBuilder xmlConfigBuilder = new XmlTSqlConfigBuilder(mapperLocation);
        // parse must run before getConfiguration so the parsed mapping content is available.
        xmlConfigBuilder.parse();
        return new XMLConfiguration(xmlConfigBuilder.getConfiguration(),sqlClientService,tableIdClientService);
    }

    @Bean
    public MappersResources mappersResources(XMLConfiguration mapperConfiguration) {
        return  new MappersResources(mapperConfiguration);
    }

    @Bean
    public ConfigMapperScannerConfigurer configMapperScannerConfigurer(MappersResources mappersResources) {
        // Package pattern the scanner searches for mapper interfaces.
        String basePackage = YmlConfigUtil.getValue("xml2sql.basePackage",DEFAULT_BASEPACKAGE);
        return new ConfigMapperScannerConfigurer(basePackage,mappersResources);
    }
}
