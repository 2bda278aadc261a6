/*
 * Provides the interceptor attached to RbacClient, which signs each call with a service token
 * rather than the end user's. The token is requested at startup through OAuth2AccessTokenService
 * with the configured client credentials and account, and kept in memory. It is requested again
 * once more than thirty minutes have passed since the last successful fetch.
 */
package com.dallalix.kiaf.common.base.feign.config;

import com.dallalix.ctsp.authz.oauth2.client.service.OAuth2AccessTokenService;
import com.dallalix.ctsp.authz.oauth2.core.vo.AccessToken;
import com.dallalix.ctsp.web.controller.message.ResponseMessage;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;

/**
 * 需要注册到 spring 容器中才能生效
 */
public class RbacClientFeignConfiguration {



    @Bean
    public FeignAuthReqInterceptor authReqInterceptor() {
        return new FeignAuthReqInterceptor();
    }

    public static class FeignAuthReqInterceptor implements RequestInterceptor {
        private static final Logger log = LoggerFactory.getLogger(FeignAuthReqInterceptor.class);

        @Value("${common.auth.serverUri:null}")
        private String serverUrl;

        @Value("${commons.oauth2.client.client_id}")
        private String client_id;

        @Value("${commons.oauth2.client.clientSecret}")
        private String clientSecret;

        @Value("${commons.oauth2.client.grantType}")
        private String grantType;

        @Value("${commons.oauth2.client.username}")
        private String username;

        @Value("${commons.oauth2.client.password}")
        private String password;

        private volatile long lastRefreshTime;

        private volatile String jwt_token;

        @PostConstruct
        public synchronized void init(){
            try {
                // On failure the previous token and time are kept. If the very first request
                // fails, lastRefreshTime stays 0, so the next apply tries again.
                ResponseMessage<AccessToken> responseMessage =  accessTokenService.requestToken(grantType,client_id,clientSecret,null,null,username,password,null);
                this.jwt_token = responseMessage.getResult().getJwtToken();
                this.lastRefreshTime = System.currentTimeMillis();
            } catch (Exception e) {
                log.error("获取服务令牌失败", e);
            }
        }

        @Autowired
        private OAuth2AccessTokenService accessTokenService;

        @Override
        public void apply(RequestTemplate requestTemplate) {

            //过期token刷新
            if(System.currentTimeMillis() - this.lastRefreshTime > 1000 * 60 * 30) {
               init();
            }
            if (!requestTemplate.headers().containsKey("jwt-token")) {
                requestTemplate.header("jwt-token", jwt_token);
            }
        }
    }
}
