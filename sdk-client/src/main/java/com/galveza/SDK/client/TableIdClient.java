/*
 * Static wrappers for the table-id Thrift service. Each one validates the server info, gets an
 * ITableIdServer client on the calling thread's connection, makes a single call, and closes that
 * connection in finally. As a result, the next call on the same thread opens a new socket. The
 * info's connection is shared state, so any connection the thread already had open is closed as
 * well.
 */
package com.galveza.SDK.client;

import com.galveza.SDK.inter.ITableIdServer;

/**
 * 表id服务客户端
 */
public class TableIdClient extends BaseClient
{
	/**
	 * The interface class name serves both to load the Client class and as the multiplex name,
	 * which must match what the server registered.
	 */
	private static ITableIdServer.Client getClient(ServerInfo serverInfo) throws Exception
	{
		checkServerInfo(serverInfo);
		return (ITableIdServer.Client) serverInfo.getClient(ITableIdServer.class.getName());
	}

	public static String generateDataPoolTableId(String entId, String tableId, ServerInfo serverInfo) throws Exception
	{
		try
		{
			return getClient(serverInfo).generateDataPoolTableId(entId, tableId);
		} finally
		{
			// Null info throws IllegalArgumentException inside the try; the check keeps finally
			// from replacing it with a NullPointerException.
			if (serverInfo != null) serverInfo.close();
		}
	}

	public static String generateDataPoolHistroyTableId(String entId, String tableId, ServerInfo serverInfo) throws Exception
	{
		try
		{
			return getClient(serverInfo).generateDataPoolHistroyTableId(entId, tableId);
		} finally
		{
			if (serverInfo != null) serverInfo.close();
		}
	}

	public static String generateDatacenterTableId(String entId, String tableId, ServerInfo serverInfo) throws Exception
	{
		try
		{
			return getClient(serverInfo).generateDatacenterTableId(entId, tableId);
		} finally
		{
			if (serverInfo != null) serverInfo.close();
		}
	}

	public static String generateWorkflowTableId(String entId, String tableId, ServerInfo serverInfo) throws Exception
	{
		try
		{
			return getClient(serverInfo).generateWorkflowTableId(entId, tableId);
		} finally
		{
			if (serverInfo != null) serverInfo.close();
		}
	}

	public static String generateDataflowTableId(String entId, String tableId, ServerInfo serverInfo) throws Exception
	{
		try
		{
			return getClient(serverInfo).generateDataflowTableId(entId, tableId);
		} finally
		{
			if (serverInfo != null) serverInfo.close();
		}
	}

	public static String generateAppTableId(String entId, String tableId, ServerInfo serverInfo) throws Exception
	{
		try
		{
			return getClient(serverInfo).generateAppTableId(entId, tableId);
		} finally
		{
			if (serverInfo != null) serverInfo.close();
		}
	}

	public static String generateOrgTableId(String entId, String tableId, ServerInfo serverInfo) throws Exception
	{
		try
		{
			return getClient(serverInfo).generateOrgTableId(entId, tableId);
		} finally
		{
			if (serverInfo != null) serverInfo.close();
		}
	}

	/**
	 * Same call-then-close pattern; only entId is sent.
	 */
	public static String generateAppointTableId(String entId, ServerInfo serverInfo) throws Exception
	{
		try
		{
			return getClient(serverInfo).generateAppointTableId(entId);
		} finally
		{
			if (serverInfo != null) serverInfo.close();
		}
	}

	public static String generateEntUserTableId(String entId, ServerInfo serverInfo) throws Exception
	{
		try
		{
			return getClient(serverInfo).generateEntUserTableId(entId);
		} finally
		{
			if (serverInfo != null) serverInfo.close();
		}
	}

	/**
	 * Same call-then-close pattern; only tableId is sent.
	 */
	public static String generateSysTableId(String tableId, ServerInfo serverInfo) throws Exception
	{
		try
		{
			return getClient(serverInfo).generateSysTableId(tableId);
		} finally
		{
			if (serverInfo != null) serverInfo.close();
		}
	}
}
