/*
 * Declares save, update, lookup and delete operations on an EntBaseInfo, plus a batch delete
 * taking an array of ids.
 */
package com.ay.jrds.biz.ent.service;

import com.ay.jrds.biz.ent.entity.EntBaseInfo;

public interface EntBaseInfoService {

	int batchDelete(String[] ids) throws Exception;

	int update(EntBaseInfo entBaseInfo) throws Exception;

	int save(EntBaseInfo entBaseInfo) throws Exception;

	EntBaseInfo get(EntBaseInfo entBaseInfo) throws Exception;

	int delete(EntBaseInfo entBaseInfo) throws Exception;

}
