/*
 * Serializes any object to a JSON string through fastjson's static JSON.toJSONString.
 */
package com.dallalix.kiaf.common.util;

import com.alibaba.fastjson.JSON;

/**
 * JSON工具类
 */
public class JsonUtils {

    /**
     * 对象转JSON字符串
     */
    public static String beanToJson(Object bean) {
        return JSON.toJSONString(bean);
    }
}
