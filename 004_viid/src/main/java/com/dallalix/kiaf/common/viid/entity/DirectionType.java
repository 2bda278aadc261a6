/*
 * Wraps one nullable Integer direction value; Lombok generates accessors, equals and hashCode.
 */
package com.dallalix.kiaf.common.viid.entity;

import lombok.Data;

/**
 * 分析规则中的方向
 */
@Data
public class DirectionType {

    private Integer direction;
}
