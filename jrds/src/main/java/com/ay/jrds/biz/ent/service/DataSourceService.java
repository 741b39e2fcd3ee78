/*
 * Declares four lookups that each take a parameter map and return rows as a list of maps, possibly
 * throwing.
 */
package com.ay.jrds.biz.ent.service;

import java.util.List;
import java.util.Map;

public interface DataSourceService {

	public List<Map> getHYDLDataSource(Map params) throws Exception;

	public List<Map> getHYZLDataSource(Map params) throws Exception;

	public List<Map> getHYXLDataSource(Map params) throws Exception;

	public List<Map> getLSGXDataSource(Map params) throws Exception;

}
