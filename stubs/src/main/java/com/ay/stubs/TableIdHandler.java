// Stands in for the data platform SDK server's ITableIdServer service: builds table names.
package com.ay.stubs;

import com.galveza.SDK.inter.ITableIdServer;

class TableIdHandler implements ITableIdServer.Iface {
    @Override
    public String generateDataPoolTableId(String entId, String tableId) {
        return Db.ok("ent_" + entId + "_datapool_" + tableId);
    }

    @Override
    public String generateDataPoolHistroyTableId(String entId, String tableId) {
        return Db.ok("ent_" + entId + "_datapool_history_" + tableId);
    }

    @Override
    public String generateDatacenterTableId(String entId, String tableId) {
        return Db.ok("ent_" + entId + "_datacenter_" + tableId);
    }

    @Override
    public String generateWorkflowTableId(String entId, String tableId) {
        return Db.ok("ent_" + entId + "_workflow_" + tableId);
    }

    @Override
    public String generateDataflowTableId(String entId, String tableId) {
        return Db.ok("ent_" + entId + "_dataflow_" + tableId);
    }

    @Override
    public String generateAppTableId(String entId, String tableId) {
        return Db.ok("ent_" + entId + "_app_" + tableId);
    }

    @Override
    public String generateOrgTableId(String entId, String tableId) {
        return Db.ok("ent_" + entId + "_org" + (tableId == null || tableId.isEmpty() ? "" : "_" + tableId));
    }

    @Override
    public String generateAppointTableId(String entId) {
        return Db.ok("ent_" + entId + "_appoint");
    }

    @Override
    public String generateEntUserTableId(String entId) {
        return Db.ok("ent_" + entId + "_user");
    }

    @Override
    public String generateSysTableId(String tableId) {
        return Db.ok("sys_" + tableId);
    }
}
