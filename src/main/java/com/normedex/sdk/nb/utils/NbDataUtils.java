/*
 * Reads values from ACacheUtils and converts them to a requested class by writing them to JSON
 * text with fastjson, then parsing that text back as the target class.
 */
package com.normedex.sdk.nb.utils;

import com.alibaba.fastjson.JSON;
import com.normedex.sdk.utils.ACacheUtils;

public class NbDataUtils{
	public static <T>T getMyCacheObject(String key,Class<T> clazz){
		Object cacheObject = ACacheUtils.getCacheObject(key);
		return getMyType(cacheObject, clazz);
	}
	/**
	 * 通过JSON序列化将对象转换为指定类型
	 * @param object
	 * @param clazz
	 * @return
	 */
	public static <T> T getMyType(Object object,Class<T> clazz) {

		String jsonString = JSON.toJSONString(object);
		return JSON.parseObject(jsonString,clazz);
	}
}
