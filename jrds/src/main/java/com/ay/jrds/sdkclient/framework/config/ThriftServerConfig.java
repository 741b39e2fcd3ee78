/*
 * Spring binds the thrift server's host and port from properties under
 * thrift-server-config.server-info into this component.
 */
package com.ay.jrds.sdkclient.framework.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * thrift server 地址配置(thrift-server-config.server-info)
 */
@Component
@ConfigurationProperties(prefix = "thrift-server-config.server-info")
public class ThriftServerConfig {

    private String host;

    /**
     * Port is kept as a String, so binding accepts any text and conversion to a number is left to
     * the code using it.
     */
    private String port;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
