package com.galveza.SDK.client;

import com.galveza.SDK.inter.ISqlTask;
import com.galveza.SDK.inter.SqlCondtion;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/** 
 * Sql服务客户端
 */
public class SqlClient extends BaseClient
{
	/**
	 * Validates serverInfo, then casts the client stored under the ISqlTask interface name.
	 */
	private static ISqlTask.Client getClient(ServerInfo serverInfo) throws Exception
	{
		checkServerInfo(serverInfo);
		return (ISqlTask.Client) serverInfo.getClient(ISqlTask.class.getName());
	}
	
	
	/**  
	 * sqlQuery:(sql查询). <br/> 
	 * 
	 * @param sql 查询sql
	 * @return String 成功返回字符串json，不成功抛出异常信息
	 */
	public static String sqlQuery( String sql, ServerInfo serverInfo) throws Exception
	{
		try
		{
			// This check only runs when assertions are enabled with -ea; otherwise a blank sql
			// reaches the server unchanged.
			assert StringUtils.isNotBlank(sql):"参数sql不能为空";
			ISqlTask.Client sqlServer = getClient(serverInfo);
			return sqlServer.sqlQuery(sql);
		} finally
		{
			// Each call closes serverInfo; the next call on it opens the connection again.
			if (serverInfo != null) serverInfo.close();
		}
	}
	
	/**  
	 * sqlQueryDynamic:(动态sql查询). <br/> 
	 * 
	 * @param fields 字段
	 * @param tableId 表id
	 * @param condtions {"key":"entId","condition":"=","value":"1"},condition类型<,<=,=,!=,>,>=,in,not in
	 * @return String 成功返回字符串json，不成功抛出异常信息
	 */
	public static String sqlQueryDynamic(List<String> fields,String tableId, List<SqlCondtion> condtions, ServerInfo serverInfo) throws Exception
	{
		try
		{
			// Fields, table id and conditions are passed through unchecked; any validation happens
			// on the server.
			ISqlTask.Client sqlServer = getClient(serverInfo);
			return sqlServer.sqlQueryDynamic(fields,tableId, condtions);
		} finally
		{
			if (serverInfo != null) serverInfo.close();
		}
	}
	
	/**  
	 * sqlInsertDynamic:(动态sql插入). <br/> 
	 * 
	 * @param fields 插入参数 <字段，值>
	 * @param tableId 插入数据表id
	 * @return String 成功返回字符串json，不成功抛出异常信息
	 */
	public static String sqlInsertDynamic(List<Map<String,String>> fields,String tableId, ServerInfo serverInfo) throws Exception
	{
		try
		{
			// Each map in the list is one row of field-to-value pairs for the insert.
			ISqlTask.Client sqlServer = getClient(serverInfo);
			return sqlServer.sqlInsertDynamic(fields, tableId);
		} finally
		{
			if (serverInfo != null) serverInfo.close();
		}
	}
	
	/**  
	 * sqlDeleteDynamic:(动态Sql删除). <br/> 
	 * 
	 * @param tableId 表id
	 * @param condtions 参数列表 作为条件
	 */
	public static String sqlDeleteDynamic(String tableId, List<SqlCondtion>condtions, ServerInfo serverInfo) throws Exception
	{
		try
		{
			// Conditions are passed as given; whether an empty or null list deletes every row
			// depends on the server.
			ISqlTask.Client sqlServer = getClient(serverInfo);
			return sqlServer.sqlDeleteDynamic(tableId, condtions);
		} finally
		{
			if (serverInfo != null) serverInfo.close();
		}
	}
	
	/**  
	 * sqlUpdateDynamic:(动态sql更新). <br/> 
	 * 
	 * @param fields 字段
	 * @param tableId 表id
	 * @param condtions {"key":"entId","condition":"=","value":"1"}
	 */
	public static String sqlUpdateDynamic(Map<String,String> fields, String tableId, List<SqlCondtion>condtions, ServerInfo serverInfo) throws Exception
	{
		try
		{
			// The fields map holds the new values; the conditions select which rows are updated.
			ISqlTask.Client sqlServer = getClient(serverInfo);
			return sqlServer.sqlUpdateDynamic(fields, tableId, condtions);
		} finally
		{
			if (serverInfo != null) serverInfo.close();
		}
	}
	
	/**  
	 * sqlInsert:(sql插入). <br/> 
	 * 
	 * @param sql 插入sql
	 */
	public static String sqlInsert(	String sql, ServerInfo serverInfo) throws Exception
	{
		try
		{
			// Enforced only with -ea, as in sqlQuery.
			assert StringUtils.isNotBlank(sql):"参数sql不能为空";
			ISqlTask.Client sqlServer = getClient(serverInfo);
			return sqlServer.sqlInsert(sql);
		} finally
		{
			if (serverInfo != null) serverInfo.close();
		}
	}
	
	/**  
	 * sqlUpdate:(sql更新). <br/> 
	 * 
	 * @param sql 更新sql
	 */
	public static String sqlUpdate( String sql, ServerInfo serverInfo) throws Exception
	{
		try
		{
			// Enforced only with -ea, as in sqlQuery.
			assert StringUtils.isNotBlank(sql):"参数sql不能为空";
			ISqlTask.Client sqlServer = getClient(serverInfo);
			return sqlServer.sqlUpdate(sql);
		} finally
		{
			if (serverInfo != null) serverInfo.close();
		}
	}
	
	/**  
	 * sqlDelete:(sql删除). <br/> 
	 * 
	 * @param sql 删除sql
	 */
	public static String sqlDelete(String sql, ServerInfo serverInfo) throws Exception
	{
		try
		{
			// Enforced only with -ea, as in sqlQuery.
			assert StringUtils.isNotBlank(sql):"参数sql不能为空";
			ISqlTask.Client sqlServer = getClient(serverInfo);
			return sqlServer.sqlDelete(sql);
		} finally
		{
			if (serverInfo != null) serverInfo.close();
		}
	}
}
