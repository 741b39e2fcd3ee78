/*
 * Holds a host and port plus one Thrift socket per calling thread, kept in a ThreadLocal.
 * getClient reuses the thread's socket while it is open; otherwise it opens a new one and stores
 * it. It returns a client multiplexed under the service name. close ends and forgets only the
 * current thread's socket.
 */
package com.galveza.SDK.client;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TMultiplexedProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

/**
 * 服务端地址及连接：每个调用线程各有一个连接，可被多个线程同时使用；close只关闭本线程的连接，之后的调用会重新打开
 */
public class ServerInfo
{
	private String host;
	private int port;
	private final ThreadLocal<TTransport> transport = new ThreadLocal<>();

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
		TTransport t = transport.get();
		if (t == null || !t.isOpen())
		{
			t = new TSocket(host, port);
			// If open throws, nothing is stored, so the thread's slot keeps its earlier closed
			// socket or null.
			t.open();
			transport.set(t);
		}
		TProtocol protocol = new TMultiplexedProtocol(new TBinaryProtocol(t), serviceInterfaceName);
		// Reflection needs the Thrift-generated nested Client class with a TProtocol constructor;
		// a wrong interface name ends in an exception.
		return Class.forName(serviceInterfaceName + "$Client").getConstructor(TProtocol.class).newInstance(protocol);
	}

	public void close()
	{
		TTransport t = transport.get();
		if (t != null)
		{
			t.close();
			transport.remove();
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
