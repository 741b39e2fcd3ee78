/*
 * Writes enterprise base-info records into a data-pool table whose id is built from the configured
 * enterprise id and a fixed table name. save and update both turn the bean into a field map and
 * hand it to the inherited sqlClientService, with update matching rows on the bean's id.
 */
package com.ay.jrds.biz.ent.service.impl;

import com.ay.jrds.biz.ent.entity.EntBaseInfo;
import com.ay.jrds.biz.ent.service.EntBaseInfoService;
import com.ay.jrds.sdkclient.framework.utils.BeanUtils;
import com.ay.jrds.sdkclient.service.ThriftBaseBizService;
import com.galveza.SDK.inter.SqlCondtion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class EntBaseInfoServiceImpl extends ThriftBaseBizService implements EntBaseInfoService {

	/**
	 * Injected from the entId property and combined with the fixed name to build the table id on
	 * each call.
	 */
	@Value("${entId}")
	private String entId;

	@Override
	public int batchDelete(String[] ids) throws Exception {
		return 0;
	}

	/**
	 * Throws NullPointerException when getId() is null, before any update runs. It updates the
	 * table that save writes to.
	 */
	@Override
	public int update(EntBaseInfo entBaseInfo) throws Exception {

		String tableId = tableIdClientService.generateDataPoolTableId(entId, "qiyejibenxinxi");

		List<SqlCondtion> condtions = new ArrayList<>();
		SqlCondtion condtion1 = new SqlCondtion("id", "=", entBaseInfo.getId().toString(), null);
		condtions.add(condtion1);
		// The whole bean is converted, so every field that BeanUtils maps is sent in the update.
		Map<String, String> fieldMap = BeanUtils.beanToSdkFieldMap(entBaseInfo);

		sqlClientService.sqlUpdateDynamic(fieldMap, tableId, condtions);
		// Returns 1 whenever sqlUpdateDynamic does not throw; the number of rows changed is not
		// read.
		return 1;
	}

	@Override
	public int save(EntBaseInfo entBaseInfo) throws Exception {

		String tableId = tableIdClientService.generateDataPoolTableId(entId, "qiyejibenxinxi");

		List<Map<String, String>> fields = new ArrayList<>();
		Map<String, String> fieldMap = BeanUtils.beanToSdkFieldMap(entBaseInfo);
		// A one-element list, so each call sends exactly one field map.
		fields.add(fieldMap);
		sqlClientService.sqlInsertDynamic(fields, tableId);

		return 1;
	}

	@Override
	public EntBaseInfo get(EntBaseInfo entBaseInfo) throws Exception {
		return null;
	}

	@Override
	public int delete(EntBaseInfo entBaseInfo) throws Exception {
		return 0;
	}

}
