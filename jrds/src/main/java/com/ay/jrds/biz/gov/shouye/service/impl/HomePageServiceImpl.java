/*
 * Builds a home-page summary of targets, information records and hazard records for the session
 * user's grid and a given year. queryAllocation reads the user's grid levels from cached extended
 * user info and turns them into a parameter map for the target mapper query. It also turns them
 * into hand-built SQL filters for count queries run through sqlClientService. Counts are split
 * into first and second half of the year and compared with summed targets by division, which
 * formats a percentage. toSqlLiteral quotes every user-derived value placed in that SQL, and the
 * test methods delegate to testRpcMapper.
 */
package com.ay.jrds.biz.gov.shouye.service.impl;

import com.ay.jrds.biz.gov.shouye.rpcmapper.HomePageRpcMapper;
import com.ay.jrds.biz.gov.shouye.rpcmapper.TestRpcMapper;
import com.ay.jrds.biz.gov.shouye.service.HomePageService;
import com.ay.jrds.sdkclient.entity.AppUploadFileInfo;
import com.ay.jrds.sdkclient.entity.OnlineUserInfo;
import com.ay.jrds.sdkclient.entity.UserInfoExtend;
import com.ay.jrds.sdkclient.framework.utils.OnlineUserInfoUtil;
import com.ay.jrds.sdkclient.framework.utils.RequestUtil;
import com.ay.jrds.sdkclient.service.MapperRpcService;
import com.galveza.SDK.inter.SqlCondtion;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class HomePageServiceImpl extends MapperRpcService<HomePageRpcMapper> implements HomePageService {

    /**
     * Used by addTest and updateTest; the deleteTest overloads do not touch it.
     */
    @Autowired
    TestRpcMapper testRpcMapper;
    
    @Override
    public Map<String, Object> queryAllocation(String userId, String entId,String year) throws Exception {
    	OnlineUserInfo onlineUserInfo=OnlineUserInfoUtil.getOnlineUserInfo();
        Map<String,Object> paramsMap = new HashMap<>();
        Map<String,Object> resultMap = new HashMap<>();
        // The grid levels below come from the cached extended info of the session user, looked up
        // with its id, session id and the request IP.
        UserInfoExtend userInfoExtend=userCacheClientService.getUserInfoExtend(onlineUserInfo.getUserId(), onlineUserInfo.getSessionId(), RequestUtil.getIpAddr());
        
        logger.info("test....");
        String WGXX = userInfoExtend.getWGXX();
        String WGXX2 = userInfoExtend.getWGXX2();
        String WGXX3 = userInfoExtend.getWGXX3();
        String WGXX4 = userInfoExtend.getWGXX4();
        String WGXX5 = userInfoExtend.getWGXX5();
        String WGY = userInfoExtend.getWGY();
        String teshuwangge = userInfoExtend.getTeshuwangge();

        // The chain picks the deepest non-blank level. WG and FPWG keys get the user's values down
        // to that level and "" below it. For example, WGXX4 "X" with WGXX5 blank gives WG5 "", WG4
        // "X" and FPWG5 "", FPWG4 "X".
        if(StringUtils.isNotBlank(WGXX5)){
            paramsMap.put("WG5",WGXX5);
            paramsMap.put("WG4",WGXX4);
            paramsMap.put("WG3",WGXX3);
            paramsMap.put("WG2",WGXX2);
            paramsMap.put("WG1",WGXX);

            paramsMap.put("FPWG5",WGXX5);
            paramsMap.put("FPWG4",WGXX4);
            paramsMap.put("FPWG3",WGXX3);
            paramsMap.put("FPWG2",WGXX2);
            paramsMap.put("FPWG1",WGXX);
        }else if(StringUtils.isNotBlank(WGXX4)){
            paramsMap.put("WG5","");
            paramsMap.put("WG4",WGXX4);
            paramsMap.put("WG3",WGXX3);
            paramsMap.put("WG2",WGXX2);
            paramsMap.put("WG1",WGXX);

            paramsMap.put("FPWG5","");
            paramsMap.put("FPWG4",WGXX4);
            paramsMap.put("FPWG3",WGXX3);
            paramsMap.put("FPWG2",WGXX2);
            paramsMap.put("FPWG1",WGXX);
        }else if(StringUtils.isNotBlank(WGXX3) && !WGXX3.equals("规划处")){
            paramsMap.put("WG5","");
            paramsMap.put("WG4","");
            paramsMap.put("WG3",WGXX3);
            paramsMap.put("WG2",WGXX2);
            paramsMap.put("WG1",WGXX);

            paramsMap.put("FPWG3",WGXX3);
            paramsMap.put("FPWG2",WGXX2);
            paramsMap.put("FPWG1",WGXX);
        }else if(StringUtils.isNotBlank(WGXX2) && !WGXX2.equals("大连市安监局")){
            paramsMap.put("WG5","");
            paramsMap.put("WG4","");
            paramsMap.put("WG3","");
            paramsMap.put("WG2",WGXX2);
            paramsMap.put("WG1",WGXX);

            paramsMap.put("FPWG2",WGXX2);
            paramsMap.put("FPWG1",WGXX);
        }else if(StringUtils.isNotBlank(WGXX)){
            paramsMap.put("WG5","");
            paramsMap.put("WG4","");
            paramsMap.put("WG3","");
            paramsMap.put("WG2","");
            paramsMap.put("WG1",WGXX);

            paramsMap.put("FPWG1",WGXX);
        }

        // Holds one map per entry of the special grid string, with WGJD2 and WGJD3 (and WGJD4 in
        // the second block). It is passed to the mapper as wgParams and expanded into OR clauses
        // in the SQL below.
        List<Map<String,Object>> paramsListMap = new ArrayList<>();
        if(StringUtils.isNotBlank(teshuwangge)){
        	// Applies only to a level-1 user (WGXX set, WGXX2 blank). The string must also contain
        	// a full-width or ASCII comma, so a single name without a comma adds no entries.
        	if(StringUtils.isNotBlank(WGXX) && StringUtils.isBlank(WGXX2) && (teshuwangge.contains("，") || teshuwangge.contains(",")) ) {
        		// Either comma splits, so "A，B,C" yields three entries. String.split drops
        		// trailing empty segments but keeps inner ones.
        		String[] strArray = teshuwangge.split("[，,]");
        		for( int i = 0;i < strArray.length ; i++ ) {
        			Map<String,Object> listMap = new HashMap<>();
        			// Entries containing any of four fixed markers become the level-2 name paired
        			// with WGXX3. Any other entry becomes a level-3 name under the fixed level-2
        			// name.
        			if(strArray[i].contains("区") || strArray[i].contains("县") || strArray[i].contains("庄河市") || strArray[i].contains("瓦房店市")) {
        				listMap.put("WGJD2",strArray[i]);
        				listMap.put("WGJD3", WGXX3);
        			}else {
        				listMap.put("WGJD2","大连市安监局");
        				listMap.put("WGJD3",strArray[i]);
        			}	
        			paramsListMap.add(listMap);
        		}
        	}

        	// Cannot run together with the previous block, since that one needs WGXX2 blank. For a
        	// level-2 user, entries with one of three fixed markers become level-3 names paired
        	// with WGXX4. Other entries become level-4 names under WGXX2 plus a fixed suffix.
        	if(StringUtils.isNotBlank(WGXX2) && StringUtils.isBlank(WGXX3) && (teshuwangge.contains("，") || teshuwangge.contains(",")) ) {
        		String[] strArray = teshuwangge.split("[，,]");
        		for( int i = 0;i < strArray.length ; i++) {
        			Map<String,Object> listMap = new HashMap<>();
        			listMap.put("WGJD2",WGXX2);
        			if(strArray[i].contains("街道") || strArray[i].contains("镇") || strArray[i].contains("乡")) {
        				listMap.put("WGJD3",strArray[i]);
        				listMap.put("WGJD4", WGXX4);
        			}else {
        				listMap.put("WGJD3",WGXX2+"安监局");
        				listMap.put("WGJD4",strArray[i]);
        			}	
        			paramsListMap.add(listMap);
        		}
        	}
        	
        	// Put whenever teshuwangge is non-blank, even if neither block added an entry and the
        	// list is empty.
        	paramsMap.put("wgParams", paramsListMap);
        }

        // Resolves the physical table ids for the two logical names under entId. Both ids also go
        // into paramsMap for the mapper.
        String tableId = tableIdClientService.generateDataPoolTableId(entId,"qiyejibenxinxi");
        String wghtableId = tableIdClientService.generateDataPoolTableId(entId,"wanggehuazhibiaofenp");

        paramsMap.put("tableId", tableId);
        paramsMap.put("wghtableId", wghtableId);
        
        if(StringUtils.isNotBlank(WGY)){paramsMap.put("WGY", WGY);}
        
        paramsMap.put("ND", year);
        
        // Running totals of the six target columns, summed over every row the mapper returns.
        int XXSBZB = 0;
        int YHSBZB = 0;
        int SBNXX = 0;
        int SBNYH = 0;
        int XBN = 0;
        int XBNYH = 0;
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT * from ").append(wghtableId).append(" WHERE disable = 0 ");
        // Grid filter reused verbatim in both hazard subqueries, so it uses WG column names. It
        // has no WG1 clause, which the quick-registration subquery adds on its own.
        StringBuffer tmpSb = new StringBuffer();
        if(StringUtils.isNotBlank(WGXX2)){tmpSb.append("and WG2=").append(toSqlLiteral(WGXX2));}
        if(StringUtils.isNotBlank(WGXX3)){tmpSb.append("and WG3=").append(toSqlLiteral(WGXX3));}
        if(StringUtils.isNotBlank(WGXX4)){tmpSb.append("and WG4=").append(toSqlLiteral(WGXX4));}
        if(StringUtils.isNotBlank(WGXX5)){tmpSb.append("and WG5=").append(toSqlLiteral(WGXX5));}
        if(StringUtils.isNotBlank(WGY)){tmpSb.append("and WGY=").append(toSqlLiteral(WGY));}
        // With pairs (A,B) and (C,D) this yields "and (  (WG2 ='A' and WG3 ='B') or  (WG2 ='C' and
        // WG3 ='D') )". Only WGJD2 and WGJD3 enter the clause.
        if(!CollectionUtils.isEmpty(paramsListMap)) {
        	tmpSb.append("and ( ");
        	// Stream.iterate produces indices 0 to size-1 in order. Index 0 omits the leading
        	// "or".
        	Stream.iterate(0, (i) -> i + 1 ).limit(paramsListMap.size()).forEach( i ->{
        		if(i == 0) {
        			tmpSb.append(" (WG2 =" + toSqlLiteral(String.valueOf(paramsListMap.get(i).get("WGJD2"))) ).append(" and ").append("WG3 =" + toSqlLiteral(String.valueOf(paramsListMap.get(i).get("WGJD3"))) + ")");
        		}else {
        			tmpSb.append(" or  (WG2 =" + toSqlLiteral(String.valueOf(paramsListMap.get(i).get("WGJD2"))) ).append(" and ").append("WG3 =" + toSqlLiteral(String.valueOf(paramsListMap.get(i).get("WGJD3"))) + ")");
        		}
        	});
        	tmpSb.append(" )" );
        };
        sb.append(tmpSb.toString());
        
        List<Map> zbsMapList = rpcMapper.querywghzb(paramsMap);
        for(Map<String, Object> map : zbsMapList) {
        	// Each value is read through toString, so a missing column throws
        	// NullPointerException. An empty string counts as zero, and non-numeric text throws
        	// NumberFormatException.
        	XXSBZB += (map.get("XXSBZB").toString().isEmpty())?0:Integer.parseInt(map.get("XXSBZB").toString());
        	YHSBZB += (map.get("YHSBZB").toString().isEmpty())?0:Integer.parseInt(map.get("YHSBZB").toString());
        	SBNXX += (map.get("SBNXX").toString().isEmpty())?0:Integer.parseInt(map.get("SBNXX").toString());
        	SBNYH += (map.get("SBNYH").toString().isEmpty())?0:Integer.parseInt(map.get("SBNYH").toString());
        	XBN += (map.get("XBN").toString().isEmpty())?0:Integer.parseInt(map.get("XBN").toString());
        	XBNYH += (map.get("XBNYH").toString().isEmpty())?0:Integer.parseInt(map.get("XBNYH").toString());
        }
        
        resultMap.put("XXSBZB",XXSBZB); 
        resultMap.put("YHSBZB",YHSBZB);
        resultMap.put("SBNXX",SBNXX); 
        resultMap.put("SBNYH",SBNYH);
        resultMap.put("XBN",XBN); 
        resultMap.put("XBNYH",XBNYH);
        
        StringBuffer sb2 = new StringBuffer();

        // Counts records in tableId using FPWG columns and includes FPWG1, unlike tmpSb. The same
        // buffer is then extended in place for the year and half-year filters.
        sb2.append("SELECT count(1) as cnum from ").append(tableId).append(" WHERE disable = 0 ");

        if(StringUtils.isNotBlank(WGXX)){sb2.append("and FPWG1=").append(toSqlLiteral(WGXX));}
        if(StringUtils.isNotBlank(WGXX2)){sb2.append("and FPWG2=").append(toSqlLiteral(WGXX2));}
        if(StringUtils.isNotBlank(WGXX3)){sb2.append("and FPWG3=").append(toSqlLiteral(WGXX3));}
        if(StringUtils.isNotBlank(WGXX4)){sb2.append("and FPWG4=").append(toSqlLiteral(WGXX4));}
        if(StringUtils.isNotBlank(WGXX5)){sb2.append("and FPWG5=").append(toSqlLiteral(WGXX5));}
        if(StringUtils.isNotBlank(WGY)){sb2.append("and WGY=").append(toSqlLiteral(WGY));}
        if(!CollectionUtils.isEmpty(paramsListMap)) {
        	sb2.append("and ( ");
        	Stream.iterate(0, (i) -> i + 1 ).limit(paramsListMap.size()).forEach( i ->{
        		if(i == 0) {
        			sb2.append(" (FPWG2 =" + toSqlLiteral(String.valueOf(paramsListMap.get(i).get("WGJD2"))) ).append(" and ").append("FPWG3 =" + toSqlLiteral(String.valueOf(paramsListMap.get(i).get("WGJD3"))) + ")");
        		}else {
        			sb2.append(" or  (FPWG2 =" + toSqlLiteral(String.valueOf(paramsListMap.get(i).get("WGJD2"))) ).append(" and ").append("FPWG3 =" + toSqlLiteral(String.valueOf(paramsListMap.get(i).get("WGJD3"))) + ")");
        		}
        	});

        	sb2.append(" )" );
        };

        List<Map> listMap = sqlClientService.sqlQuery(sb2.toString());
        // The (int) cast on an Object unboxes an Integer, so any other numeric type throws
        // ClassCastException. countXX has no status or year filter, so it spans all years.
        int countXX = (int)listMap.get(0).get("cnum");

        // yearSql snapshots the query with status and year but before any month filter, so the
        // second-half query can reuse it.
        sb2.append(" AND TJZT = '已上报'").append(" AND DATE_FORMAT(TBSJ,'%Y') =").append(toSqlLiteral(year));
        String yearSql = sb2.toString();
        // DATE_FORMAT yields a two-digit month string such as "06", which is compared numerically
        // with 6.
        sb2.append(" AND DATE_FORMAT(TBSJ,'%m') <= 6 ");
        List<Map> listMap2 = sqlClientService.sqlQuery(sb2.toString());
        
         int countXXfirstHalf = (int)listMap2.get(0).get("cnum");
        // The second half counts the reported records of that year from July to December.
        int countXXlastHalf = (int)sqlClientService.sqlQuery(yearSql + " AND DATE_FORMAT(TBSJ,'%m') > 6 ").get(0).get("cnum");
        // Compares the all-years record count with the summed XXSBZB target.
        String xxPersent = division(countXX,XXSBZB);

        resultMap.put("countXX", countXX);
        resultMap.put("countXXSBN", countXXfirstHalf);
        resultMap.put("countXXXBN", countXXlastHalf);
        resultMap.put("xxPersent", xxPersent);
        
        String yhtableId = tableIdClientService.generateDataPoolTableId(entId,"yinhuandengjianjianc");
        String ksdjtableId = tableIdClientService.generateDataPoolTableId(entId,"kuaisudengji");
        StringBuffer yhSql = new StringBuffer();
        // Adds the counts of two single-row subqueries, joined by comma, so the result is one row:
        // hazard-check rows by PCRQ year plus quick-registration rows by created_at year.
        yhSql.append("SELECT yhdj.yhcount + ksdj.kscount as cnum  from (");
        yhSql.append("SELECT count( * ) AS yhcount FROM ").append(yhtableId).append(" WHERE disable = 0 ");
        // Both tables must have the WG columns used by tmpSb. WG1 is added only to the second
        // subquery.
        yhSql.append(tmpSb);
        yhSql.append(" AND DATE_FORMAT(PCRQ,'%Y') = ").append(toSqlLiteral(year));
        yhSql.append(") as yhdj ,");
        yhSql.append("(");
        yhSql.append(" SELECT count( * ) AS kscount FROM ").append(ksdjtableId).append(" WHERE disable = 0 ");
        yhSql.append(tmpSb);
        if(StringUtils.isNotBlank(WGXX)){yhSql.append("and WG1=").append(toSqlLiteral(WGXX));}
        yhSql.append(" AND DATE_FORMAT(created_at,'%Y') = ").append(toSqlLiteral(year));
        yhSql.append(") as ksdj ");
        List<Map> listMap3 = sqlClientService.sqlQuery(yhSql.toString());
        int countYH = (int)listMap3.get(0).get("cnum");
        
        // Same two-subquery sum as above, with each side also limited to months up to 6.
        StringBuffer yhSql2 = new StringBuffer();
        yhSql2.append("SELECT yhdj.yhcount + ksdj.kscount as cnum from (");
        yhSql2.append("SELECT count( * ) AS yhcount FROM ").append(yhtableId).append(" WHERE disable = 0 ");
        yhSql2.append(tmpSb);
        yhSql2.append(" AND DATE_FORMAT(PCRQ,'%Y') = ").append(toSqlLiteral(year));
        yhSql2.append(" AND DATE_FORMAT(PCRQ,'%m') <=").append("6");
        yhSql2.append(") as yhdj ,");
        yhSql2.append("(");
        yhSql2.append(" SELECT count( * ) AS kscount FROM ").append(ksdjtableId).append(" WHERE disable = 0 ");
        yhSql2.append(tmpSb);
        if(StringUtils.isNotBlank(WGXX)){yhSql2.append("and WG1=").append(toSqlLiteral(WGXX));}
        yhSql2.append(" AND DATE_FORMAT(created_at,'%Y') = ").append(toSqlLiteral(year));
        yhSql2.append(" AND DATE_FORMAT(created_at,'%m') <=").append("6");
        yhSql2.append(") as ksdj ");
        List<Map> listMap4 = sqlClientService.sqlQuery(yhSql2.toString());
        int countYHfirstHalf = (int)listMap4.get(0).get("cnum");
        String yhPersent = division(countYH,YHSBZB);
        // The second half is derived by subtraction instead of its own query. For example, countYH
        // 10 with first half 4 gives 6.
        int countYHlastHalf = countYH-countYHfirstHalf;

        resultMap.put("countYH", countYH);
        resultMap.put("countYHSBN", countYHfirstHalf);
        resultMap.put("countYHXBN", countYHlastHalf);
        resultMap.put("yhPersent", yhPersent);
        // Scale ceiling is 1.5 times the largest of the two counts and two targets. Counts 40 and
        // 25 with targets 30 and 50 give 75.0, as a double.
        resultMap.put("max",1.5 * Math.max(Math.max(countXX, countYH),Math.max(XXSBZB, YHSBZB)));
        return resultMap;
    }

    // Quotes a value as an SQL string literal, escaping backslashes and single quotes
    private static String toSqlLiteral(String value) {
        // A null value becomes the bare SQL keyword null, not a quoted string.
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled before quotes are doubled, so the two escapes do not interfere;
        // for example it's becomes 'it''s'.
        return "'" + value.replace("\\", "\\\\").replace("'", "''") + "'";
    }

	/**
	 * Delegates the insert to testRpcMapper and returns its int result.
	 */
	@Override
	public int addTest(AppUploadFileInfo appUploadFileInfo) {

		return this.testRpcMapper.addTest(appUploadFileInfo);
	}

	/**
	 * Passes the entity and conditions unchanged to testRpcMapper.
	 */
	@Override
	public int updateTest(AppUploadFileInfo ap, List<SqlCondtion> sqlCondtionList) {
		return this.testRpcMapper.updateTest(ap, sqlCondtionList);
	}

	@Override
	public int deleteTest(SqlCondtion sqlCondtion) {
		return 0;
	}

	@Override
	public int deleteTest(List<SqlCondtion> sqlCondtionList) {
		return 0;
	}
    /**
     * Formats num1/num2 as a percent with two decimals in the default locale, for example
     * division(3, 8) gives "37.50%". A zero on either side returns "0%" without decimals, so the
     * initial "0.00%" is always replaced.
     */
    public static String division(int num1, int num2) {
        String rate = "0.00%";
        String format = "0.00";
        if (num2 == 0 || num1 == 0) {
            rate = "0%";
        } else {
            DecimalFormat dec = new DecimalFormat(format);
            rate = dec.format((double) num1 / num2 * 100) + "%";
        }
        return rate;
    }
}
