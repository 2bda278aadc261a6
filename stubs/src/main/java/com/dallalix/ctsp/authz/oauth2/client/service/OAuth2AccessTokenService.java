/*
 * Stand-in for the maker's ctsp-authz OAuth2 client (sign-in, plain stand-in).
 * No token server is asked: the token issued for a password grant is the user name,
 * which is what the local RBAC stub server (com.dallalix.stubs.StubServer) takes as a jwt-token.
 */
package com.dallalix.ctsp.authz.oauth2.client.service;

import com.dallalix.ctsp.authz.oauth2.core.vo.AccessToken;
import com.dallalix.ctsp.web.controller.message.ResponseMessage;

public class OAuth2AccessTokenService {

    public ResponseMessage<AccessToken> requestToken(String grantType, String clientId, String clientSecret, String code,
                                                     String redirectUri, String username, String password, String refreshToken) {
        AccessToken token = new AccessToken();
        token.setJwtToken(username);
        return ResponseMessage.ok(token);
    }
}
