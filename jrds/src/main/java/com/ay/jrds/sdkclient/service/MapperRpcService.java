/*
 * Base service whose subclasses get the mapper bean of type T injected by type into the public
 * rpcMapper field.
 */
package com.ay.jrds.sdkclient.service;

import com.ay.jrds.sdkclient.basemapper.BaseRpcMapper;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class MapperRpcService<T extends BaseRpcMapper> extends ThriftBaseBizService implements BaseService {

    @Autowired
    public T rpcMapper;

}
