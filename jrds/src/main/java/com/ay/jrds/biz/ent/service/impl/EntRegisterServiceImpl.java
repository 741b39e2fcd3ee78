/*
 * Registers enterprises and answers the lookup queries a registration form needs, using table ids
 * from tableIdClientService and SQL run through sqlClientService, both inherited from
 * ThriftBaseBizService. register decodes the submitted password, derives one identifier from the
 * organisation code, fills an EntBaseInfo, allocates the next DWBH number, and saves the record.
 * Then, only if no system user already holds that identifier, it writes data_datasource rows that
 * link the new record to its region row and its industry row. The other public methods each build
 * one count, select or update statement, passing string values through escapeSql before they are
 * formatted into the SQL text.
 */
package com.ay.jrds.biz.ent.service.impl;

import com.ay.jrds.biz.ent.entity.EntBaseInfo;
import com.ay.jrds.biz.ent.service.EntBaseInfoService;
import com.ay.jrds.biz.ent.service.EntRegisterService;
import com.ay.jrds.sdkclient.entity.OnlineUserInfo;
import com.ay.jrds.sdkclient.framework.utils.Common3DESUtil;
import com.ay.jrds.sdkclient.framework.utils.MD5;
import com.ay.jrds.sdkclient.framework.utils.PinyinTool;
import com.ay.jrds.sdkclient.service.ThriftBaseBizService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class EntRegisterServiceImpl extends ThriftBaseBizService implements EntRegisterService {
	/**
	 * Initialisation vector that is paired with securityDes3Key to decode the 3DES-encoded
	 * password that register receives.
	 */
	@Value("${3des.iv}")
	private String		sdkSecurityDes3IV;
	@Value("${3des.key}")
	private String		securityDes3Key;
	@Value("${entId}")
	private String		entId;
	/**
	 * Holds a table key read from configuration, not an entity; checkUserName, updateUserName and
	 * checkCreditNumber pass it to generateDataPoolTableId to resolve the real table name.
	 */
	@Value("${entBaseInfoTable}")
	private String		entBaseInfo;
	/**
	 * Persists the EntBaseInfo that register builds; its save result decides whether a recordId is
	 * reported.
	 */
	@Autowired
	private EntBaseInfoService entBaseInfoService;
	
	@SuppressWarnings({ "unchecked", "rawtypes", "unused" })
	@Override
	public Map register(Map paramMap) throws Exception {
		// Collects the outcome returned to the caller: the "mes" message, DWBH, and recordId when
		// a record id is known.
		Map resultMap = new HashMap<>();
		String op = "";
		String loginId = "";
		String entId = "DaLianShiFengXianFen";
		String qymc = paramMap.get("qymc") != null?paramMap.get("qymc").toString():"";//企业名称
		String dmNumber =paramMap.get("dmNumber") != null?paramMap.get("dmNumber").toString().trim():null;//代码编号
		String quxian =paramMap.get("quxian") !=null?paramMap.get("quxian").toString():"";//区县
		String jiedao =paramMap.get("jiedao") != null?paramMap.get("jiedao").toString():"";//街道
		String tel = paramMap.get("tel")!=null?paramMap.get("tel").toString():"";//电话
		String hydl =paramMap.get("hydl") !=null?paramMap.get("hydl").toString():"";//行业大类
		String hyzl =paramMap.get("hyzl") !=null?paramMap.get("hyzl").toString():"";//行业中类
		String hyxl =paramMap.get("hyxl")!=null?paramMap.get("hyxl").toString():"";//行业小类
		String XTLXR=paramMap.get("zrr")!=null?paramMap.get("zrr").toString():"";//系统联络人-负责人默认为负责人
		String lsgx=paramMap.get("lsgx")!=null?paramMap.get("lsgx").toString():"";//隶属关系
		String ly = paramMap.get("ly")!=null?paramMap.get("ly").toString():"";//来源渠道
		String sfyws=paramMap.get("sfws")!=null?paramMap.get("sfws").toString():"";//判断是否网上申请
		// The "password" key is required: if it is absent, toString on null throws a
		// NullPointerException before anything is written.
		String password = Common3DESUtil.decode3DES(paramMap.get("password").toString(), this.sdkSecurityDes3IV, this.securityDes3Key);
		
			resultMap.put("password", password);
		//数据库操作--开始
			//生成一个单位登记数据池表ID
	     tableIdClientService.generateDataPoolTableId(entId, "qiyejibenxinxi");
	     EntBaseInfo entBaseInfo=new EntBaseInfo();
	    
		// "dmType" must be present whenever dmNumber is non-null, because it is read with
		// toString. For 统一社会信用代码, substring(8, length-1) keeps characters 8 through length-2; an
		// 18-character code yields 9 characters, and a code shorter than 9 characters throws. If
		// dmNumber is null or dmType matches neither branch, op and loginId both stay "".
		if(dmNumber!=null&&StringUtils.equals(paramMap.get("dmType").toString(), "统一社会信用代码")) {
			op = dmNumber.substring(8, dmNumber.length()-1);
			loginId=op;			
		}else if(dmNumber!=null&&StringUtils.equals(paramMap.get("dmType").toString(), "组织机构代码")) {
			// Dashes are removed so that "12345678-9" and "123456789" give the same identifier.
			if(dmNumber.contains("-")){				
				op=dmNumber.replaceAll("-", "");
				loginId=op;		
			}else {
				op=dmNumber;	
				loginId=dmNumber;
			}
		}
		// The same derived op value serves as owner, modifier and QYBH here, and later as the user
		// id, so every table written by register shares one key.
		entBaseInfo.setOwner(op);
		entBaseInfo.setModifier(op);
		entBaseInfo.setLast_modified(new Date());
    	entBaseInfo.setModified_method("info/QiYeJiBenXinXi");
    	entBaseInfo.setApp_key("");
    	entBaseInfo.setApp_extend_key("");
		entBaseInfo.setQYMC(qymc);
		entBaseInfo.setQYBH(op);
		entBaseInfo.setDH(tel);
		entBaseInfo.setS("辽宁省");
		entBaseInfo.setSZS("大连市");
		entBaseInfo.setSZX(quxian);
		entBaseInfo.setSZJD(jiedao);
		entBaseInfo.setJGHYDL(hydl);		
		entBaseInfo.setJGHYZL(hyzl);
		entBaseInfo.setJGHYXL(hyxl);	
		entBaseInfo.setJGDMLX(paramMap.get("dmType").toString());//机构代码类型
		entBaseInfo.setJGDMBH(dmNumber);//机构代码编号	
		entBaseInfo.setXTLXR(XTLXR);
		entBaseInfo.setLSGX(lsgx);
		
		// Must run before the save below so the record is stored with its allocated DWBH; an empty
		// string comes back when the district is not recognised.
		String DWBH = getDWBH(entId,quxian,lsgx);
		entBaseInfo.setDWBH(DWBH);
		resultMap.put("DWBH", entBaseInfo.getDWBH());
		//如果前端没有传值就是大连市默认
		String FPWG1 = paramMap.get("FPWG1")!=null?paramMap.get("FPWG1").toString():"大连市";
		String FPWG2 = paramMap.get("FPWG2")!=null?paramMap.get("FPWG2").toString():quxian;
		String FPWG3 = paramMap.get("FPWG3")!=null?paramMap.get("FPWG3").toString():jiedao;
		String FPWG4 = paramMap.get("FPWG4")!=null?paramMap.get("FPWG4").toString():"";
		String FPWG5 = paramMap.get("FPWG5")!=null?paramMap.get("FPWG5").toString():"";
		String WGY = paramMap.get("WGY")!=null?paramMap.get("WGY").toString():"";
		entBaseInfo.setWGY(WGY);
		entBaseInfo.setFPWG1(FPWG1);
		entBaseInfo.setFPWG2(FPWG2);
		entBaseInfo.setFPWG3(FPWG3);
		entBaseInfo.setFPWG4(FPWG4);
		entBaseInfo.setFPWG5(FPWG5);
		
		int baseInfo=0;
		// For 一期 entries submitted online ("sfws" equal to "1"), the caller's existing "id" is
		// reused and nothing is saved; "id" must then parse as an int. Any other combination saves
		// a new record.
		if(ly.equals("一期")&&sfyws.equals("1")) {
			  baseInfo = Integer.parseInt(paramMap.get("id").toString());
			  entBaseInfo.setId(baseInfo);
		}else {
			baseInfo = entBaseInfoService.save(entBaseInfo);
		}
	    // A recordId is added only when the id or save result is positive, and it is read from the
	    // entity afterwards.
	    if(baseInfo>0) {
	    	int recordId =  entBaseInfo.getId();
	    	resultMap.put("recordId", recordId);
	    }
			
			//数据库操作--结束
		OnlineUserInfo userEntity = new OnlineUserInfo();
		userEntity.setUserId(op);
		userEntity.setLoginUserId(loginId);
		// The stored password is the lowercase MD5 of op followed by the plain password; op
		// "123456789" with password "abc" hashes the string "123456789abc".
		userEntity.setPassword(MD5.md5ToLower(op+password));
		userEntity.setRealName(qymc);
		//拼音
		userEntity.setPinyin(PinyinTool.toPinYin(qymc, "", PinyinTool.Type.LOWERCASE));
		//	工号
		userEntity.setLoginUserId(loginId);
		userEntity.setTheme("blue");
		userEntity.setPhone(tel);
		//性别
		userEntity.setSex(0);
		userEntity.setLy(ly);
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		//注册没有出生日期，入库1970-01-01 00:00:00
        Date myDate = dateFormat.parse("1970-01-01 00:00:00");
		userEntity.setBirthday(myDate);
		//查询组织架构中“未任命”节点的id
		String orgTableId = tableIdClientService.generateOrgTableId(entId,"");
		// getOrgRootId returns -1 when the organisation table has no node named 未任命.
		int mainJob = getOrgRootId(orgTableId,"未任命");
		List<String> _roleId = new ArrayList<>();
		
		//查询系统用户表是否已有该用户ID
		String reUserId;
		String reLoginUserId;
		// The branches above always give loginId the same value as op. Because of short-circuit
		// evaluation, the second lookup runs only when op matches no user_id or login_user_id, and
		// registration proceeds only when both lookups come back blank.
		if(StringUtils.isBlank(reUserId=getUserId(op))&&StringUtils.isBlank(reLoginUserId=getUserId(loginId))){			
			logger.info(userEntity.getUserId() + ": 单个刷组织架构缓存");
			Map datasource = new HashMap<>();
			datasource.put("userId", userEntity.getUserId());
			datasource.put("entId", "DaLianShiFengXianFen");
			datasource.put("userType","0");
			String newPKID = String.valueOf(mainJob) ;
			String userId = userEntity.getUserId();
			String entId1 = "DaLianShiFengXianFen";
			Map datas = new HashMap<>();
			String userBaseinfoTableId = tableIdClientService.generateDataPoolTableId(entId,"userbaseinfo");
			datas.put("tableId", userBaseinfoTableId);
			datas.put("ly", paramMap.get("ly"));
			datas.put("owner", op);
			datas.put("modifier", op);
			datas.put("HYZL", hyzl);
			datas.put("HYDL", hydl);
			datas.put("qiyemingcheng", qymc);
			datas.put("QYBM", op);
			datas.put("YHLX", "企业用户");	
			// Maps the industry middle and small classes to a subject-type code; see
			// HYZLTransformation for the order in which the cases are tried.
			datas.put("qiyeshuzhuti", HYZLTransformation(hyzl, hyxl));
			datas.put("SZS", "大连市");
			datas.put("SZQX", quxian);
			datas.put("SZJD", jiedao);
			Map xzqxDataMap = new HashMap<>();
			String xzqhTableId = tableIdClientService.generateDataPoolTableId(entId,"suozaijiedaoxiangzhe");
			xzqxDataMap.put("tableId", xzqhTableId);
			xzqxDataMap.put("SZS", "大连市");
			xzqxDataMap.put("SZQX", quxian);
			xzqxDataMap.put("SZJD", jiedao);
			// The region row must already exist for this city, district and street combination,
			// otherwise getXzqhId throws on the empty result.
			int idByNum = getXzqhId(xzqxDataMap);
			// Requires recordId in resultMap; if neither the reused id nor the save produced a
			// positive value, the lookup is null and toString throws.
			int saveRecordId=Integer.parseInt(resultMap.get("recordId").toString());
			
			
			//将所属行政区划的表添加到引用数据源表中
			Map<String,Object> mapDataSourceBySZS = insertDataSourceTable("qiyejibenxinxi", saveRecordId, idByNum, "suozaijiedaoxiangzhe", "SZS", "SZS");
			saveDataCenterDataSourceData(entId, mapDataSourceBySZS);
			Map<String,Object> mapDataSourceBySZX = insertDataSourceTable("qiyejibenxinxi", saveRecordId, idByNum, "suozaijiedaoxiangzhe", "SZX", "SZQX");
			saveDataCenterDataSourceData(entId, mapDataSourceBySZX) ;
			Map<String,Object> mapDataSourceBySZJD = insertDataSourceTable("qiyejibenxinxi", saveRecordId, idByNum, "suozaijiedaoxiangzhe", "SZJD", "SZJD");
			saveDataCenterDataSourceData(entId, mapDataSourceBySZJD) ;
			
			//将监管行业添加到引用数据源表中
			Map jqmap= new HashMap<>();
			String jqhyDateTableId = tableIdClientService.generateDataPoolTableId(entId,"jianguanxingye");
			jqmap.put("tableId", jqhyDateTableId);
			jqmap.put("JGHYDL", hydl);
			jqmap.put("JGHYZL", hyxl);
			jqmap.put("JGHYXL", hyzl);
			//查出本次该行业的id
			int jqhyId = getJghyId(jqmap);
			Map<String,Object> mapDataSourceByHydl = insertDataSourceTable("qiyejibenxinxi", saveRecordId, jqhyId, "jianguanxingye", "JGHYDL", "JGHYDL");
			saveDataCenterDataSourceData(entId, mapDataSourceByHydl) ;
			Map<String,Object> mapDataSourceByHyzl = insertDataSourceTable("qiyejibenxinxi", saveRecordId, jqhyId, "jianguanxingye", "JGHYZL", "JGHYXL");
			saveDataCenterDataSourceData(entId, mapDataSourceByHyzl) ;
			Map<String,Object> mapDataSourceByHyxl = insertDataSourceTable("qiyejibenxinxi", saveRecordId, jqhyId, "jianguanxingye", "JGHYXL", "JGHYZL");
			saveDataCenterDataSourceData(entId, mapDataSourceByHyxl) ;
			
			Map businessMap = new HashMap<>();
			String gongShangDateTableId = tableIdClientService.generateDataPoolTableId(entId,"a22wangongshangshujub");
			businessMap.put("businessTableId", gongShangDateTableId);
			businessMap.put("qymc", qymc);
			if(ly.equals("22万工商数据")) {
			}
			
		  // A success message is returned only after all six data_datasource rows have been
		  // inserted; an exception from any of them escapes without a message.
		  resultMap.put("mes", "注册成功");
		  return resultMap;
		}else {
			// The record saved above is not removed in this branch; only the message differs.
			resultMap.put("mes", "账号已存在");
		}
		return resultMap;

	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public int countUserById(String loginUserId) throws Exception {
		// One identifier is matched against both user_id and login_user_id, so it returns 1
		// whether the value was stored as a user id or as a login id.
		String sql = "SELECT count(`user_id`) count FROM `sys_user_base` WHERE `user_id` = '%s' OR `login_user_id` = '%s'";
		sql = String.format(sql, escapeSql(loginUserId), escapeSql(loginUserId));
		List<Map> result = this.sqlClientService.sqlQuery(sql);
		int count = Integer.parseInt(result.get(0).get("count").toString());
		return count;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public int checkUserName(String username) throws Exception {
		Map m = new HashMap<>();
		m.put("JGHYDL", "工贸");
	     this.dataPoolService.queryDatapool(entId, "jianguanxingye", m);
         this.dataCenterFieldService.queryDataCenterFieldMetadata(entId, "weixianzuoye", "GLZDYCZGC" );
		// Resolves the table named by the configured entBaseInfoTable key and counts only rows
		// that are not disabled and carry exactly this QYMC.
		String tableId = tableIdClientService.generateDataPoolTableId(entId, entBaseInfo);
		String sql = "SELECT count(1) count FROM %s WHERE QYMC = '%s' AND disable =0";
		sql = String.format(sql, tableId,escapeSql(username));
		List<Map> result = this.sqlClientService.sqlQuery(sql);
		int count = Integer.parseInt(result.get(0).get("count").toString());
		return count;
	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public int updateUserName(String username,String newName) throws Exception {
		String tableId = tableIdClientService.generateDataPoolTableId(entId, entBaseInfo);
		// Renames every row whose QYMC equals the old name, including disabled rows, and returns
		// whatever sqlUpdate reports.
		String sql = "update %s set QYMC='%s' where QYMC='%s'";
		sql = String.format(sql, tableId, escapeSql(newName),escapeSql(username));
		int result = this.sqlClientService.sqlUpdate(sql);
		return result;
	}
	
	@SuppressWarnings({ "rawtypes" })
	@Override
	public int checkCreditNumber(String dmNumber) throws Exception {
		String tableId = tableIdClientService.generateDataPoolTableId(entId, entBaseInfo);
		// Counts non-disabled rows with the same JGDMBH. register stores dmNumber trimmed into
		// this column, so callers should trim the value before checking.
		String sql = "SELECT count(1) count FROM %s WHERE JGDMBH ='%s' AND disable =0";
		sql = String.format(sql, tableId,escapeSql(dmNumber));
		List<Map> result = this.sqlClientService.sqlQuery(sql);
		int count = Integer.parseInt(result.get(0).get("count").toString());
		return count;
	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public int checkBusinessUser(String userId) throws Exception {
		String tableId = tableIdClientService.generateDataPoolTableId(entId, "gongshangshujubiao");
		// A single value is matched against both ZZJGDM and TYSHXYDM, so either kind of code finds
		// the row.
		String sql = "SELECT count(1) count FROM %s WHERE ZZJGDM ='%s' OR TYSHXYDM='%s'";
		sql = String.format(sql, tableId,escapeSql(userId),escapeSql(userId));
		List<Map> result = this.sqlClientService.sqlQuery(sql);
		int count = Integer.parseInt(result.get(0).get("count").toString());
		return count;
	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public List<Map> getCityDataSource(Map params) throws Exception {
		String tableId = tableIdClientService.generateDataPoolTableId(entId,"suozaijiedaoxiangzhe");
		// Lists each district of 大连市 once, ordered by PX and skipping disabled rows.
		String sql = "SELECT distinct SZQX from %s WHERE SZS='大连市' AND disable = 0 order by PX";
				sql = String.format(sql, tableId);
		List<Map> result = this.sqlClientService.sqlQuery(sql);
		return result;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public List<Map> getStreetDataSource(Map params) throws Exception {
		String tableId = tableIdClientService.generateDataPoolTableId(entId,"suozaijiedaoxiangzhe");
		// "city" is required and holds a district name, which is matched against SZQX; a missing
		// key throws a NullPointerException.
		String city = params.get("city").toString();
		String sql = "SELECT distinct SZJD from %s WHERE SZQX='%s' AND disable = 0";
		sql = String.format(sql, tableId,escapeSql(city));
		List<Map> result = this.sqlClientService.sqlQuery(sql);
		return result;
	}
	/**
	 * 保存数据源数据
	 * 
	 * @param entId
	 *            企业ID
	 * @param params
	 *            数据源参数
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private int saveDataCenterDataSourceData(String entId, Map params) throws Exception {
		// All eight keys built by insertDataSourceTable are required; each value is converted to a
		// string and inserted as a single row, and the string that sqlInsertDynamic returns must
		// parse as an int.
		String tableId = tableIdClientService.generateDataPoolTableId(entId, "data_datasource");
		String field_id = params.get("field_id").toString();
		String record_id = params.get("record_id").toString();
		String datasource_table_id = params.get("datasource_table_id").toString();
		String datasource_field_id = params.get("datasource_field_id").toString();
		String datasource_record_id = params.get("datasource_record_id").toString();
		String datasource_path = params.get("datasource_path").toString();
		String index = params.get("index").toString();
		Map<String, String> fields = new HashMap<>();
		fields.put("table_id", params.get("table_id").toString());
		fields.put("field_id", field_id);
		fields.put("record_id", record_id);
		fields.put("datasource_table_id", datasource_table_id);
		fields.put("datasource_field_id", datasource_field_id);
		fields.put("datasource_record_id", datasource_record_id);
		fields.put("datasource_path", datasource_path);
		fields.put("index", index);
		List<Map<String, String>> rows = new ArrayList<>();
		rows.add(fields);
		int result = Integer.parseInt(this.sqlClientService.sqlInsertDynamic(rows, tableId));
		return result;
	}
	

	/**
	 * 根据行业中类、行业小类换算企业主体类型
	 * @param hyzl 行业中类
	 * @param hyxl 行业小类
	 * @return
	 */
	private String HYZLTransformation(String hyzl,String hyxl) {
		String qiyeshuzhuti="";
		// Cases are tried top to bottom and the first match wins, so the codes are not checked in
		// numeric order: 加油站 ("13") is tested before 地下矿山 ("9"). Only the last case reads hyxl, so
		// hyzl "" with hyxl "加气站" gives "14", and anything unmatched gives "4". Both arguments
		// must be non-null.
		if(hyzl.contains("有色")||hyzl.contains("冶金")||hyzl.contains("机械")||hyzl.contains("建材")||hyzl.contains("轻工")||hyzl.contains("商贸")||hyzl.contains("烟草")||hyzl.contains("纺织")||hyzl.contains("工贸行业其他")) {
			qiyeshuzhuti ="5";	
		}else if(hyzl.contains("烟花爆竹零售企业")) {
			qiyeshuzhuti ="6";
		}else if(hyzl.contains("烟花爆竹批发企业")) {
			qiyeshuzhuti ="7";
		}else if(hyzl.contains("危险化学品经营企业")||hyzl.contains("危险化学品使用企业")||hyzl.contains("危险化学品生产企业")||hyzl.contains("危险化学品运输企业")) {
			qiyeshuzhuti ="8";
		}else if(hyzl.contains("加油站")) {
			qiyeshuzhuti ="13";
		}else if(hyzl.contains("地下矿山")) {
			qiyeshuzhuti ="9";
		}else if(hyzl.contains("石油和天然气开采业")) {
			qiyeshuzhuti ="10";
		}else if(hyzl.contains("尾矿库")) {
			qiyeshuzhuti ="11";
		}else if(hyzl.contains("露天矿山")) {
			qiyeshuzhuti ="12";
		}else if (hyxl.contains("加气站")) {
			qiyeshuzhuti ="14";
		}
		else {
			qiyeshuzhuti ="4";
		}
		return qiyeshuzhuti;
	}
	/**
	 * 根据不同的区县，设置不同的DWBH码
	 * @param lsgx 
	 * @param quxian 
	 * @param entId 
	 * @throws Exception 
	 */
	private String getDWBH(String entId, String quxian, String lsgx) throws Exception {
		String DWBH = "";
		// A lsgx of 市、地区级 selects prefix 210201 whatever the district is; otherwise the district
		// picks the prefix, and a district not listed leaves DWBH as "".
		if(StringUtils.equals(lsgx, "市、地区级")) {
			String insDwbh = "210201";
			// The next number is the largest existing DWBH with this prefix plus one. For example,
			// a maximum of 210201000007 gives 210201000008, and with no rows yet the series starts
			// at the prefix followed by six zeros.
			String maxDWBH = getMaxDWBH(this.tableIdClientService.generateDataPoolTableId(entId, "qiyejibenxinxi"),insDwbh);	
			if(StringUtils.isBlank(maxDWBH)) {
				DWBH = "210201000000";
			}else {
				long longMaxDWBH = Long.parseLong(maxDWBH);
				longMaxDWBH++;
				DWBH = String.valueOf(longMaxDWBH);
			}
		}else {
			if(StringUtils.equals(quxian, "中山区")) {
				String insDwbh = "210202";
				// Every district branch below follows the same max-plus-one rule and differs only
				// in its six-digit prefix.
				String maxDWBH = getMaxDWBH(this.tableIdClientService.generateDataPoolTableId(entId, "qiyejibenxinxi"),insDwbh);
				if(StringUtils.isBlank(maxDWBH)) {
					DWBH = "210202000000";
				}else {
					long longMaxDWBH = Long.parseLong(maxDWBH);
					longMaxDWBH++;
					DWBH = String.valueOf(longMaxDWBH);
				}
			}else if(StringUtils.equals(quxian, "西岗区")) {
				String insDwbh = "210203";
				String maxDWBH = getMaxDWBH(this.tableIdClientService.generateDataPoolTableId(entId, "qiyejibenxinxi"),insDwbh);
				if(StringUtils.isBlank(maxDWBH)) {
					DWBH = "210203000000";
				}else {
					long longMaxDWBH = Long.parseLong(maxDWBH);
					longMaxDWBH++;
					DWBH = String.valueOf(longMaxDWBH);
				}
			}else if(StringUtils.equals(quxian, "沙河口区")) {
				String insDwbh = "210204";
				String maxDWBH = getMaxDWBH(this.tableIdClientService.generateDataPoolTableId(entId, "qiyejibenxinxi"),insDwbh);
				if(StringUtils.isBlank(maxDWBH)) {
					DWBH = "210204000000";
				}else {
					long longMaxDWBH = Long.parseLong(maxDWBH);
					longMaxDWBH++;
					DWBH = String.valueOf(longMaxDWBH);
				}
			}else if(StringUtils.equals(quxian, "甘井子区")) {
				String insDwbh = "210211";
				String maxDWBH = getMaxDWBH(this.tableIdClientService.generateDataPoolTableId(entId, "qiyejibenxinxi"),insDwbh);
				if(StringUtils.isBlank(maxDWBH)) {
					DWBH = "210211000000";
				}else {
					long longMaxDWBH = Long.parseLong(maxDWBH);
					longMaxDWBH++;
					DWBH = String.valueOf(longMaxDWBH);
				}
			}else if(StringUtils.equals(quxian, "旅顺口区")) {
				String insDwbh = "210212";
				String maxDWBH = getMaxDWBH(this.tableIdClientService.generateDataPoolTableId(entId, "qiyejibenxinxi"),insDwbh);
				if(StringUtils.isBlank(maxDWBH)) {
					DWBH = "210212000000";
				}else {
					long longMaxDWBH = Long.parseLong(maxDWBH);
					longMaxDWBH++;
					DWBH = String.valueOf(longMaxDWBH);
				}
			}else if(StringUtils.equals(quxian, "普兰店区")) {
				String insDwbh = "210214";
				String maxDWBH = getMaxDWBH(this.tableIdClientService.generateDataPoolTableId(entId, "qiyejibenxinxi"),insDwbh);
				if(StringUtils.isBlank(maxDWBH)) {
					DWBH = "210214000000";
				}else {
					long longMaxDWBH = Long.parseLong(maxDWBH);
					longMaxDWBH++;
					DWBH = String.valueOf(longMaxDWBH);
				}
			}else if(StringUtils.equals(quxian, "金普新区")) {
				String insDwbh = "210213";
				String maxDWBH = getMaxDWBH(this.tableIdClientService.generateDataPoolTableId(entId, "qiyejibenxinxi"),insDwbh);
				if(StringUtils.isBlank(maxDWBH)) {
					DWBH = "210213000000";
				}else {
					long longMaxDWBH = Long.parseLong(maxDWBH);
					longMaxDWBH++;
					DWBH = String.valueOf(longMaxDWBH);
				}
			}else if(StringUtils.equals(quxian, "保税区")) {
				String insDwbh = "210260";
				String maxDWBH = getMaxDWBH(this.tableIdClientService.generateDataPoolTableId(entId, "qiyejibenxinxi"),insDwbh);
				if(StringUtils.isBlank(maxDWBH)) {
					DWBH = "210260000000";
				}else {
					long longMaxDWBH = Long.parseLong(maxDWBH);
					longMaxDWBH++;
					DWBH = String.valueOf(longMaxDWBH);
				}
			}else if(StringUtils.equals(quxian, "高新园区")) {
				String insDwbh = "210261";
				String maxDWBH = getMaxDWBH(this.tableIdClientService.generateDataPoolTableId(entId, "qiyejibenxinxi"),insDwbh);
				if(StringUtils.isBlank(maxDWBH)) {
					DWBH = "210261000000";
				}else {
					long longMaxDWBH = Long.parseLong(maxDWBH);
					longMaxDWBH++;
					DWBH = String.valueOf(longMaxDWBH);
				}
			}else if(StringUtils.equals(quxian, "长兴岛临港工业区")) {
				String insDwbh = "210262";
				String maxDWBH = getMaxDWBH(this.tableIdClientService.generateDataPoolTableId(entId, "qiyejibenxinxi"),insDwbh);
				if(StringUtils.isBlank(maxDWBH)) {
					DWBH = "210262000000";
				}else {
					long longMaxDWBH = Long.parseLong(maxDWBH);
					longMaxDWBH++;
					DWBH = String.valueOf(longMaxDWBH);
				}
			}else if(StringUtils.equals(quxian, "花园口经济区")) {
				String insDwbh = "210263";
				String maxDWBH = getMaxDWBH(this.tableIdClientService.generateDataPoolTableId(entId, "qiyejibenxinxi"),insDwbh);
				if(StringUtils.isBlank(maxDWBH)) {
					DWBH = "210263000000";
				}else {
					long longMaxDWBH = Long.parseLong(maxDWBH);
					longMaxDWBH++;
					DWBH = String.valueOf(longMaxDWBH);
				}
			}else if(StringUtils.equals(quxian, "长海县")) {
				String insDwbh = "210224";
				String maxDWBH = getMaxDWBH(this.tableIdClientService.generateDataPoolTableId(entId, "qiyejibenxinxi"),insDwbh);
				if(StringUtils.isBlank(maxDWBH)) {
					DWBH = "210224000000";
				}else {
					long longMaxDWBH = Long.parseLong(maxDWBH);
					longMaxDWBH++;
					DWBH = String.valueOf(longMaxDWBH);
				}
			}else if(StringUtils.equals(quxian, "瓦房店市")) {
				String insDwbh = "210281";
				String maxDWBH = getMaxDWBH(this.tableIdClientService.generateDataPoolTableId(entId, "qiyejibenxinxi"),insDwbh);
				if(StringUtils.isBlank(maxDWBH)) {
					DWBH = "210281000000";
				}else {
					long longMaxDWBH = Long.parseLong(maxDWBH);
					longMaxDWBH++;
					DWBH = String.valueOf(longMaxDWBH);
				}
			}else if(StringUtils.equals(quxian, "庄河市")) {
				String insDwbh = "210283";
				String maxDWBH = getMaxDWBH(this.tableIdClientService.generateDataPoolTableId(entId, "qiyejibenxinxi"),insDwbh);
				if(StringUtils.isBlank(maxDWBH)) {
					DWBH = "210283000000";
				}else {
					long longMaxDWBH = Long.parseLong(maxDWBH);
					longMaxDWBH++;
					DWBH = String.valueOf(longMaxDWBH);
				}
			}
		}	
		
		return DWBH;
	}
	/**
	 * 查询以指定前缀开头的最大DWBH，没有记录时返回空串
	 * String.format中的%需要写成%%
	 * @param tableId
	 * @param dwbh
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("rawtypes")
	private String getMaxDWBH(String tableId,String dwbh) throws Exception{
		// Adding 0 makes MAX compare DWBH numerically, and the LIKE with CONCAT matches every
		// value that starts with the given prefix. The aggregate always returns exactly one row,
		// which holds null when nothing matches.
		String sql = "SELECT MAX(DWBH+0) dwbh FROM %s WHERE DWBH like CONCAT(CONCAT('%s','%%'))";		
		sql = String.format(sql, tableId,dwbh);
		List<Map> result = this.sqlClientService.sqlQuery(sql);
		Object bh =result.get(0).get("dwbh");
		return bh == null ? "" : bh.toString();
	}
	/**
	 * 获取监管行业记录id
	 * @param params
	 * @return
	 * @throws Exception 
	 */
	@SuppressWarnings("rawtypes")
	private int getJghyId(Map params) throws Exception{
		String tableId = params.get("tableId").toString();
		String JGHYDL = params.get("JGHYDL").toString();
		String JGHYXL = params.get("JGHYXL").toString();
		String JGHYZL = params.get("JGHYZL").toString();
		String sql = "select id from %s where JGHYDL='%s' AND JGHYXL='%s' AND JGHYZL='%s' AND disable =0";
		sql = String.format(sql, tableId,escapeSql(JGHYDL),escapeSql(JGHYXL),escapeSql(JGHYZL));
		List<Map> result = this.sqlClientService.sqlQuery(sql);
		// Takes the id of the first matching row; an empty result makes get(0) throw
		// IndexOutOfBoundsException rather than return a default.
		int  id =Integer.parseInt(result.get(0).get("id").toString());
		return id;
	}
	

	/**
	 * 获取所属行政区划id
	 * @param params
	 * @return
	 * @throws Exception 
	 */
	@SuppressWarnings("rawtypes")
	private int getXzqhId(Map params) throws Exception{
		String tableId = params.get("tableId").toString();
		String SZS = params.get("SZS").toString();
		String SZQX = params.get("SZQX").toString();
		String SZJD = params.get("SZJD").toString();
		String sql = "select id from %s where SZS='%s' AND SZQX='%s' AND SZJD='%s' AND disable =0";
		sql = String.format(sql, tableId,escapeSql(SZS),escapeSql(SZQX),escapeSql(SZJD));
		List<Map> result = this.sqlClientService.sqlQuery(sql);
		// As with getJghyId, only the first match is used, and no match throws instead of
		// returning 0.
		int  id =Integer.parseInt(result.get(0).get("id").toString());
		return id;
	}
	
	/**
	 * 查询组织架构表中指定名称的节点id，没有时为-1
	 * @param tableId 组织架构表ID
	 * @param name 节点名称
	 * @return
	 * @throws Exception 
	 */
	@SuppressWarnings("rawtypes")
	private int getOrgRootId(String tableId,String name) throws Exception {
		// IFNULL over the aggregate guarantees one row, so get(0) is always valid and a missing
		// name comes back as -1.
		String sql = "select IFNULL(max(id),-1) id from %s where name = '%s' limit 0,1";
		sql = String.format(sql, tableId,name);
		List<Map> result = this.sqlClientService.sqlQuery(sql);
		int id =Integer.parseInt(result.get(0).get("id").toString());
		return id;
	}
	/**
	 * 根据用户ID或登录ID查询系统用户ID
	 * @param userMark
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("rawtypes")
	private String getUserId (String userMark) throws Exception{
		String sql = "SELECT user_id FROM sys_user_base WHERE user_id = '%s' OR login_user_id = '%s' limit 0,1";
		sql = String.format(sql,escapeSql(userMark),escapeSql(userMark));
		List<Map> result = this.sqlClientService.sqlQuery(sql);
		// Returns null when no row matches, which StringUtils.isBlank in register treats as "not
		// registered".
		String userId = result.isEmpty() ? null : result.get(0).get("user_id").toString();
		return userId;
	}
	/**
	 * @param daSorctableId 表名
	 * @param daSorcFieldId 字段名
	 * @param fieldId 用户属性名
	 */
	private Map<String,Object> insertDataSourceTable(String tableId,int saveRecordId,int idByNum,String daSorctableId,String fieldId,String daSorcFieldId){
		Map<String,Object> mapDataSourceByXzqh =new HashMap<String, Object>();
		mapDataSourceByXzqh.put("table_id", tableId);//用户信息数据池表名
		mapDataSourceByXzqh.put("field_id", fieldId);//用户数据池里面所属行政区划的sz
		mapDataSourceByXzqh.put("record_id", saveRecordId);//这条用户信息id
		mapDataSourceByXzqh.put("datasource_table_id", daSorctableId);//该属性表名
		mapDataSourceByXzqh.put("datasource_field_id", daSorcFieldId);//该属性名字
		mapDataSourceByXzqh.put("datasource_record_id", idByNum);//该数据所在位置
		// The path has the form ":table_field_record:", built from the data-source side, for
		// example ":jianguanxingye_JGHYDL_7:".
		String dataSourcePath=":"+daSorctableId+"_"+daSorcFieldId+"_"+idByNum+":";
		mapDataSourceByXzqh.put("datasource_path", dataSourcePath);
		// index is always "0", since each link here carries a single value.
		mapDataSourceByXzqh.put("index", "0");
		return mapDataSourceByXzqh;
	}
	
	/*
	 * 在企业数据登记表里面保存
	 */
	@SuppressWarnings({ "rawtypes", "unused" })
	private int addEntBaseInfo(Map params) throws Exception {
		String tableId = params.get("tableId").toString();
		//保存登录用户信息
		String sql= "INSERT INTO ${tableId}(owner,modifier,last_modified,created_at,modified_method,app_key,app_extend_key,disable,QYMC,QYBH,DH,S,SZS,SZX,SZJD,JGHYDL,JGHYZL,JGHYXL,TJZT,WGZT,JGDMBH,JGDMLX,XTLXR,LSGX,DWBH,FPWG1,FPWG2,FPWG3,FPWG4,FPWG5,WGY,SHZT)" +
				"VALUES(#{owner}" +
				",#{modifier}" +
				",#{last_modified}" +
				",now()" +
				",#{modified_method}" +
				",#{app_key}" +
				",#{app_extend_key}" +
				",0" +
				",#{QYMC}" +
				",#{QYBH}" +
				",#{DH}" +
				",#{S}" +
				",#{SZS}" +
				",#{SZX}" +
				",#{SZJD}" +
				",#{JGHYDL}" +
				",#{JGHYZL}" +
				",#{JGHYXL}" +
				",'未上报'" +
				",'未分配'" +
				",#{JGDMBH}"+
				",#{JGDMLX}"+
				",#{XTLXR}" +
				",#{LSGX}" +
				",#{DWBH}"+
				",#{FPWG1}"+
				",#{FPWG2}"+
				",#{FPWG3}"+
				",#{FPWG4}"+
				",#{FPWG5}"+
				",#{WGY}"+
				",'未审核'"+
				")";
			return 1;
	}
	
	/**
	 * 转义拼入SQL字符串字面量的值
	 * @param value
	 * @return
	 */
	private String escapeSql(String value) {
		if(value == null) {
			return null;
		}
		// Backslashes are doubled and single quotes doubled, so O'Neil\ becomes O''Neil\\ and
		// stays inside its quoted literal. A null input returns null, which String.format writes
		// into the SQL as the text null.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
}
