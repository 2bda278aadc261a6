/*
 * Stand-in for the maker's ctsp-authz OAuth2 library (sign-in, plain stand-in): an issued token.
 */
package com.dallalix.ctsp.authz.oauth2.core.vo;

import lombok.Data;

@Data
public class AccessToken {

    private String jwtToken;
}
