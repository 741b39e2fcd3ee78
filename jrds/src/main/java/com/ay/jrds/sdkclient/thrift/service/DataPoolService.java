/*
 * Wraps a DatapoolClient for data-pool reads as a Spring service. Each method passes its arguments
 * plus the injected serverInfo to the matching client call, gets a JSON reply string, and takes
 * its data part through SdkResultHandlerUtils.dataHandler. queryDatapool and
 * queryDataCenterFieldMetadata return that data as text, while queryFields parses it into a list
 * of maps.
 */
package com.ay.jrds.sdkclient.thrift.service;

import com.ay.jrds.sdkclient.framework.utils.JsonUtils;
import com.ay.jrds.sdkclient.framework.utils.SdkResultHandlerUtils;
import com.galveza.SDK.client.DatapoolClient;
import com.galveza.SDK.client.ServerInfo;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DataPoolService    {

    @Autowired
    protected ServerInfo serverInfo;
    /**
     * One client per service instance, used by all of its calls.
     */
    private DatapoolClient datapoolClient = new DatapoolClient();
    private static Logger logger = LoggerFactory.getLogger(DataPoolService.class);

    public String queryDatapool(String entId, String tableId,  Map<String,String> params) throws Exception {
        String json = datapoolClient.queryDatapool(entId,tableId,params,serverInfo);
        return SdkResultHandlerUtils.dataHandler(json).getData();
    }

    /**
     * fieldList names the columns to return and distinct is forwarded unchanged to the client.
     */
    public List<Map> queryFields(String entId, String tableId, List<String> fieldList, Map<String,String> params, boolean distinct) throws Exception {
        String json = datapoolClient.queryFields(entId,tableId,fieldList,params,distinct,serverInfo);
        String result = SdkResultHandlerUtils.dataHandler(json).getData();
        return JsonUtils.jsonToList(result);
    }

    /**
     * Returns the data part of the reply: the field's metadata rows as JSON text.
     */
    public String queryDataCenterFieldMetadata(String entId, String tableId, String fieldId) throws Exception {
        String json = datapoolClient.queryDataCenterFieldMetadata(entId, tableId, fieldId, serverInfo);
        return SdkResultHandlerUtils.dataHandler(json).getData();
    }

}
