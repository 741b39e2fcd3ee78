/*
 * Reflection helpers that copy data between beans, lists of beans and maps. List conversion builds
 * one new target per source and copies matching properties with Spring's BeanUtils. Map
 * conversions either go through a cglib BeanMap or look up setters by field type.
 * beanToSdkFieldMap flattens a bean into string values, formatting dates with a per-thread
 * formatter. getAllFieldList collects the fields of the class and every superclass, and the custom
 * conversions and getAllFields build on it.
 */
package com.ay.jrds.sdkclient.framework.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.cglib.beans.BeanMap;

public class BeanUtils {


	/**
	 * SimpleDateFormat is not thread-safe, so each thread has its own.
	 */
	private static ThreadLocal<SimpleDateFormat> sdf = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
	/**
	 * 通用类型转换
	 * @param sources
	 * @param targetClass
	 * @param <T>
	 * @return
	 */
	public static <T> List<T> convert(List<?> sources, Class<T> targetClass){

		// A null source list becomes an empty list, so the result is never null and has the same
		// size as the input.
		List<?> sourcesObj = sources;

		if (sourcesObj == null) {
			sourcesObj = Collections.emptyList();
		}

		final List<T> targets = new ArrayList<T>(sourcesObj.size());
		convert(sourcesObj, targets, targetClass);
		return targets;
	}

	/**
	 * Each target is added before its properties are copied; any failure is rethrown as
	 * IllegalStateException and stops the loop.
	 */
	private static <T> void convert(final List<?> sources, List<T> targets, Class<T> targetClass){

		if (null == targets || null == sources) {
			return;
		}

		for (Object source : sources) {
			try {
				// Requires an accessible no-argument constructor on targetClass.
				T target = targetClass.newInstance();
				targets.add(target);
				// 只Copy相同属性
				org.springframework.beans.BeanUtils.copyProperties(source, target);
			}catch (Exception e){
				throw new IllegalStateException(e);
			}
		}
	}

	public static <T> Map<String, Object> beanToMap(T bean) {
		Map<String, Object> map = new HashMap<>();
		if (bean != null) {
			// Keys are the bean's property names as the BeanMap sees them; values are read through
			// the getters.
			BeanMap beanMap = BeanMap.create(bean);
			for (Object key : beanMap.keySet()) {
				map.put(key.toString(), beanMap.get(key));
			}
		}
		return map;
	}

	public static <T> T mapToBean(Map<String, Object> map, T bean) {

		BeanMap beanMap = BeanMap.create(bean);

		// Writes each map entry through the matching setter, so each value must already have the
		// property's type.
		beanMap.putAll(map);
		return bean;
	}

	/**
	 * Each field from the class up through its superclasses needs a public setter named "set" plus
	 * the capitalised field name. The setter takes Date, Integer or Long for fields of those types
	 * and String for every other type. A Date is read from epoch milliseconds as text, for example
	 * "86400000" gives one day after the epoch. The map must hold a value for every Date, Integer
	 * and Long field, because toString is called on it.
	 */
	public static <T> T mapToBeanCustom(Map<String, Object> map, T bean) throws Exception {

		List<Field> fields = getAllFieldList(bean);
		Class clazz=bean.getClass();
		String fieldType = null;
		String fieldName = null;
		Method setMethod = null;
		Object value = null;
		for (Field field : fields) {

			fieldType = field.getType().getTypeName();
			fieldName = field.getName();
			if (fieldType.equals("java.util.Date")) {

				setMethod = clazz.getMethod("set" + StringUtils.upperCaseFirstLetter(fieldName) , Date.class);
				setMethod.invoke(bean, new Date(Long.parseLong(map.get(fieldName).toString())));
			} else if (fieldType.equals("java.lang.Integer")) {
				setMethod = clazz.getMethod("set" + StringUtils.upperCaseFirstLetter(fieldName) , Integer.class);
				value = map.get(fieldName);
				setMethod.invoke(bean, Integer.parseInt(value.toString()));
			} else if (fieldType.equals("java.lang.Long")) {
				setMethod = clazz.getMethod("set" + StringUtils.upperCaseFirstLetter(fieldName) , Long.class);
				setMethod.invoke(bean, Long.parseLong(map.get(fieldName).toString()));
			} else {
				setMethod = clazz.getMethod("set" + StringUtils.upperCaseFirstLetter(fieldName) , String.class);
				setMethod.invoke(bean, map.get(fieldName));
			}
		}

		return bean;
	}



	/**
	 * 将java领域实体转为sdk的map数据结构
	 * @param bean
	 * @param <T>
	 * @return
	 */
	public static <T> Map<String, String> beanToSdkFieldMap(T bean) {

		// A null bean gives null here, while beanToMap gives an empty map.
		if(null == bean){
			return null;
		}
		Map<String, String> map = new HashMap<>();
		BeanMap beanMap = BeanMap.create(bean);
		List<Field> fields = getAllFieldList(bean);
		String fieldType = null;
		String key = null;
		Object value = null;
		for (Field field : fields) {
		    fieldType = field.getType().getTypeName();
		    key = field.getName();
			// Fields named "id" are skipped at every level of the class hierarchy.
			if(key.equals("id")){
				continue;
			}
			value = beanMap.get(key);
			// Properties whose value is null are left out of the map rather than stored as null.
			if(null != value){
				if (fieldType.equals("java.util.Date")) {
					// Dates become text in the pattern yyyy-MM-dd HH:mm:ss, using the calling
					// thread's formatter.
					map.put(key.toString(), sdf.get().format(value));
				} else {
					map.put(key.toString(), value.toString());
				}
			}
		}
		return map;
	}

	/**
	 * Fields are listed with the subclass first, then each superclass, and include private and
	 * static fields; a name shadowed in a subclass appears more than once.
	 */
	private static List<Field> getAllFieldList(Object obj) {

		List<Field> fieldList = new ArrayList<>();
		Class tempClass = obj.getClass();
		// The loop ends after Object, whose getSuperclass returns null.
		while (null != tempClass) {//当父类为null的时候说明到達了最上层的父类(Object类)。
			fieldList.addAll(Arrays.asList(tempClass.getDeclaredFields()));
			tempClass = tempClass.getSuperclass(); //得到父类,然后赋给自己
		}
		return fieldList;
	}

	/**
	 * Returns only the field names, in the same order and with the same duplicates as
	 * getAllFieldList.
	 */
	public static List<String> getAllFields(Object obj){
		List<String> fields = new ArrayList<>();
		List<Field> fieldList = getAllFieldList(obj);
		for (Field field:fieldList) {
			fields.add(field.getName());
		}
		return fields;
	}

	public static void main(String[] args) {
    }
}
