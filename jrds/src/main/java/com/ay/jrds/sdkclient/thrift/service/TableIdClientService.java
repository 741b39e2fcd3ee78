/*
 * Wraps the SDK TableIdClient so each generate method returns a table id string instead of a JSON
 * reply. Every method forwards its ids together with serverInfo to the same-named TableIdClient
 * method and returns the data part taken by SdkResultHandlerUtils.dataHandler. The methods differ
 * only in which kind of id they request and whether they need entId, tableId or both.
 */
package com.ay.jrds.sdkclient.thrift.service;

import com.ay.jrds.sdkclient.framework.utils.SdkResultHandlerUtils;
import com.galveza.SDK.client.ServerInfo;
import com.galveza.SDK.client.TableIdClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TableIdClientService {

    protected ServerInfo serverInfo;
    private TableIdClient tableIdClient = new TableIdClient();
    private static Logger logger = LoggerFactory.getLogger(TableIdClientService.class);

    /**
     * The only constructor, so serverInfo is fixed when the service is built and shared by all
     * calls on this instance.
     */
    public TableIdClientService(ServerInfo serverInfo){
        this.serverInfo = serverInfo;
    }

    /**
     * AppUploadFileInfoService calls this with its configured entId and a fixed table name before
     * every SQL operation.
     */
    public String generateDataPoolTableId(String entId, String tableId) throws Exception  {
        String json = tableIdClient.generateDataPoolTableId(entId,tableId, serverInfo);
        return SdkResultHandlerUtils.dataHandler(json).getData();
    }

    public String generateDataPoolHistroyTableId(String entId, String tableId) throws Exception  {
        String json = tableIdClient.generateDataPoolHistroyTableId(entId,tableId, serverInfo);
        return SdkResultHandlerUtils.dataHandler(json).getData();
    }

    public String generateDatacenterTableId(String entId, String tableId) throws Exception  {
        String json = tableIdClient.generateDatacenterTableId(entId,tableId, serverInfo);
        return SdkResultHandlerUtils.dataHandler(json).getData();
    }

    public String generateWorkflowTableId(String entId, String tableId) throws Exception  {
        String json = tableIdClient.generateWorkflowTableId(entId,tableId, serverInfo);
        return SdkResultHandlerUtils.dataHandler(json).getData();
    }

    public String generateDataflowTableId(String entId, String tableId) throws Exception  {
        String json = tableIdClient.generateDataflowTableId(entId,tableId, serverInfo);
        return SdkResultHandlerUtils.dataHandler(json).getData();
    }

    public String generateAppTableId(String entId, String tableId) throws Exception  {
        String json = tableIdClient.generateAppTableId(entId,tableId, serverInfo);
        return SdkResultHandlerUtils.dataHandler(json).getData();
    }

    public String generateOrgTableId(String entId, String tableId) throws Exception  {
        String json = tableIdClient.generateOrgTableId(entId,tableId, serverInfo);
        return SdkResultHandlerUtils.dataHandler(json).getData();
    }

    /**
     * This and generateEntUserTableId take only entId; the methods above take both entId and
     * tableId.
     */
    public String generateAppointTableId(String entId) throws Exception  {
        String json = tableIdClient.generateAppointTableId(entId, serverInfo);
        return SdkResultHandlerUtils.dataHandler(json).getData();
    }

    public String generateEntUserTableId(String entId) throws Exception  {
        String json = tableIdClient.generateEntUserTableId(entId, serverInfo);
        return SdkResultHandlerUtils.dataHandler(json).getData();
    }

    /**
     * The only method here without an entId argument.
     */
    public String generateSysTableId(String tableId) throws Exception  {
        String json = tableIdClient.generateSysTableId(tableId, serverInfo);
        return SdkResultHandlerUtils.dataHandler(json).getData();
    }

}
