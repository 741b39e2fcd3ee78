/*
 * Turns one call on a mapper interface method into a remote SQL operation through the
 * SqlClientService held by XMLConfiguration. execute derives a statement id from the declaring
 * class and method name. Without @RpcDml the XML mapped statement must be a SELECT, and query
 * renders MyBatis's bound SQL into literal text. With @RpcDml its cmd chooses insert, update or
 * delete, which convert entity and SqlCondtion arguments and target a table id built from the
 * online user's entId. Each write path first runs checkArgs on the declared parameter types.
 */
package com.ay.jrds.sdkclient.framework.xmltsql;

import com.ay.jrds.sdkclient.entity.OnlineUserInfo;
import com.ay.jrds.sdkclient.entity.SdkBaseEntity;
import com.ay.jrds.sdkclient.framework.utils.BeanUtils;
import com.ay.jrds.sdkclient.framework.utils.OnlineUserInfoUtil;
import com.ay.jrds.sdkclient.framework.utils.StringUtils;
import com.ay.jrds.sdkclient.framework.xmltsql.annotation.RpcDml;
import com.ay.jrds.sdkclient.framework.xmltsql.config.XMLConfiguration;
import com.galveza.SDK.inter.SqlCondtion;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ibatis.binding.BindingException;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.mapping.ParameterMode;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.ParamNameResolver;
import org.apache.ibatis.type.BigDecimalTypeHandler;
import org.apache.ibatis.type.BooleanTypeHandler;
import org.apache.ibatis.type.DateTypeHandler;
import org.apache.ibatis.type.DoubleTypeHandler;
import org.apache.ibatis.type.FloatTypeHandler;
import org.apache.ibatis.type.IntegerTypeHandler;
import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.LongTypeHandler;
import org.apache.ibatis.type.ShortTypeHandler;
import org.apache.ibatis.type.StringTypeHandler;
import org.apache.ibatis.type.TypeHandler;
import org.apache.ibatis.type.TypeHandlerRegistry;
import org.springframework.util.CollectionUtils;

/**
 * @description mybatis 映射方式的中间处理层
 */
public class MapperMethod {

    Log logger = LogFactory.getLog(getClass());

    private XMLConfiguration xmlConfiguration = null;

    private Method method;

    /**
     * Built once per instance from the method's parameters; query uses it to turn the raw argument
     * array into the named parameter object MyBatis expects.
     */
    private ParamNameResolver paramNameResolver;

    public MapperMethod(XMLConfiguration configuration, Method method) {
        this.xmlConfiguration = configuration;
        this.method = method;
        this.paramNameResolver = new ParamNameResolver(configuration.getConfiguration(), method);
    }


    /**
     * @param args 参数化
     * @return 执行操作返回
     * @throws Exception
     */
    public Object execute(Object[] args) throws Exception {

        // Read on every call, though entId is only used for the table id of annotated writes.
        OnlineUserInfo onlineUserInfo = OnlineUserInfoUtil.getOnlineUserInfo();

        String entId = onlineUserInfo.getEntId();

        // Example: method findList on com.x.UserMapper gives com.x.UserMapper.findList, which must
        // match a namespace and id in the XML mapping.
        String mapperStatementId = new StringBuilder(method.getDeclaringClass().getName()).append(".").append(method.getName()).toString();

        Object result = null;
        SqlCommandType type = SqlCommandType.SELECT;
        String tableId = null;//直接表名操作是无
        String fullTableId = null;

        //判断是否是插入、更新或者删除操作
        RpcDml annotation = this.method.getAnnotation(RpcDml.class);
        if (null == annotation) {
            //无注解直接使用MappedStatement决定
            MappedStatement mappedStatement = xmlConfiguration.getConfiguration().getMappedStatement(mapperStatementId);
            type = mappedStatement.getSqlCommandType();
            // Unannotated methods may only be selects; writes must be declared through @RpcDml
            // with a non-empty tableId.
            if (type != SqlCommandType.SELECT) {
                throw new BindingException("未知执行方法: RpcMapping.xml中需指定对应节点执行方法类型{select]: " + mapperStatementId);
            }
        } else {

            type = annotation.cmd();
            tableId = annotation.tableId();
            if (StringUtils.isNull(tableId)) {
                throw new BindingException("tableId参数为空,方法：" + mapperStatementId);
            }
            fullTableId = xmlConfiguration.getTableIdClientService().generateDataPoolTableId(entId, tableId);
        }

        switch (type) {
            case SELECT:
                result = query(args, mapperStatementId);
                break;
            case INSERT:
                result = insert(args, fullTableId, mapperStatementId);
                break;
            case UPDATE:
                result = update(args, fullTableId, mapperStatementId);
                break;
            case DELETE:
                result = delete(args, fullTableId, mapperStatementId);
                break;
            default:
                throw new BindingException("未知操作类型 " + type.name());
        }

        return result;
    }


    /**
     * 查询操作
     *
     * @param args
     * @param mapperStatementId
     * @return
     * @throws Exception
     */
    private Object query(Object[] args, String mapperStatementId) throws Exception {

        // getBoundSql resolves dynamic tags, leaving plain SQL with '?' placeholders and one
        // ParameterMapping per placeholder, in order.
        MappedStatement mappedStatement = xmlConfiguration.getConfiguration().getMappedStatement(mapperStatementId);
        // 执行同时处理sql语句信息
        BoundSql boundSql = mappedStatement.getBoundSql(this.paramNameResolver.getNamedParams(args));

        Object parameterObject = boundSql.getParameterObject();

        String executeSql = boundSql.getSql();

        // Built by alternating SQL pieces with rendered values: "a = ? and b = ? limit 5" splits
        // into "a = ", " and b = ", " limit 5", value i follows piece i, and the tail is added
        // after the loop; every '?' in the text is taken as a placeholder.
        StringBuilder filledSql = new StringBuilder();

        //根据?号来截取sql字符串
        String[] sqlArr = executeSql.split("\\?");

        List<ParameterMapping> parameterMappings = boundSql.getParameterMappings();

        // Fresh default registry used only to test whether the whole parameter object is a simple
        // type such as String or Integer; if so, that one value fills every placeholder.
        TypeHandlerRegistry typeHandlerRegistry = new TypeHandlerRegistry();

        QUnknownTypeHandler unknownTypeHandler = new QUnknownTypeHandler(new TypeHandlerRegistry());


        Stream.iterate(0, i -> i + 1).limit(parameterMappings.size()).forEach(i -> {
            if (parameterMappings.get(i).getMode() != ParameterMode.OUT) {
                //parameterMappings.get(i) -> #{entId} 等,propertyName -> entId
                String propertyName = parameterMappings.get(i).getProperty();
                Object value;
                // Same order MyBatis uses: additional parameters from foreach or bind, then a null
                // parameter object, then a simple-typed object, then a property read through
                // MetaObject.
                if (boundSql.hasAdditionalParameter(propertyName)) { // 优先取附加参数
                    value = boundSql.getAdditionalParameter(propertyName);
                } else if (parameterObject == null) {
                    value = null;
                } else if (typeHandlerRegistry.hasTypeHandler(parameterObject.getClass())) {
                    value = parameterObject;
                } else {
                    MetaObject metaObject = xmlConfiguration.getConfiguration().newMetaObject(parameterObject);
                    //这里主要校验映射参数参数值
                    //eg: #{entId} （entId = null） ===> select * from table where id = null
                    value = metaObject.getValue(propertyName);
                }
                //值填入sql
                TypeHandler typeHandler = parameterMappings.get(i).getTypeHandler();
                JdbcType jdbcType = parameterMappings.get(i).getJdbcType();
                // A null value with no declared JDBC type takes the configuration's
                // jdbcTypeForNull, which skips the value-based handler step; it renders as null
                // either way.
                if (value == null && jdbcType == null) {
                    jdbcType = xmlConfiguration.getConfiguration().getJdbcTypeForNull();
                }
                // Without a JDBC type the mapping's handler is replaced by one chosen from the
                // value, so the branch below depends on that choice.
                if (null == jdbcType) {//当前类型无
                    //根据值自动判断类型
                    typeHandler = unknownTypeHandler.resolveTypeHandler(value, jdbcType);
                }

                //按位置将参数值拼接进sql
                if (value == null) {
                    // A null value renders as the bare keyword, so "id = ?" becomes "id = null".
                    filledSql.append(sqlArr[i]).append("null");
                } else if (typeHandler instanceof StringTypeHandler) {
                    // Strings are single-quoted after escaping, e.g. it's becomes 'it''s'.
                    filledSql.append(sqlArr[i]).append("'").append(escapeSqlValue(value)).append("'");
                } else if (typeHandler instanceof DateTypeHandler) {
                    //日期类型: 必须STR_TO_DATE(date,formatter)
                    DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                    // The value must be a java.util.Date; it is formatted in the JVM default time
                    // zone and wrapped in STR_TO_DATE with the matching MySQL-style pattern.
                    LocalDateTime ldt = LocalDateTime.ofInstant(((Date) value).toInstant(), ZoneId.systemDefault());
                    String strDate = ldt.format(dtf);
                    filledSql.append(sqlArr[i]).append(" STR_TO_DATE(").append("'").append(strDate).append("',")
                            .append("'%Y-%m-%d %H:%i:%S')");
                } else if (typeHandler instanceof ShortTypeHandler || typeHandler instanceof DoubleTypeHandler
                        || typeHandler instanceof LongTypeHandler || typeHandler instanceof IntegerTypeHandler
                        || typeHandler instanceof FloatTypeHandler || typeHandler instanceof BigDecimalTypeHandler
                        || typeHandler instanceof BooleanTypeHandler) {//数字类型无需单双引号括起来
                    // Numbers and booleans go in unquoted through their string form, e.g. 12.5 or
                    // true.
                    filledSql.append(sqlArr[i]).append(value);
                } else {
                    filledSql.append(sqlArr[i]).append("'").append(escapeSqlValue(value)).append("'");
                }
            }
        });
        // Appends text after the last placeholder; split drops trailing empty strings, so SQL
        // ending in '?' has no extra piece.
        if (sqlArr.length > parameterMappings.size()) filledSql.append(sqlArr[sqlArr.length - 1]);
        logger.debug("executing SQL: " + filledSql.toString());
        // The complete statement goes out as one string, and the RPC result is returned unchanged
        // to the proxy caller.
        return xmlConfiguration.getSqlClientService().sqlQuery(filledSql.toString());
    }

    /**
     * 转义字符串值中的反斜杠和单引号
     *
     * @param value
     * @return
     */
    private static String escapeSqlValue(Object value) {
        // Backslashes are doubled and each single quote becomes two, so a\b'c becomes a\\b''c.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * 插入操作（暂支持单条插入）
     *
     * @param args
     * @param fullTableId
     * @param mapperStatementId
     * @return
     * @throws Exception
     */
    private Object insert(Object[] args, String fullTableId, String mapperStatementId) throws Exception {

        String insertLog = "参数错误，参数不能为空 且入参规则为[Entity entity]，Entity必须继承SdkBaseEntity, error@" + mapperStatementId;

        checkArgs(insertLog);

        // Only the first argument is inserted, converted by BeanUtils.beanToSdkFieldMap into a
        // String-to-String map inside a one-element list.
        Map<String, String> beanMap = BeanUtils.beanToSdkFieldMap(args[0]);

        List<Map<String, String>> insertBeanList = new ArrayList<>();
        insertBeanList.add(beanMap);

        logger.debug(mapperStatementId + " executing Thrift Rpc: SqlClientService().sqlInsertDynamic...");
        // The RPC result is converted with Integer.valueOf and returned as the count.
        Integer insertNum = Integer.valueOf(xmlConfiguration.getSqlClientService().sqlInsertDynamic(insertBeanList, fullTableId));
        logger.debug(mapperStatementId + " >>>SqlClientService().sqlInsertDynamic,  Thrift Rpc Result: {}" + insertNum.toString());
        return insertNum;
    }


    /**
     * 更新操作
     *
     * @param args
     * @param fullTableId
     * @param mapperStatementId
     * @return
     * @throws Exception
     */
    private Object update(Object[] args, String fullTableId, String mapperStatementId) throws Exception {

        String updateLog = "参数错误，参数不能为空 且入参规则为[(Entity entity,List<SqlCondtion> sqlCondtions) 或(Entity entity,SqlCondtion sqlCondtion)],Entity必须继承SdkBaseEntity, error@" + mapperStatementId;

        checkArgs(updateLog);

        List<Object> beanObjectList = new ArrayList<>();
        List<SqlCondtion> updateCondtionList = new ArrayList<>();

        // Arguments are grouped by runtime type: entities, single conditions, and lists whose
        // elements are taken as SqlCondtion without checking; nulls and other types are ignored.
        Arrays.stream(args).forEach(k -> {
            if (k instanceof SdkBaseEntity) {
                beanObjectList.add(k);
            } else if (k instanceof SqlCondtion) {
                updateCondtionList.add((SqlCondtion) k);
            } else if (k instanceof List<?>) {
                updateCondtionList.addAll((List<SqlCondtion>) k);
            }
        });

        // Only the first entity supplies the new values, all conditions go together, and an update
        // lacking an entity or a condition is rejected.
        if (!CollectionUtils.isEmpty(beanObjectList) && !CollectionUtils.isEmpty(updateCondtionList)) {
            Map<String, String> beanMap = BeanUtils.beanToSdkFieldMap(beanObjectList.get(0));
            logger.debug(mapperStatementId + " executing Thrift Rpc: SqlClientService().sqlUpdateDynamic...");
            Integer updateNum = Integer.valueOf(xmlConfiguration.getSqlClientService().sqlUpdateDynamic(beanMap, fullTableId, updateCondtionList));
            logger.debug(mapperStatementId + ">>>SqlClientService.sqlUpdateDynamic ,Thrift Rpc Result:" + updateNum.toString());
            return updateNum;
        } else {
            throw new BindingException(updateLog);
        }
    }

    /**
     * 删除操作
     *
     * @param args
     * @param fullTableId
     * @param mapperStatementId
     * @return
     * @throws Exception
     */
    private Object delete(Object[] args, String fullTableId, String mapperStatementId) throws Exception {

        String deleteLog = "参数错误，参数不能为空 且入参规则为[（List<SqlCondtion> sqlCondtions) 或(SqlCondtion sqlCondtion)], error@" + mapperStatementId;

        checkArgs(deleteLog);

        List<SqlCondtion> deleteCondtionList = new ArrayList<>();

        // Only the first argument is read; a single condition is wrapped into a list, and any
        // other type leaves the list empty.
        if (args[0] instanceof SqlCondtion) {
            deleteCondtionList.add((SqlCondtion) args[0]);
        } else if (args[0] instanceof List<?>) {
            deleteCondtionList.addAll((List<SqlCondtion>) args[0]);
        }
        logger.debug(mapperStatementId + " executing Thrift Rpc: SqlClientService().sqlDeleteDynamic...");
        Integer deleteNum = Integer.valueOf(xmlConfiguration.getSqlClientService().sqlDeleteDynamic(fullTableId, deleteCondtionList));
        logger.debug(mapperStatementId + ">>>SqlClientService().sqlDeleteDynamic,  Thrift Rpc Result:" + deleteNum.toString());
        return deleteNum;
    }

    /**
     * 校验入参数规则
     *
     * @param msg
     * @throws Exception
     */
    private void checkArgs(String msg) throws Exception {

        // Passes only if every declared parameter is counted; for example (User u,
        // List<SqlCondtion> c) counts 1 + 1 = 2 and passes, while (User u, String s) counts 1 of 2
        // and throws BindingException.
        int checkEntityNumber = 0;
        int checkSqlCondtionNumber = 0;

        Type ptype = null;
        Type[] types = this.method.getGenericParameterTypes();
        for (int i = 0; i < types.length; i++) {

            ptype = types[i];

            // Types are tested by creating an instance, so each parameter class needs an
            // accessible no-argument constructor; if instantiation fails, the reflective exception
            // propagates out of checkArgs.
            if (ptype instanceof Class) {
                //非泛型参数考虑类的类型判断（主要Entity或SqlCondtion）
                Object typeObject = Class.forName(ptype.getTypeName()).newInstance();

                if (typeObject instanceof SdkBaseEntity) {
                    checkEntityNumber++;
                } else if (typeObject instanceof SqlCondtion) {
                    checkSqlCondtionNumber++;
                }
            } else if (ptype instanceof ParameterizedType) {
                //泛型方式处理例如List<>等泛型参数
                ParameterizedType parameterizedType = (ParameterizedType) ptype;
                Type[] ptypes = parameterizedType.getActualTypeArguments();
                // Only a single type argument is examined and only SqlCondtion counts, so a List
                // of entities is not accepted.
                if (ptypes != null && ptypes.length == 1) {
                    Object typeObject = Class.forName(ptypes[0].getTypeName()).newInstance();
                    if (typeObject instanceof SqlCondtion) {
                        checkSqlCondtionNumber++;
                    }
                }
            }
        }

        if (this.method.getParameterCount() != (checkEntityNumber + checkSqlCondtionNumber)) throw new BindingException(msg);
    }


}
