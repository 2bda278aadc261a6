package com.dallalix.kiaf.common.viid.entity;

import lombok.Data;

/**
 * 视图库应答状态对象
 */
@Data
public class ResponseStatusObject {

    /**
     * 资源定位符
     */
    private String requestURL;

    /**
     * 状态码，0 为正常
     */
    private String statusCode;

    /**
     * 状态描述
     */
    private String statusString;

    /**
     * 资源ID
     */
    private String id;

    /**
     * 应答时间
     */
    private String localTime;
}
