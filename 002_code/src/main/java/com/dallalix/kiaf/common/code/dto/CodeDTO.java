package com.dallalix.kiaf.common.code.dto;

import lombok.Data;

/**
 * 字典项：代码值及其描述
 */
@Data
public class CodeDTO {

    /**
     * 字典项值
     */
    private String cd;

    /**
     * 字典项名称
     */
    private String description;
}
