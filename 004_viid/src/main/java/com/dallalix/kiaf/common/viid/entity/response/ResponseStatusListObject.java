/*
 * Holds a list of status objects as a single nested field; Lombok generates its getters, setters,
 * equals and toString.
 */
package com.dallalix.kiaf.common.viid.entity.response;

import com.dallalix.kiaf.common.viid.entity.ResponseStatusObject;

import java.util.List;

import lombok.Data;

/**
 * 主题：    返回订阅、取消订阅、图像传输状态列表子对象列表
 * 路径：    com.dallalix.kiaf.common.viid.entity.response
 * 描述：    返回订阅、取消订阅、图像传输状态列表子对象列表
 */
@Data
public class ResponseStatusListObject {
    private List<ResponseStatusObject> responseStatusObject;
}
