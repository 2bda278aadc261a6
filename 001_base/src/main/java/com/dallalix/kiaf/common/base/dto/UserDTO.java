/*
 * Flat Lombok bean for user details that keeps the department id and department code as plain
 * strings, and sex and status as nullable Integers.
 */
package com.dallalix.kiaf.common.base.dto;

import lombok.Data;

/**
 * 用户信息
 */
@Data
public class UserDTO {

    private String userId;

    private String username;

    private String name;

    private String userCode;

    private String deptId;

    private String departmentCode;

    private String email;

    private String phone;

    private String position;

    private String description;

    private Integer sex;

    private Integer status;

    private String identity;

    /**
     * 注册时间
     */
    private String registerTime;
}
