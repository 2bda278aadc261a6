/*
 * Registers the stand-in beans the way the maker's libraries would (see META-INF/spring.factories).
 */
package com.dallalix.stubs;

import com.dallalix.ctsp.authz.oauth2.client.OAuth2ClientProperties;
import com.dallalix.ctsp.authz.oauth2.client.service.OAuth2AccessTokenService;
import com.dallalix.ctsp.authz.oauth2.client.service.OAuth2ResourceService;
import com.dallalix.kidp.base.data.common.jpql.JpqlQuerySupport;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(OAuth2ClientProperties.class)
public class StubsAutoConfiguration {

    @Bean
    public JpqlQuerySupport jpqlQuerySupport() throws Exception {
        return new JpqlQuerySupport();
    }

    @Bean
    public OAuth2AccessTokenService oAuth2AccessTokenService() {
        return new OAuth2AccessTokenService();
    }

    @Bean
    public OAuth2ResourceService oAuth2ResourceService() {
        return new OAuth2ResourceService();
    }
}
