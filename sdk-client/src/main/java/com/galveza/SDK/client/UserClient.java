/*
 * Static wrappers for the user Thrift service, in the same pattern as the table-id client. Each
 * call validates the server info, calls IUserServer once on the thread's connection, and closes
 * that connection in finally, so no socket stays open between calls.
 */
package com.galveza.SDK.client;

import com.galveza.SDK.inter.IUserServer;

/**
 * 用户服务客户端
 */
public class UserClient extends BaseClient
{
	private static IUserServer.Client getClient(ServerInfo serverInfo) throws Exception
	{
		checkServerInfo(serverInfo);
		// The cast holds because getClient builds IUserServer's own nested Client from this
		// interface name.
		IUserServer.Client userServer = (IUserServer.Client) serverInfo.getClient(IUserServer.class.getName());
		return userServer;
	}

	public static String getToken(ServerInfo serverInfo) throws Exception
	{
		try
		{
			return getClient(serverInfo).getToken();
		} finally
		{
			// The null check keeps the IllegalArgumentException from checkServerInfo from being
			// replaced by a NullPointerException in finally.
			if (serverInfo != null) serverInfo.close();
		}
	}

	public static String login(String userName, String password, String clientIp, ServerInfo serverInfo) throws Exception
	{
		try
		{
			return getClient(serverInfo).login(userName, password, clientIp);
		} finally
		{
			if (serverInfo != null) serverInfo.close();
		}
	}

	public static String encodePassword(String userName, String password, ServerInfo serverInfo) throws Exception
	{
		try
		{
			return getClient(serverInfo).encodePassword(userName, password);
		} finally
		{
			if (serverInfo != null) serverInfo.close();
		}
	}

	public static String getOnlineUserInfo(String sessionId, ServerInfo serverInfo) throws Exception
	{
		try
		{
			return getClient(serverInfo).getOnlineUserInfo(sessionId);
		} finally
		{
			if (serverInfo != null) serverInfo.close();
		}
	}

	public static String getUserInfoExtend(String userId, String sessionId, String ip, ServerInfo serverInfo) throws Exception
	{
		try
		{
			return getClient(serverInfo).getUserInfoExtend(userId, sessionId, ip);
		} finally
		{
			if (serverInfo != null) serverInfo.close();
		}
	}
}
