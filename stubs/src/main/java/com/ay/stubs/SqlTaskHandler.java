// Stands in for the data platform SDK server's ISqlTask service: plain and dynamic SQL on MariaDB.
package com.ay.stubs;

import com.alibaba.fastjson.JSONObject;
import com.galveza.SDK.inter.ISqlTask;
import com.galveza.SDK.inter.SqlCondtion;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class SqlTaskHandler implements ISqlTask.Iface {
    private final Db db;

    SqlTaskHandler(Db db) {
        this.db = db;
    }

    @Override
    public String sqlQuery(String sql) {
        return db.call(c -> Db.ok(Db.toJson(Db.query(c, sql))));
    }

    @Override
    public String sqlInsert(String sql) {
        return db.call(c -> Db.ok(String.valueOf(Db.update(c, sql))));
    }

    @Override
    public String sqlUpdate(String sql) {
        return db.call(c -> Db.ok(String.valueOf(Db.update(c, sql))));
    }

    @Override
    public String sqlDelete(String sql) {
        return db.call(c -> Db.ok(String.valueOf(Db.update(c, sql))));
    }

    @Override
    public String sqlQueryDynamic(List<String> fields, String tableId, List<SqlCondtion> condtions) {
        return db.call(c -> {
            List<Object> values = new ArrayList<>();
            String sql = "SELECT " + Db.columns(fields) + " FROM " + Db.quote(tableId) + Db.where(condtions, values);
            return Db.ok(Db.toJson(Db.query(c, sql, values)));
        });
    }

    /** Inserts each map as one row; data counts the rows that went in and those that failed. */
    @Override
    public String sqlInsertDynamic(List<Map<String, String>> fields, String tableId) {
        return db.call(c -> {
            int success = 0;
            List<String> failures = new ArrayList<>();
            for (Map<String, String> row : fields) {
                List<String> columns = new ArrayList<>();
                List<Object> values = new ArrayList<>();
                for (Map.Entry<String, String> e : row.entrySet()) {
                    columns.add(Db.quote(e.getKey()));
                    values.add(e.getValue());
                }
                String sql = "INSERT INTO " + Db.quote(tableId) + " (" + String.join(", ", columns)
                        + ") VALUES (" + Db.marks(values.size()) + ")";
                try {
                    Db.update(c, sql, values);
                    success++;
                } catch (SQLException e) {
                    failures.add(e.getMessage());
                }
            }
            JSONObject result = new JSONObject(true);
            result.put("success", String.valueOf(success));
            result.put("fail", String.valueOf(failures.size()));
            result.put("failMsg", String.join("; ", failures));
            return Db.ok(Db.toJson(result));
        });
    }

    @Override
    public String sqlUpdateDynamic(Map<String, String> fields, String tableId, List<SqlCondtion> condtions) {
        return db.call(c -> {
            List<String> sets = new ArrayList<>();
            List<Object> values = new ArrayList<>();
            for (Map.Entry<String, String> e : fields.entrySet()) {
                sets.add(Db.quote(e.getKey()) + " = ?");
                values.add(e.getValue());
            }
            String sql = "UPDATE " + Db.quote(tableId) + " SET " + String.join(", ", sets) + Db.where(condtions, values);
            return Db.ok(String.valueOf(Db.update(c, sql, values)));
        });
    }

    @Override
    public String sqlDeleteDynamic(String tableId, List<SqlCondtion> condtions) {
        return db.call(c -> {
            List<Object> values = new ArrayList<>();
            String sql = "DELETE FROM " + Db.quote(tableId) + Db.where(condtions, values);
            return Db.ok(String.valueOf(Db.update(c, sql, values)));
        });
    }
}
