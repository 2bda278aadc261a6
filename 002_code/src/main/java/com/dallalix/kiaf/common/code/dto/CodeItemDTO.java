/*
 * Data holder for a code item's columns, with Lombok-generated accessors, equals, hashCode and
 * toString.
 */
package com.dallalix.kiaf.common.code.dto;

import lombok.Data;

@Data
public class CodeItemDTO {
    private Long id;
    private String no;
    private String codeTypeNo;
    private String codeItemName;
    private String codeItemShortName;
    private String codeItemValue;
    private String codeItemDesc;
    private Long isDefault;
    private Long isShown;
    private Long sequence;
    private String extension;
    private String pinyin;
    private String parentNo;
    private String codeLevel;
    private String reserve1;
    private String reserve2;
    private String reserve3;

    /**
     * These two fields hold values from the owning code_type row rather than code_item.
     */
    private Integer codeCategory;
    private String codeName;
}
