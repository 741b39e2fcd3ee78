/*
 * Declares checks on a user name and a credit number that return ints, a user-name update, two
 * parameter-map lookups returning rows, and a register call that takes and returns a map.
 */
package com.ay.jrds.biz.ent.service;

import java.util.List;
import java.util.Map;

public interface EntRegisterService {

	int countUserById(String userName) throws Exception;

	int checkUserName(String userName) throws Exception;

	int checkBusinessUser(String userName) throws Exception;

	int updateUserName(String userId, String userName) throws Exception;

	List<Map> getCityDataSource(Map params) throws Exception;

	List<Map> getStreetDataSource(Map params) throws Exception;

	Map register(Map params) throws Exception;

	int checkCreditNumber(String creditNumber) throws Exception;
}
