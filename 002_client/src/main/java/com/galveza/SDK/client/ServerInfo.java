package com.galveza.SDK.client;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TMultiplexedProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

/**
 * 服务端地址及连接：一个ServerInfo依次用于多次调用，close之后的调用会重新打开连接
 */
public class ServerInfo
{
	private String host;
	private int port;
	private TTransport transport;

	public ServerInfo(String host, int port)
	{
		this.host = host;
		this.port = port;
	}

	/**
	 * 返回serviceInterfaceName服务的Client，连接未打开时先打开
	 */
	public Object getClient(String serviceInterfaceName) throws Exception
	{
		if (transport == null || !transport.isOpen())
		{
			transport = new TSocket(host, port);
			transport.open();
		}
		TProtocol protocol = new TMultiplexedProtocol(new TBinaryProtocol(transport), serviceInterfaceName);
		return Class.forName(serviceInterfaceName + "$Client").getConstructor(TProtocol.class).newInstance(protocol);
	}

	public void close()
	{
		if (transport != null)
		{
			transport.close();
			transport = null;
		}
	}

	public String getHost()
	{
		return host;
	}

	public int getPort()
	{
		return port;
	}
}
