package com.ay.jrds.sdkclient.framework.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * json工具
 */
public class JsonUtils {

	/**
	 * 对象转json
	 * 
	 * @param object 待转对象
	 * @return
	 */
    public static <T>  String  objToJson(T object){

		return JSONObject.toJSONString(object);
	}

	/**
	 * json转单个对象
	 * 
	 * @param json 待转json字符串
	 * @return
	 */
	public static <T> T jsonToObject(String json, Class<T> c) {

		// Input must be a JSON object; an array fails here.
		JSONObject jsonObject = JSON.parseObject(json);
		return JSON.toJavaObject(jsonObject, c);
	}

	/**
	 * json转map
	 * 
	 * @param json
	 * @return
	 */
	public static Map jsonToMap(String json) {
		return JSON.parseObject(json, Map.class);
	}

	/**
	 * json转list
	 * 
	 * @param json
	 * @return
	 */
	public static List<Map> jsonToList(String json) {
		// Each array element becomes a raw Map, with no type conversion.
		return JSON.parseArray(json, Map.class);
	}

}
