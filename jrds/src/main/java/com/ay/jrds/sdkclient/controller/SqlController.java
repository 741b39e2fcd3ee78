/*
 * Offers create, read, update and delete endpoints for one fixed table, backed by
 * SqlClientService. Each handler reads a SqlEntity bound from request parameters. queryById and
 * deleteByIds turn it into finished SQL text. queryByParams, add and updateById turn it into
 * column maps or equality conditions for the service's dynamic methods. Those three methods handle
 * the same ten columns in the same order with the same inclusion rule, so adding or renaming a
 * column means editing all three. Every outcome is wrapped in JsonResult, and service exceptions
 * propagate out of the handlers.
 */
package com.ay.jrds.sdkclient.controller;

import com.ay.jrds.sdkclient.entity.SqlEntity;
import com.ay.jrds.sdkclient.framework.result.JsonResult;
import com.ay.jrds.sdkclient.thrift.service.SqlClientService;
import com.ay.jrds.sdkclient.util.GenerateSqlUtil;
import com.galveza.SDK.inter.SqlCondtion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description 数据库api
 */
@RestController
@RequestMapping("/sqlController")
public class SqlController {

    @Autowired
    public SqlClientService sqlClientService;

    @RequestMapping("/queryById")
    public  JsonResult queryById(SqlEntity sqlEntity) throws Exception {
        // A missing id is rejected before any SQL is built.
        if (Objects.isNull(sqlEntity.getId())) {
            return  JsonResult.fail("ids编号集合不能为空");
        }
        // The id's string form is appended directly to a fixed query, so the service receives
        // complete SQL text.
        String  sql = "select * from ent_anquanwuyouwan1_datapool_a20zhongshanghaileixi where id="+sqlEntity.getId();
        List<Map> list = sqlClientService.sqlQuery(sql);
        // No match yields the "数据不存在" failure. If several rows come back, only the first is
        // returned.
        if (list.isEmpty()) {
            return JsonResult.fail("数据不存在");
        }
        Map map = list.get(0);
        return JsonResult.success(map);
    }

    @RequestMapping("/queryByParams")
    public  JsonResult queryByParams(SqlEntity sqlEntity) throws Exception {
        // Only supplied fields become conditions. When none are supplied, the empty list is still
        // passed to the service.
        List<SqlCondtion> condtions = new ArrayList<>();
        // A string field is skipped when it is null or only whitespace, but kept values are not
        // trimmed. For example, "  " is dropped while " x " is sent as " x ".
        if (sqlEntity.getOwner() != null && !sqlEntity.getOwner().trim().equals("")) {
            condtions.add(new SqlCondtion("owner", "=", sqlEntity.getOwner(), null));
        }
        if (sqlEntity.getModifier() != null && !sqlEntity.getModifier().trim().equals("")) {
            condtions.add(new SqlCondtion("modifier", "=", sqlEntity.getModifier(), null));
        }
        // A non-string field counts as supplied whenever it is non-null, then goes through
        // String.valueOf. For example, disable = 0 becomes the condition disable = "0", so zero
        // still filters.
        if (!Objects.isNull(sqlEntity.getLastModified())) {
            condtions.add(new SqlCondtion("last_modified", "=", String.valueOf(sqlEntity.getLastModified()), null));
        }
        if (!Objects.isNull(sqlEntity.getCreatedAt())) {
            condtions.add(new SqlCondtion("created_at", "=", String.valueOf(sqlEntity.getCreatedAt()), null));
        }
        if (sqlEntity.getModifiedMethod() != null && !sqlEntity.getModifiedMethod().trim().equals("")) {
            condtions.add(new SqlCondtion("modified_method", "=", sqlEntity.getModifiedMethod(), null));
        }
        if (sqlEntity.getAppKey() != null && !sqlEntity.getAppKey().trim().equals("")) {
            condtions.add(new SqlCondtion("app_key", "=", sqlEntity.getAppKey(), null));
        }
        if (sqlEntity.getAppExtendKey() != null && !sqlEntity.getAppExtendKey().trim().equals("")) {
            condtions.add(new SqlCondtion("app_extend_key", "=", sqlEntity.getAppExtendKey(), null));
        }
        if (!Objects.isNull(sqlEntity.getDisable())) {
            condtions.add(new SqlCondtion("disable", "=", String.valueOf(sqlEntity.getDisable()), null));
        }
        if (sqlEntity.getShanghaileixing() != null && !sqlEntity.getShanghaileixing().trim().equals("")) {
            condtions.add(new SqlCondtion("shanghaileixing", "=", sqlEntity.getShanghaileixing(), null));
        }
        if (sqlEntity.getNeirong() != null && !sqlEntity.getNeirong().trim().equals("")) {
            condtions.add(new SqlCondtion("neirong", "=", sqlEntity.getNeirong(), null));
        }
        List<Map> list = sqlClientService.sqlQueryDynamic(null, "ent_anquanwuyouwan1_datapool_a20zhongshanghaileixi", condtions);
        return JsonResult.success(list);
    }

    @RequestMapping("/add")
    public  JsonResult add(SqlEntity sqlEntity) throws Exception {
        // The same inclusion rules apply as in queryByParams. Being a HashMap, it keeps no column
        // order.
        Map<String, String> fields = new HashMap<>();
        if (sqlEntity.getOwner() != null && !sqlEntity.getOwner().trim().equals("")) {
            fields.put("owner", sqlEntity.getOwner());
        }
        if (sqlEntity.getModifier() != null && !sqlEntity.getModifier().trim().equals("")) {
            fields.put("modifier", sqlEntity.getModifier());
        }
        if (!Objects.isNull(sqlEntity.getLastModified())) {
            fields.put("last_modified", String.valueOf(sqlEntity.getLastModified()));
        }
        if (!Objects.isNull(sqlEntity.getCreatedAt())) {
            fields.put("created_at", String.valueOf(sqlEntity.getCreatedAt()));
        }
        if (sqlEntity.getModifiedMethod() != null && !sqlEntity.getModifiedMethod().trim().equals("")) {
            fields.put("modified_method", sqlEntity.getModifiedMethod());
        }
        if (sqlEntity.getAppKey() != null && !sqlEntity.getAppKey().trim().equals("")) {
            fields.put("app_key", sqlEntity.getAppKey());
        }
        if (sqlEntity.getAppExtendKey() != null && !sqlEntity.getAppExtendKey().trim().equals("")) {
            fields.put("app_extend_key", sqlEntity.getAppExtendKey());
        }
        if (!Objects.isNull(sqlEntity.getDisable())) {
            fields.put("disable", String.valueOf(sqlEntity.getDisable()));
        }
        if (sqlEntity.getShanghaileixing() != null && !sqlEntity.getShanghaileixing().trim().equals("")) {
            fields.put("shanghaileixing", sqlEntity.getShanghaileixing());
            }
        if (sqlEntity.getNeirong() != null && !sqlEntity.getNeirong().trim().equals("")) {
            fields.put("neirong", sqlEntity.getNeirong());
            }
        // sqlInsertDynamic takes a list of rows, so the single map is wrapped as a one-row list.
        List<Map<String, String>> rows = new ArrayList<>();
        rows.add(fields);
        // The service returns a String. If it is not a plain integer, Integer.parseInt throws
        // NumberFormatException and the handler fails.
        int result = Integer.parseInt(sqlClientService.sqlInsertDynamic(rows, "ent_anquanwuyouwan1_datapool_a20zhongshanghaileixi"));
        return JsonResult.success(result);
    }

    @RequestMapping("/updateById")
    public  JsonResult  updateById(SqlEntity sqlEntity) throws Exception {
        // The id is checked first and is used only as the WHERE condition, never as a column to
        // set.
        if (Objects.isNull(sqlEntity.getId())) {
            return  JsonResult.fail("ids编号集合不能为空");
        }
        // If no field is supplied, an empty map still goes to sqlUpdateDynamic.
        Map<String, String> fields = new HashMap<>();
        if (sqlEntity.getOwner() != null && !sqlEntity.getOwner().trim().equals("")) {
            fields.put("owner", sqlEntity.getOwner());
        }
        if (sqlEntity.getModifier() != null && !sqlEntity.getModifier().trim().equals("")) {
            fields.put("modifier", sqlEntity.getModifier());
        }
        if (!Objects.isNull(sqlEntity.getLastModified())) {
            fields.put("last_modified", String.valueOf(sqlEntity.getLastModified()));
        }
        if (!Objects.isNull(sqlEntity.getCreatedAt())) {
            fields.put("created_at", String.valueOf(sqlEntity.getCreatedAt()));
        }
        if (sqlEntity.getModifiedMethod() != null && !sqlEntity.getModifiedMethod().trim().equals("")) {
            fields.put("modified_method", sqlEntity.getModifiedMethod());
        }
        if (sqlEntity.getAppKey() != null && !sqlEntity.getAppKey().trim().equals("")) {
            fields.put("app_key", sqlEntity.getAppKey());
        }
        if (sqlEntity.getAppExtendKey() != null && !sqlEntity.getAppExtendKey().trim().equals("")) {
            fields.put("app_extend_key", sqlEntity.getAppExtendKey());
        }
        if (!Objects.isNull(sqlEntity.getDisable())) {
            fields.put("disable", String.valueOf(sqlEntity.getDisable()));
        }
        if (sqlEntity.getShanghaileixing() != null && !sqlEntity.getShanghaileixing().trim().equals("")) {
            fields.put("shanghaileixing", sqlEntity.getShanghaileixing());
            }
        if (sqlEntity.getNeirong() != null && !sqlEntity.getNeirong().trim().equals("")) {
            fields.put("neirong", sqlEntity.getNeirong());
            }
        List<SqlCondtion> condtions = new ArrayList<>();
        // A single equality condition on id limits the update to rows with that id.
        condtions.add(new SqlCondtion("id", "=", String.valueOf(sqlEntity.getId()), null));

        // This parses the service's String result the same way add does, with the same
        // NumberFormatException on non-numeric text.
        int result = Integer.parseInt(sqlClientService.sqlUpdateDynamic(fields, "ent_anquanwuyouwan1_datapool_a20zhongshanghaileixi", condtions));
        return JsonResult.success(result);
    }

    @RequestMapping("/deleteByIds")
    public  JsonResult  deleteByIds(SqlEntity sqlEntity) throws Exception {
        // A null or empty ids collection gets the failure message without calling the service.
        if (sqlEntity.getIds() != null && sqlEntity.getIds().size() != 0) {
             // GenerateSqlUtil builds the delete text from the table name and the ids. Unlike add
             // and update, the service's String result is returned without parsing.
             String sql = GenerateSqlUtil.generateDelByIdsSql("ent_anquanwuyouwan1_datapool_a20zhongshanghaileixi", sqlEntity.getIds());
             String result = sqlClientService.sqlDelete(sql);
             return JsonResult.success(result);
        } else {
            return  JsonResult.fail("ids编号集合不能为空");
        }

    }

}
