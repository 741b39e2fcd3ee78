/*
 * Unchecked exception with an empty constructor and a message constructor, both delegating to
 * RuntimeException.
 */
package com.ay.jrds.sdkclient.framework.xmltsql;

/**
 * @description 添加xmlMapper拦截异常
 */
public class MapperAddException extends RuntimeException{

    public MapperAddException(){
        super();
    }

    public MapperAddException(String message){
        super(message);
    }
}
