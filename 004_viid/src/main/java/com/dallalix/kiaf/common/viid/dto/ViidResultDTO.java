/*
 * Carries a primitive retry flag, false by default, beside the raw JSONObject result.
 */
package com.dallalix.kiaf.common.viid.dto;

import com.alibaba.fastjson.JSONObject;

import lombok.Data;

/**
 * 视图库查询结果，retry 表示视图库尚未就绪需要重试
 */
@Data
public class ViidResultDTO {

    private boolean retry;

    private JSONObject result;
}
