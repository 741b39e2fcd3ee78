/*
 * Interfaces of the data platform's SDK server. Every call answers a JSON string:
 * {"code":..,"msg":..,"data":..}, data being JSON text for rows and a number as text for counts.
 */
namespace java com.galveza.SDK.inter

/** One condition of a dynamic statement: key condition value, joined to the one before it by relation ("or"; null means and). */
struct SqlCondtion {
    1: string key,
    2: string condition,
    3: string value,
    4: string relation
}

service IDatapoolServer {
    string queryDatapool(1: string entId, 2: string tableId, 3: map<string, string> params),
    string queryFields(1: string entId, 2: string tableId, 3: list<string> fields, 4: map<string, string> params, 5: bool distinct),
    string queryDataCenterFieldMetadata(1: string entId, 2: string tableId, 3: string fieldId)
}

service ISqlTask {
    string sqlQuery(1: string sql),
    string sqlQueryDynamic(1: list<string> fields, 2: string tableId, 3: list<SqlCondtion> condtions),
    string sqlInsertDynamic(1: list<map<string, string>> fields, 2: string tableId),
    string sqlDeleteDynamic(1: string tableId, 2: list<SqlCondtion> condtions),
    string sqlUpdateDynamic(1: map<string, string> fields, 2: string tableId, 3: list<SqlCondtion> condtions),
    string sqlInsert(1: string sql),
    string sqlUpdate(1: string sql),
    string sqlDelete(1: string sql)
}

service ITableIdServer {
    string generateDataPoolTableId(1: string entId, 2: string tableId),
    string generateDataPoolHistroyTableId(1: string entId, 2: string tableId),
    string generateDatacenterTableId(1: string entId, 2: string tableId),
    string generateWorkflowTableId(1: string entId, 2: string tableId),
    string generateDataflowTableId(1: string entId, 2: string tableId),
    string generateAppTableId(1: string entId, 2: string tableId),
    string generateOrgTableId(1: string entId, 2: string tableId),
    string generateAppointTableId(1: string entId),
    string generateEntUserTableId(1: string entId),
    string generateSysTableId(1: string tableId)
}

service IUserServer {
    string getToken(),
    string login(1: string userName, 2: string password, 3: string clientIp),
    string encodePassword(1: string userName, 2: string password),
    string getOnlineUserInfo(1: string sessionId),
    string getUserInfoExtend(1: string userId, 2: string sessionId, 3: string ip)
}
