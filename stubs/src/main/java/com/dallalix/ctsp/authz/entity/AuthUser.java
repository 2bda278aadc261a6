/*
 * Stand-in for the maker's ctsp-authz library (sign-in, plain stand-in): the signed-in user.
 */
package com.dallalix.ctsp.authz.entity;

import lombok.Data;

@Data
public class AuthUser {

    private String id;

    private String username;

    private String name;

    private String code;

    private String deptCode;

    private String deptName;

    private String phone;

    private String photo;
}
