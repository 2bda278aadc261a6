/*
 * Feign interceptor that copies the jwt-token and cookie headers of the incoming servlet request
 * onto each outgoing call, so downstream services see the same login.
 */
package com.dallalix.kiaf.common.base.feign.config;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 传递用户信息
 */
public class FeignHeadConfig implements RequestInterceptor {

    private static final Logger log = LoggerFactory.getLogger(FeignHeadConfig.class);

    @Override
    public void apply(RequestTemplate requestTemplate) {
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if (attributes != null) {
            HttpServletRequest request = attributes.getRequest();
            Enumeration<String> headerNames = request.getHeaderNames();
            if (headerNames != null) {
                while (headerNames.hasMoreElements()) {
                    String headName = headerNames.nextElement();
                    // Names are matched case-sensitively. jwt-token is copied only when the call
                    // has not already set one, whereas the full cookie header is always added.
                    if ("jwt-token".equals(headName) && !requestTemplate.headers().containsKey(headName)) {
                        requestTemplate.header(headName, request.getHeader(headName));
                    }
                    if ("cookie".equals(headName)) {
                        requestTemplate.header(headName, request.getHeader(headName));
                    }
                }
            }
        } else {
            // Reached when no request is bound to the thread, so the call goes out without the
            // caller's login headers.
            log.info("没有获取到请求头，添加登录信息失败");
        }

    }
}
