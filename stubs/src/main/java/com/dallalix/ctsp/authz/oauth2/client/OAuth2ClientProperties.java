/*
 * Stand-in for the maker's ctsp-authz OAuth2 client (sign-in, plain stand-in):
 * the client credentials under commons.oauth2.client.*.
 */
package com.dallalix.ctsp.authz.oauth2.client;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(prefix = "commons.oauth2.client")
public class OAuth2ClientProperties {

    private String clientId;

    private String clientSecret;
}
