package com.dallalix.kiaf.common.viid.entity.response;

/**
 * 主题：    Response
 * 路径：    com.dallalix.kiaf.common.viid.entity.response
 * 描述：    Response
 */
public class Response {
    private ResponseStatusListObject responseStatusListObject;
}
