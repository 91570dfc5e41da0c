/*
 * Converts loosely typed values, such as objects read from ACacheUtils, into a requested class by
 * writing them to JSON and parsing that JSON back into the target type.
 */
package com.evtatro.sdk.payment.utils;

import com.alibaba.fastjson.JSON;
import com.normedex.sdk.utils.ACacheUtils;

public class XDataUtils {


    /**
     * 从缓存中读取对应的键值的数据.
     *
     * @param key 键
     * @param <T> 返回的类型
     * @return 对应的对象
     */
    public static <T> T getMyCacheObject(String key, Class<T> tClass) {
        Object cacheObject = ACacheUtils.getCacheObject(key);
        return getMyType(cacheObject, tClass);
    }

    public static <T> T getMyType(Object value, Class<T> tClass) {
        String jsonString = JSON.toJSONString(value);
        return JSON.parseObject(jsonString, tClass);
    }


}
