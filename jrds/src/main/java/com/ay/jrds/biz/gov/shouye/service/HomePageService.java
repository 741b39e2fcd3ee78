/*
 * Declares the allocation lookup by user, enterprise and year, plus add, update and delete calls
 * on upload-file records that take one condition or a list of conditions.
 */
package com.ay.jrds.biz.gov.shouye.service;

import com.ay.jrds.sdkclient.entity.AppUploadFileInfo;
import com.galveza.SDK.inter.SqlCondtion;

import java.util.List;
import java.util.Map;

public interface HomePageService {

	Map<String, Object> queryAllocation(String userId, String entId, String year) throws Exception;

	int addTest(AppUploadFileInfo appUploadFileInfo);

	int updateTest(AppUploadFileInfo appUploadFileInfo, List<SqlCondtion> sqlCondtionList);

	int deleteTest(SqlCondtion sqlCondtion);

	int deleteTest(List<SqlCondtion> sqlCondtionList);
}
