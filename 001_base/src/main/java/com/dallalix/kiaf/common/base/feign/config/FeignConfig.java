/*
 * Registers FeignHeadConfig as a RequestInterceptor bean so Feign calls forward the incoming
 * request's login headers.
 */
package com.dallalix.kiaf.common.base.feign.config;

import feign.RequestInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class FeignConfig {

    @Bean
    public RequestInterceptor requestInterceptor() {
        return new FeignHeadConfig();
    }

}
