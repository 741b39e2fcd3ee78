/*
 * Keeps upload-file records in a data-pool table through the inherited table-id and SQL clients.
 * Each method first asks tableIdClientService for the data-pool table id of the same fixed table
 * name under the configured entId, then builds SqlCondtion lists or field maps for
 * sqlClientService. Rows are matched on fkId alone, and the int methods return 1 once the SQL call
 * returns, not a row count.
 */
package com.ay.jrds.sdkclient.service.impl;

import com.ay.jrds.sdkclient.entity.AppUploadFileInfo;
import com.ay.jrds.sdkclient.framework.utils.BeanUtils;
import com.ay.jrds.sdkclient.service.ThriftBaseBizService;
import com.galveza.SDK.inter.SqlCondtion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class AppUploadFileInfoService extends ThriftBaseBizService {

    @Value("${entId}")
    private String entId;


    /**
     * Deletes rows whose fkId equals any given id: for {"a","b"} the loop builds fkId = a and fkId
     * = b, each with "or" as its fourth argument. A null array throws NullPointerException in the
     * loop.
     */
    public int batchDelete(String[] fkIds) throws Exception {

        String tableId =tableIdClientService.generateDataPoolTableId(entId,"fujian");

        List<SqlCondtion> condtions = new ArrayList<>();
        for (String fkId : fkIds){
            SqlCondtion condtion1 = new SqlCondtion("fkId", "=", fkId, "or");
            condtions.add(condtion1);
        }

        sqlClientService.sqlDeleteDynamic(tableId,condtions);

        return 1;
    }

    /**
     * Rewrites the row matching fkId with the bean's fields; a null fkId throws
     * NullPointerException at toString(), here and in get and delete.
     */
    public int update(AppUploadFileInfo appUploadFileInfo) throws Exception {
        String tableId =tableIdClientService.generateDataPoolTableId(entId,"fujian");

        List<SqlCondtion> condtions = new ArrayList<>();
        SqlCondtion condtion1 = new SqlCondtion("fkId", "=",  appUploadFileInfo.getFkId().toString(), null);
        condtions.add(condtion1);

        Map<String,String> fieldMap = BeanUtils.beanToSdkFieldMap( appUploadFileInfo);
        sqlClientService.sqlUpdateDynamic(fieldMap,tableId,condtions);
        return 1;
    }

    public int save(AppUploadFileInfo appUploadFileInfo) throws Exception {
        String tableId =tableIdClientService.generateDataPoolTableId(entId,"fujian");

        List<Map<String,String>> fields = new ArrayList<>();

        Map<String,String> fieldMap = BeanUtils.beanToSdkFieldMap(appUploadFileInfo);
        fields.add(fieldMap);
        sqlClientService.sqlInsertDynamic(fields,tableId);
        return 1;
    }


    /**
     * Only the first matching row is returned; null when no row matches.
     */
    public AppUploadFileInfo get(AppUploadFileInfo appUploadFileInfo) throws Exception {
        String tableId =tableIdClientService.generateDataPoolTableId(entId,"fujian");

        List<SqlCondtion> condtions = new ArrayList<>();
        SqlCondtion condtion1 = new SqlCondtion("fkId", "=",  appUploadFileInfo.getFkId().toString(), null);
        condtions.add(condtion1);

        // Requests only the columns named by the bean's fields, then maps the first row onto a new
        // AppUploadFileInfo.
        List<String> fields =BeanUtils.getAllFields(appUploadFileInfo);
        List<Map> datalist = sqlClientService.sqlQueryDynamic(fields,tableId,condtions);
        if (datalist.isEmpty()) {
            return null;
        }

        AppUploadFileInfo  uploadFileInfo = BeanUtils.mapToBeanCustom(datalist.get(0),new AppUploadFileInfo());

        return uploadFileInfo;
    }

    public int delete(AppUploadFileInfo appUploadFileInfo) throws Exception {

        String tableId =tableIdClientService.generateDataPoolTableId(entId,"fujian");

        List<SqlCondtion> condtions = new ArrayList<>();
        SqlCondtion condtion1 = new SqlCondtion("fkId", "=", appUploadFileInfo.getFkId().toString(), null);
        condtions.add(condtion1);

        sqlClientService.sqlDeleteDynamic(tableId,condtions);

        return 1;
    }


    /**
     * Passes an empty table id and returns what generateOrgTableId gives.
     */
    public String test() throws Exception {
        return tableIdClientService.generateOrgTableId(entId,"");
    }


}
