/*
 * Exposes a prototype ServerInfo bean built from ThriftServerConfig's host and port, so each
 * injection gets a new instance; a non-numeric port fails with NumberFormatException.
 */
package com.ay.jrds.sdkclient.framework.config;

import com.galveza.SDK.client.ServerInfo;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;

/**
 * thrift server 连接配置
 */
@Configuration
public class ServerInfoConfig {

    @Bean
    @Scope("prototype")
    public ServerInfo serverInfo(ThriftServerConfig thriftServerConfig){
        return new ServerInfo(thriftServerConfig.getHost(),Integer.parseInt(thriftServerConfig.getPort()));
    }

}
