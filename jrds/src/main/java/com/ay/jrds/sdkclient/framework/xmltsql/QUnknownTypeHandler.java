/*
 * Picks a MyBatis type handler from a parameter's runtime class, falling back to a generic
 * handler.
 */
package com.ay.jrds.sdkclient.framework.xmltsql;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.ObjectTypeHandler;
import org.apache.ibatis.type.TypeHandler;
import org.apache.ibatis.type.TypeHandlerRegistry;

/**
 * 根据参数值的类型选择TypeHandler，无对应类型时使用ObjectTypeHandler
 */
public class QUnknownTypeHandler {

    /**
     * One shared ObjectTypeHandler is the fallback for every instance.
     */
    private static final ObjectTypeHandler OBJECT_TYPE_HANDLER = new ObjectTypeHandler();

    private TypeHandlerRegistry typeHandlerRegistry;

    public QUnknownTypeHandler(TypeHandlerRegistry typeHandlerRegistry) {
        this.typeHandlerRegistry = typeHandlerRegistry;
    }

    public TypeHandler<?> resolveTypeHandler(Object value, JdbcType jdbcType) {
        TypeHandler<?> handler = null;
        // A null value has no class to look up, so it falls through to the fallback, as does any
        // class the registry lacks. For example, a String with VARCHAR gets the registered string
        // handler.
        if (value != null) {
            handler = typeHandlerRegistry.getTypeHandler(value.getClass(), jdbcType);
        }
        return handler == null ? OBJECT_TYPE_HANDLER : handler;
    }
}
