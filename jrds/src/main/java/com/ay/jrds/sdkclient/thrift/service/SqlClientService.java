/*
 * Wraps an SDK SqlClient so callers get parsed results instead of raw JSON replies. Each method
 * forwards its SQL text, or its dynamic table, field and condition arguments, together with
 * serverInfo to the matching SqlClient call. It then takes the reply's data part through
 * SdkResultHandlerUtils.dataHandler and returns it as text, parses it as an int or a list of maps,
 * or reads counts out of it as a map.
 */
package com.ay.jrds.sdkclient.thrift.service;

import com.alibaba.fastjson.JSON;
import com.ay.jrds.sdkclient.framework.utils.JsonUtils;
import com.ay.jrds.sdkclient.framework.utils.SdkResultHandlerUtils;
import com.galveza.SDK.client.ServerInfo;
import com.galveza.SDK.client.SqlClient;
import com.galveza.SDK.inter.SqlCondtion;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SqlClientService {

    protected ServerInfo serverInfo;
    /**
     * Leaves serverInfo null; the methods pass it to the client as is.
     */
    public SqlClientService(){

    }
    public SqlClientService(ServerInfo serverInfo){
        this.serverInfo = serverInfo;
    }

    private SqlClient sqlClient = new SqlClient();
    private static Logger logger = LoggerFactory.getLogger(SqlClientService.class);

    //sqlInsert
    public int sqlInsert(String sql) throws Exception {
        String json = sqlClient.sqlInsert(sql, serverInfo);
        String result = SdkResultHandlerUtils.dataHandler(json).getData();
        // The data part must be an integer string, otherwise Integer.parseInt throws
        // NumberFormatException.
        return Integer.parseInt(result);
    }


    // sqlDelete
    public String sqlDelete(String sql) throws Exception {
        String json = sqlClient.sqlDelete(sql, serverInfo);
        return SdkResultHandlerUtils.dataHandler(json).getData();
    }


    //sqlQuery
    public List<Map> sqlQuery(String sql) throws Exception {
        String json = sqlClient.sqlQuery(sql, serverInfo);
      String data = SdkResultHandlerUtils.dataHandler(json).getData();
        return JsonUtils.jsonToList(data);
    }


    //sqlUpdate
    public int sqlUpdate(String sql) throws Exception {
        String json = sqlClient.sqlUpdate(sql, serverInfo);
        String result = SdkResultHandlerUtils.dataHandler(json).getData();
        // Same integer parsing as sqlInsert.
        return Integer.parseInt(result);
    }

    //sqlInsertDynamic
    public String sqlInsertDynamic(List<Map<String,String>> fields, String tableId) throws Exception {
        String json = sqlClient.sqlInsertDynamic(fields,tableId, serverInfo);
        String result = SdkResultHandlerUtils.dataHandler(json).getData();
        // The data part is a JSON object; its success, fail and failMsg entries are logged and
        // only success is returned, cast to String.
        Map rsMap = JSON.parseObject(result, Map.class);
        logger.info("成功条数：{}",rsMap.get("success"));
        logger.info("失败条数：{}",rsMap.get("fail"));
        logger.info("failMsg：{}",rsMap.get("failMsg"));
        return (String)rsMap.get("success");
    }


    //sqlDeleteDynamic
    public String sqlDeleteDynamic(String tableId, List<SqlCondtion> condtions) throws Exception {
        String json = sqlClient.sqlDeleteDynamic(tableId, condtions, serverInfo);
        return SdkResultHandlerUtils.dataHandler(json).getData();
    }


    //sqlQueryDynamic
    public List<Map> sqlQueryDynamic(List<String> fields, String tableId, List<SqlCondtion> condtions) throws Exception {
        String json = sqlClient.sqlQueryDynamic(fields, tableId, condtions, serverInfo);
        String data = SdkResultHandlerUtils.dataHandler(json).getData();
        return JsonUtils.jsonToList(data);
    }

    /**
     * Takes a single field map, unlike sqlInsertDynamic which takes a list of them; the reply's
     * data part is returned unparsed.
     */
    public String sqlUpdateDynamic(Map<String,String> fields,String tableId, List<SqlCondtion> condtions) throws Exception {
        String json = sqlClient.sqlUpdateDynamic(fields,tableId,condtions, serverInfo);
        return SdkResultHandlerUtils.dataHandler(json).getData();
    }


}
