/*
 * Declares a query plus insert, update and delete calls whose RpcDml annotations name the command
 * and one shared table id. The update and delete calls each accept either one SqlCondtion or a
 * list of them.
 */
package com.ay.jrds.biz.gov.shouye.rpcmapper;

import com.ay.jrds.sdkclient.basemapper.BaseRpcMapper;
import com.ay.jrds.sdkclient.entity.AppUploadFileInfo;
import com.ay.jrds.sdkclient.framework.xmltsql.annotation.RpcDml;
import com.galveza.SDK.inter.SqlCondtion;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.mapping.SqlCommandType;

public interface TestRpcMapper extends BaseRpcMapper {

	List<Map> querywghzb(Map<String, Object> parm);

	@RpcDml(cmd = SqlCommandType.INSERT, tableId = "fujian")
	int addTest(AppUploadFileInfo appUploadFileInfo);

	@RpcDml(cmd = SqlCommandType.UPDATE, tableId = "fujian")
	int updateTest(AppUploadFileInfo appUploadFileInfo, SqlCondtion sqlCondtion);

	/**
	 * The Param names ap and sqlCondtionList are the names the statement uses to refer to the
	 * record and its conditions.
	 */
	@RpcDml(cmd = SqlCommandType.UPDATE, tableId = "fujian")
	int updateTest(@Param("ap") AppUploadFileInfo appUploadFileInfo,
			@Param("sqlCondtionList") List<SqlCondtion> sqlCondtionList);

	@RpcDml(cmd = SqlCommandType.DELETE, tableId = "fujian")
	int deleteTest(SqlCondtion sqlCondtion);

	@RpcDml(cmd = SqlCommandType.DELETE, tableId = "fujian")
	int deleteTest(List<SqlCondtion> sqlCondtionList);

}
