/*
 * Converts between VIID JSON and Java objects with fastjson: maps serialize with Pascal-case keys
 * and yyyyMMddHHmmss dates, and one named child of a parsed payload binds to a target class.
 */
package com.dallalix.kiaf.common.viid.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.PascalNameFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.dallalix.kiaf.common.base.exception.BizException;
import com.dallalix.kiaf.common.viid.constants.VIIDCodeMsg;

import java.util.Map;

/**
 * VIID 表示层JSON转换
 */
public class ViidJsonConvert {

    public static final String JSON_FIELD_CASE_LIST_OBJECT = "CaseListObject";
    public static final String JSON_FIELD_CASE = "Case";
    public static final String JSON_FIELD_CASE_INFO = "CaseInfoObject";
    public static final String JSON_FIELD_CLUE_INFO = "ClueInfo";
    public static final String JSON_FIELD_CLUE_OBJECT_LIST = "ClueObjectList";

    public static String convertToViidJson(Map<String, Object> content) {
        // Sets fastjson's process-wide static default date format, so later date serialization
        // anywhere uses this pattern.
        JSONObject.DEFFAULT_DATE_FORMAT = Constants.DATE_TIME_FORMAT;
        // PascalNameFilter capitalizes each key's first letter, e.g. "caseId" becomes "CaseId".
        return JSON.toJSONString(content, new PascalNameFilter(), SerializerFeature.WriteDateUseDateFormat);
    }

    /**
     * 将JSON格式转换为对应的对象
     */
    public static <T> T buildJsonToBean(JSONObject object, String jsonKey, Class<T> clazz) {
        if (object != null) {
            // A null payload gives null, but a missing or null key throws a VIID parse error.
            if (object.get(jsonKey) != null) {
                JSONObject jsonObject = JSONObject.parseObject(object.getString(jsonKey));
                return jsonObject.toJavaObject(clazz);
            } else {
                throw new BizException(VIIDCodeMsg.VIID_JSON_PARSE_ERROR);
            }
        } else {
            return null;
        }
    }
}
