/*
 * Answers four lookups by asking the inherited dataPoolService for one field of a data-pool table,
 * under the configured enterprise id. Three of them read the same table and differ only in the
 * field and filter they send; getLSGXDataSource reads a different table. Each result list is
 * returned unchanged.
 */
package com.ay.jrds.biz.ent.service.impl;

import com.ay.jrds.biz.ent.service.DataSourceService;
import com.ay.jrds.sdkclient.service.ThriftBaseBizService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class DataSourceServiceImpl extends ThriftBaseBizService implements DataSourceService {

	/**
	 * Injected from the entId property when the bean is created, and sent with every query.
	 */
	@Value("${entId}")
	private String entId;

	@Override
	public List<Map> getHYDLDataSource(Map params) throws Exception {

		String tableId = "jianguanxingye";
		List<String> fieldList = new ArrayList<>();
		fieldList.add("JGHYDL");
		// Passes null as the filter, so params is ignored here.
		List<Map> result = dataPoolService.queryFields(entId, tableId, fieldList, null, true);
		return result;
	}

	@Override
	public List<Map> getHYZLDataSource(Map params) throws Exception {

		String tableId = "jianguanxingye";
		List<String> fieldList = new ArrayList<>();
		fieldList.add("JGHYXL");
		List<Map> result = dataPoolService.queryFields(entId, tableId, fieldList, params, true);
		return result;
	}

	@Override
	public List<Map> getHYXLDataSource(Map params) throws Exception {

		Map<String, String> param = new HashMap<>();
		// Builds a new filter instead of passing params on, and a missing JGHYDL or JGHYZL key
		// makes toString throw NullPointerException. For {JGHYDL: "A", JGHYZL: "B"} the filter
		// sent is {JGHYDL: "A", JGHYXL: "B"}.
		param.put("JGHYDL", params.get("JGHYDL").toString());
		param.put("JGHYXL", params.get("JGHYZL").toString());

		String tableId = "jianguanxingye";
		List<String> fieldList = new ArrayList<>();
		fieldList.add("JGHYZL");
		List<Map> result = dataPoolService.queryFields(entId, tableId, fieldList, param, true);
		return result;
	}

	@Override
	public List<Map> getLSGXDataSource(Map params) throws Exception {

		String tableId = "lishuguanxi";
		List<String> fieldList = new ArrayList<>();
		fieldList.add("LSGX");
		List<Map> result = dataPoolService.queryFields(entId, tableId, fieldList, params, true);
		return result;
	}

}
