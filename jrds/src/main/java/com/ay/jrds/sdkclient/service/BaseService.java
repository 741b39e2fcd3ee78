package com.ay.jrds.sdkclient.service;

/**
 * 业务服务标记接口
 */
public interface BaseService {
}
