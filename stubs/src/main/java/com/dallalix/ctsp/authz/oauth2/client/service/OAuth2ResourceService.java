/*
 * Stand-in for the maker's ctsp-authz OAuth2 client (sign-in, plain stand-in):
 * injected by RbacServiceImpl, no member of it is called.
 */
package com.dallalix.ctsp.authz.oauth2.client.service;

public class OAuth2ResourceService {
}
