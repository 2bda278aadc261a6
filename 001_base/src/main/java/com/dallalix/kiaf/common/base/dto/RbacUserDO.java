/*
 * Lombok-generated bean for a user record whose times are strings and whose department is a nested
 * object carrying only an id.
 */
package com.dallalix.kiaf.common.base.dto;

import lombok.Data;

/**
 * 统一权限返回的用户DO
 */
@Data
public class RbacUserDO {

    private String id;

    private String username;

    private String name;

    private String code;

    private String email;

    private String phone;

    private String position;

    private String remark;

    private Integer sex;

    private Integer status;

    private String identity;

    private String createTime;

    private Department department;

    /**
     * 用户所在部门
     */
    @Data
    public static class Department {

        private String id;
    }
}
