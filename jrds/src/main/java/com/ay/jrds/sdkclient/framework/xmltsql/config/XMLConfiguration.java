/*
 * Holds what a mapper invoker reads: the MyBatis Configuration with the parsed statements, a
 * SqlClientService and a TableIdClientService. Constructors set different subsets, and the setters
 * can fill in the rest later. Any field not yet set stays null.
 */
package com.ay.jrds.sdkclient.framework.xmltsql.config;

import com.ay.jrds.sdkclient.thrift.service.SqlClientService;
import com.ay.jrds.sdkclient.thrift.service.TableIdClientService;

public class XMLConfiguration {

    private org.apache.ibatis.session.Configuration configuration;
    private SqlClientService sqlClientService;
    private TableIdClientService tableIdClientService;

    /**
     * Leaves all three fields null.
     */
    public XMLConfiguration() {

    }

    /**
     * Leaves tableIdClientService null.
     */
    public XMLConfiguration(org.apache.ibatis.session.Configuration configuration, SqlClientService sqlClientService) {
        this.configuration = configuration;
        this.sqlClientService = sqlClientService;
    }

    public XMLConfiguration(org.apache.ibatis.session.Configuration configuration, SqlClientService sqlClientService, TableIdClientService tableIdClientService) {
        this.configuration = configuration;
        this.sqlClientService = sqlClientService;
        this.tableIdClientService = tableIdClientService;
    }

    /**
     * Sets only the MyBatis configuration; both client services stay null until their setters run.
     */
    public XMLConfiguration(org.apache.ibatis.session.Configuration configuration) {
        this.configuration = configuration;
    }

    public SqlClientService getSqlClientService() {
        return sqlClientService;
    }

    public void setSqlClientService(SqlClientService sqlClientService) {
        this.sqlClientService = sqlClientService;
    }

    public org.apache.ibatis.session.Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(org.apache.ibatis.session.Configuration configuration) {
        this.configuration = configuration;
    }

    public TableIdClientService getTableIdClientService() {
        return tableIdClientService;
    }

    public void setTableIdClientService(TableIdClientService tableIdClientService) {
        this.tableIdClientService = tableIdClientService;
    }
}
