/*
 * Holds the logged-in user's identity, department, phone and photo, plus a set of role signs in
 * which each sign appears once.
 */
package com.dallalix.kiaf.common.util;

import java.util.Set;

import lombok.Data;

/**
 * 当前登录用户信息
 */
@Data
public class UserInfoDTO {

    private String userId;

    private String userLoginName;

    private String name;

    private String code;

    private String deptCode;

    private String deptName;

    private String phone;

    private String photo;

    private Set<String> roleSigns;
}
