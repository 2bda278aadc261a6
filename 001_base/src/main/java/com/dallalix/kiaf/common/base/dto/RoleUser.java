/*
 * Lombok bean carrying a client id, a client secret and a nullable paging flag.
 */
package com.dallalix.kiaf.common.base.dto;

import lombok.Data;

/**
 * 按角色查询人员的请求体（客户端凭证）
 */
@Data
public class RoleUser {

    private String clientId;

    private String clientSecret;

    private Boolean paging;
}
