// Stands in for the data platform SDK server: a Thrift server (TBinaryProtocol, services multiplexed
// under their interface class names) answering IDatapoolServer, ISqlTask, ITableIdServer and
// IUserServer calls from a MariaDB database over JDBC.
package com.ay.stubs;

import com.galveza.SDK.inter.IDatapoolServer;
import com.galveza.SDK.inter.ISqlTask;
import com.galveza.SDK.inter.ITableIdServer;
import com.galveza.SDK.inter.IUserServer;

import org.apache.thrift.TMultiplexedProcessor;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TTransportException;

public class SdkServer {
    private final Thread thread;

    private SdkServer(Thread thread) {
        this.thread = thread;
    }

    /** Starts serving on port and returns once the server accepts calls. */
    public static SdkServer start(int port, String jdbcUrl, String user, String password) {
        Db db = new Db(jdbcUrl, user, password);
        TMultiplexedProcessor processor = new TMultiplexedProcessor();
        processor.registerProcessor(IDatapoolServer.class.getName(), new IDatapoolServer.Processor<>(new DatapoolHandler(db)));
        processor.registerProcessor(ISqlTask.class.getName(), new ISqlTask.Processor<>(new SqlTaskHandler(db)));
        processor.registerProcessor(ITableIdServer.class.getName(), new ITableIdServer.Processor<>(new TableIdHandler()));
        processor.registerProcessor(IUserServer.class.getName(), new IUserServer.Processor<>(new UserHandler(db)));

        TServerSocket socket;
        try {
            socket = new TServerSocket(port);
        } catch (TTransportException e) {
            throw new IllegalStateException("SDK stub cannot listen on port " + port, e);
        }
        TServer server = new TThreadPoolServer(new TThreadPoolServer.Args(socket)
                .processor(processor)
                .protocolFactory(new TBinaryProtocol.Factory()));
        Thread thread = new Thread(server::serve, "sdk-stub-server");
        thread.setDaemon(true);
        thread.start();
        while (!server.isServing() && thread.isAlive()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        if (!server.isServing()) {
            throw new IllegalStateException("SDK stub did not start on port " + port);
        }
        return new SdkServer(thread);
    }

    /** System properties: sdk.port (7910), sdk.jdbcUrl, sdk.jdbcUser, sdk.jdbcPassword (jrds/jrds). */
    public static void main(String[] args) throws InterruptedException {
        int port = Integer.getInteger("sdk.port", 7910);
        SdkServer s = start(port,
                System.getProperty("sdk.jdbcUrl", "jdbc:mariadb://127.0.0.1:3306/jrds"),
                System.getProperty("sdk.jdbcUser", "jrds"),
                System.getProperty("sdk.jdbcPassword", "jrds"));
        System.out.println("SDK stub server listening on port " + port);
        s.thread.join();
    }
}
