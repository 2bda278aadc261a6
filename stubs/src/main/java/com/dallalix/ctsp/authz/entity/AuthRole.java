/*
 * Stand-in for the maker's ctsp-authz library (sign-in, plain stand-in): a role of the signed-in user.
 */
package com.dallalix.ctsp.authz.entity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AuthRole {

    private String id;

    private String sign;
}
