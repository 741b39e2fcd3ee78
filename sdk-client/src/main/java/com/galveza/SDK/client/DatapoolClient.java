package com.galveza.SDK.client;

import com.galveza.SDK.inter.IDatapoolServer;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/** 
 * 数据服务客户端 
 */  
@SuppressWarnings({ "rawtypes", "unchecked" })
public class DatapoolClient extends BaseClient
{
	// Validates serverInfo before asking it for the client registered under the IDatapoolServer
	// interface name.
	private static IDatapoolServer.Client getClient(ServerInfo serverInfo) throws Exception
	{
		checkServerInfo(serverInfo);
		return (IDatapoolServer.Client) serverInfo.getClient(IDatapoolServer.class.getName());
	}
	
	/**
	 * 数据服务
	 * queryDatapool:(按条件查询数据表). <br/> 
	 * 
	 * @param entId 企业id
	 * @param tableId 表id
	 * @param params 参数查询
	 * @param serverInfo
	 * @return 查询结果，参数有误时返回错误提示
	 */
	public static String queryDatapool(String entId,String tableId,Map<String,String> params,ServerInfo serverInfo)  throws Exception{
		try
		{
			// These checks return a message string instead of throwing, so callers must tell an
			// error text from a query result.
			if(serverInfoIsEmpty(serverInfo))
			{
				return "serverInfo参数有误";
			}
			//参数判断
			if(StringUtils.isBlank(entId))
			{
				return "entId参数有误";
			}
			if(StringUtils.isBlank(tableId))
			{
				return "tableId参数有误";
			}
			IDatapoolServer.Client datapoolServer = getClient(serverInfo);
			return datapoolServer.queryDatapool(entId, tableId, params);
		} finally
		{
			// Runs on every exit, including the early parameter returns, so serverInfo is closed
			// even when no call was made; a null serverInfo has nothing to close.
			if (serverInfo != null) serverInfo.close();
		}
	}
	
	 /**
	  *   数据表访问（支持只返回部分列数据） 
	  * * @param entId 企业id
	  *  @param tableId 表id
	  * @param fields  List<String> fields (null表示返回所有字段,如果不返回全部字段的，第一个字段为id)
	  * @param params  参数查询
	  * @param distinct 是否去掉重复的数据（数据完全相同）
	  */
     public static  String queryFields( String entId, String tableId, List<String> fields,Map<String,String> params,boolean distinct, ServerInfo serverInfo)   throws Exception
   {
		try
		{
			// Unlike queryDatapool, no parameter checks happen here; blank ids go straight to the
			// server.
			IDatapoolServer.Client datapoolServer = getClient(serverInfo);
			return datapoolServer.queryFields(entId, tableId, fields, params, distinct);
		} finally
		{
			if (serverInfo != null) serverInfo.close();
		}
	}

	/**
	 * 数据中心字段元数据
	 * @param entId 企业id
	 * @param tableId 表id
	 * @param fieldId 字段id
	 */
	public static String queryDataCenterFieldMetadata(String entId, String tableId, String fieldId, ServerInfo serverInfo) throws Exception
	{
		try
		{
			IDatapoolServer.Client datapoolServer = getClient(serverInfo);
			return datapoolServer.queryDataCenterFieldMetadata(entId, tableId, fieldId);
		} finally
		{
			if (serverInfo != null) serverInfo.close();
		}
	}
}
