/*
 * Validates server info for the SDK clients: it counts as empty when it is null, has a blank host
 * or a port of zero or less, and checkServerInfo then throws IllegalArgumentException.
 */
package com.galveza.SDK.client;

import org.apache.commons.lang3.StringUtils;

/**
 * 客户端基类
 */
public class BaseClient
{
	public static boolean serverInfoIsEmpty(ServerInfo serverInfo)
	{
		return serverInfo == null || StringUtils.isBlank(serverInfo.getHost()) || serverInfo.getPort() <= 0;
	}

	public static void checkServerInfo(ServerInfo serverInfo)
	{
		if (serverInfoIsEmpty(serverInfo))
		{
			throw new IllegalArgumentException("serverInfo参数有误");
		}
	}
}
