/*
 * Abstract base for business services. Subclasses get a logger named after their own class and
 * field-injected sdk clients.
 */
package com.ay.jrds.sdkclient.service;

import com.ay.jrds.sdkclient.thrift.service.DataPoolService;
import com.ay.jrds.sdkclient.thrift.service.SqlClientService;
import com.ay.jrds.sdkclient.thrift.service.TableIdClientService;
import com.ay.jrds.sdkclient.thrift.service.UserClientService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 业务服务基类：注入sdk各客户端服务
 */
public abstract class ThriftBaseBizService {

    /**
     * getClass returns the concrete subclass, so log lines carry its name.
     */
    protected Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Both DataPoolService fields are injected by type, so with one such bean they point to the
     * same instance.
     */
    @Autowired
    protected DataPoolService dataPoolService;

    @Autowired
    protected TableIdClientService tableIdClientService;

    @Autowired
    protected SqlClientService sqlClientService;

    /**
     * 数据中心字段元数据由数据服务提供
     */
    @Autowired
    protected DataPoolService dataCenterFieldService;

    /**
     * 在线用户缓存由用户服务提供
     */
    @Autowired
    protected UserClientService userCacheClientService;

}
