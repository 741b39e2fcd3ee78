// Stands in for the data platform SDK server's IDatapoolServer service: reads of the
// ent_<entId>_datapool_<tableId> tables and of sys_datacenter_field on MariaDB.
package com.ay.stubs;

import com.galveza.SDK.inter.IDatapoolServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class DatapoolHandler implements IDatapoolServer.Iface {
    private final Db db;

    DatapoolHandler(Db db) {
        this.db = db;
    }

    @Override
    public String queryDatapool(String entId, String tableId, Map<String, String> params) {
        return queryFields(entId, tableId, null, params, false);
    }

    @Override
    public String queryFields(String entId, String tableId, List<String> fields, Map<String, String> params, boolean distinct) {
        return db.call(c -> {
            List<Object> values = new ArrayList<>();
            String sql = "SELECT " + (distinct ? "DISTINCT " : "") + Db.columns(fields)
                    + " FROM " + Db.quote("ent_" + entId + "_datapool_" + tableId) + Db.whereEquals(params, values);
            return Db.ok(Db.toJson(Db.query(c, sql, values)));
        });
    }

    @Override
    public String queryDataCenterFieldMetadata(String entId, String tableId, String fieldId) {
        return db.call(c -> Db.ok(Db.toJson(Db.query(c,
                "SELECT * FROM sys_datacenter_field WHERE ent_id = ? AND table_id = ? AND field_id = ?",
                Arrays.asList(entId, tableId, fieldId)))));
    }
}
