/*
 * Adds one query, querywghzb, that takes a parameter map and returns rows as maps.
 */
package com.ay.jrds.biz.gov.shouye.rpcmapper;

import com.ay.jrds.sdkclient.basemapper.BaseRpcMapper;

import java.util.List;
import java.util.Map;

public interface HomePageRpcMapper extends BaseRpcMapper {

	List<Map> querywghzb(Map<String, Object> parm);

}
