/*
 * Builds a DELETE by joining the ids with commas, so ids 1 and 2 give IN (1,2). The table name is
 * inserted as given, and an empty list gives IN ().
 */
package com.ay.jrds.sdkclient.util;

import java.util.List;
import java.util.stream.Collectors;

/**
 * sql生成工具
 */
public class GenerateSqlUtil {

    /**
     * 按id集合删除，如 DELETE FROM table WHERE id IN (1,2)
     */
    public static String generateDelByIdsSql(String tableId, List<Integer> ids) {
        String idList = ids.stream().map(String::valueOf).collect(Collectors.joining(","));
        return "DELETE FROM " + tableId + " WHERE id IN (" + idList + ")";
    }
}
