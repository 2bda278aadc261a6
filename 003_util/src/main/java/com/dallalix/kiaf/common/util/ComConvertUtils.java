package com.dallalix.kiaf.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用对象类型转换工具类
 */
public class ComConvertUtils {

	/**
	 * Object转换为int类型
	 * @param value 要转换的对象
	 * @param defVal 转换失败时默认值
	 */
	public static int toInteger(Object value, int defVal){
		try {
			// Parsing goes through toString, so any value whose text is not a plain integer, such
			// as "12.0" or " 5", returns defVal, and the exception is dropped.
			return  null != value ? Integer.parseInt(value.toString()) : defVal;
		} catch (Exception e) {
		}
		return defVal;
	}

	/**
	 * Object转换为long类型
	 * @param value 要转换的对象
	 * @param defVal 转换失败时默认值
	 */
	public static long toLong(Object value, long defVal){
		try {
            return  null != value ? Long.parseLong(value.toString()) : defVal;
		} catch (Exception e) {
		}
		return defVal;
	}

	/**
	 * Object转换为double类型
	 * @param value 要转换的对象
	 * @param defVal 转换失败时默认值
	 */
	public static double toDouble(Object value, double defVal){
		try {
            return null != value ? Double.parseDouble(value.toString()) : defVal;
		} catch (Exception e) {
		}
		return defVal;
	}

	/**
	 * Object转换为String类型
	 * @param value 要转换的对象
	 */
	public static String toString(Object value){
		return null != value ? value.toString() : "";
	}
	
	/**
	 * Object转换为Map类型
	 * @param value 要转换的对象
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> toMap(Object value){
		// The cast is unchecked: a non-Map value throws ClassCastException here, while wrong key
		// types only fail later where the entries are read.
		return null != value ? (Map<String, Object>) value : new HashMap<>();
	}
}
