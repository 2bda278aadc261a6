package com.dallalix.kiaf.common.viid.entity.response;

import lombok.Data;

/**
 * 主题：    Response
 * 路径：    com.dallalix.kiaf.common.viid.entity.response
 * 描述：    Response
 */
@Data
public class Response {
    /**
     * No constraint is declared, so a null status list is accepted.
     */
    private ResponseStatusListObject responseStatusListObject;
}
