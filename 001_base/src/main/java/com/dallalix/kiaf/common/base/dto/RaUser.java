/*
 * Lombok generates the accessors, so this is a plain value holder with no logic or checks of its
 * own.
 */
package com.dallalix.kiaf.common.base.dto;

import lombok.Data;

/**
 * 角色下的人员
 */
@Data
public class RaUser {

    private String name;

    private String identity;

    private String code;

    private String userName;

    private String department;

    private String deptPath;
}
