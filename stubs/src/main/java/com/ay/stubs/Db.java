// Stands in for the data platform SDK server's storage layer: JDBC over MariaDB, the SQL built
// for dynamic statements and the {"code","msg","data"} JSON replies every SDK call answers.
package com.ay.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.galveza.SDK.inter.SqlCondtion;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Db {
    interface Call {
        String run(Connection c) throws Exception;
    }

    private static final Set<String> OPERATORS = Set.of("<", "<=", "=", "!=", ">", ">=", "in", "not in");

    private final String url;
    private final String user;
    private final String password;

    Db(String url, String user, String password) {
        this.url = url;
        this.user = user;
        this.password = password;
    }

    /** Runs call on a new connection; any exception becomes a code 500 reply. */
    String call(Call call) {
        try (Connection c = DriverManager.getConnection(url, user, password)) {
            return call.run(c);
        } catch (Exception e) {
            return error(e);
        }
    }

    static String reply(String code, String msg, String data) {
        JSONObject r = new JSONObject(true);
        r.put("code", code);
        r.put("msg", msg);
        r.put("data", data);
        return toJson(r);
    }

    static String ok(String data) {
        return reply("200", "成功", data);
    }

    static String error(Exception e) {
        System.err.println("SDK stub call failed: " + e);
        return reply("500", e.getMessage() != null ? e.getMessage() : e.toString(), null);
    }

    static String toJson(Object o) {
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue);
    }

    /** Runs sql as given. */
    static List<JSONObject> query(Connection c, String sql) throws SQLException {
        try (Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            return rows(rs);
        }
    }

    static List<JSONObject> query(Connection c, String sql, List<?> params) throws SQLException {
        try (PreparedStatement ps = prepare(c, sql, params); ResultSet rs = ps.executeQuery()) {
            return rows(rs);
        }
    }

    /** Runs sql as given. */
    static int update(Connection c, String sql) throws SQLException {
        try (Statement st = c.createStatement()) {
            return st.executeUpdate(sql);
        }
    }

    static int update(Connection c, String sql, List<?> params) throws SQLException {
        try (PreparedStatement ps = prepare(c, sql, params)) {
            return ps.executeUpdate();
        }
    }

    private static PreparedStatement prepare(Connection c, String sql, List<?> params) throws SQLException {
        PreparedStatement ps = c.prepareStatement(sql);
        for (int i = 0; i < params.size(); i++) {
            ps.setObject(i + 1, params.get(i));
        }
        return ps;
    }

    /** Rows keyed by column label in column order; dates and times become epoch milliseconds. */
    private static List<JSONObject> rows(ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        List<JSONObject> rows = new ArrayList<>();
        while (rs.next()) {
            JSONObject row = new JSONObject(true);
            for (int i = 1; i <= md.getColumnCount(); i++) {
                Object v = rs.getObject(i);
                row.put(md.getColumnLabel(i), v instanceof java.util.Date ? ((java.util.Date) v).getTime() : v);
            }
            rows.add(row);
        }
        return rows;
    }

    /** A table or column name in backticks, backticks inside doubled. */
    static String quote(String name) {
        return "`" + name.replace("`", "``") + "`";
    }

    /** The quoted, comma-separated fields, or * when there are none. */
    static String columns(List<String> fields) {
        if (fields == null || fields.isEmpty()) {
            return "*";
        }
        List<String> quoted = new ArrayList<>();
        for (String f : fields) {
            quoted.add(quote(f));
        }
        return String.join(", ", quoted);
    }

    static String marks(int n) {
        return String.join(", ", Collections.nCopies(n, "?"));
    }

    /** " WHERE a = ? AND b = ?" for the entries of params (values added to values), or "". */
    static String whereEquals(Map<String, String> params, List<Object> values) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        List<String> parts = new ArrayList<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            parts.add(quote(e.getKey()) + " = ?");
            values.add(e.getValue());
        }
        return " WHERE " + String.join(" AND ", parts);
    }

    /**
     * " WHERE ..." for the conditions (values added to values), or "" when there are none. Each
     * condition after the first is joined to the one before by OR when its relation is "or", else AND.
     */
    static String where(List<SqlCondtion> conditions, List<Object> values) {
        if (conditions == null || conditions.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder(" WHERE ");
        for (int i = 0; i < conditions.size(); i++) {
            SqlCondtion c = conditions.get(i);
            String op = c.getCondition();
            if (!OPERATORS.contains(op)) {
                throw new IllegalArgumentException("不支持的条件: " + op);
            }
            if (i > 0) {
                sb.append("or".equalsIgnoreCase(c.getRelation()) ? " OR " : " AND ");
            }
            sb.append(quote(c.getKey())).append(' ');
            if (op.equals("in") || op.equals("not in")) {
                String[] items = c.getValue().split(",");
                sb.append(op.toUpperCase()).append(" (").append(marks(items.length)).append(')');
                for (String item : items) {
                    values.add(item.trim());
                }
            } else {
                sb.append(op).append(" ?");
                values.add(c.getValue());
            }
        }
        return sb.toString();
    }
}
