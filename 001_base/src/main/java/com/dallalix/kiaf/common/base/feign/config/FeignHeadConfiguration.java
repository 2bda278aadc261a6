/*
 * Builds the interceptor RbacCurrentUserClient uses to pass the caller's session to the
 * authorization server. From the incoming servlet request it forwards only the JSESSIONID cookie
 * and the jwt-token header, and logs an error for each one not found. Without a bound request the
 * call is sent unchanged.
 */
package com.dallalix.kiaf.common.base.feign.config;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import java.util.Enumeration;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.http.HttpHeaders;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class FeignHeadConfiguration {
    private static final Logger log = LoggerFactory.getLogger(FeignHeadConfiguration.class);
    public static final String JSESSIONID = "JSESSIONID";

    @Bean
    public RequestInterceptor requestInterceptor() {
        return requestTemplate -> {
            ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
            if (attributes != null) {
                HttpServletRequest request = attributes.getRequest();
				Cookie[] cookies = request.getCookies();
                // Only the first cookie whose name matches JSESSIONID, ignoring case, is used. It
                // is rewritten as a single Cookie header with the upper-case name; e.g. cookies
                // a=1 and jsessionid=XYZ yield "JSESSIONID=XYZ". With no cookies at all, nothing
                // is logged.
                if (null != cookies && cookies.length > 0) {
                    boolean flag = false;
                    for (Cookie cookie:cookies) {
                       if (JSESSIONID.equalsIgnoreCase(cookie.getName())) {
                           flag = true;
                           String jsessionAndValue = JSESSIONID + "=" + cookie.getValue();
                           requestTemplate.header(HttpHeaders.COOKIE , jsessionAndValue);
                           break;
                       }
                    }
                    if (!flag) {
                        log.error("没有找到 {} 信息，查询设备将会失败", JSESSIONID);
                    }
                }

                Enumeration<String> headerNames = request.getHeaderNames();
                if(headerNames != null){
                    final String jwt_token = "jwt-token";
                    boolean flag = false;
                    // The header name is matched ignoring case but always written as lower-case
                    // jwt-token, and the loop stops at the first match.
                    while (headerNames.hasMoreElements()){
                        String headerName = headerNames.nextElement();
                        String headerValue = request.getHeader(headerName);
                        if (jwt_token.equalsIgnoreCase(headerName)) {
                            flag = true;
                            log.info("添加自定义请求头key:" + headerName);
                            requestTemplate.header(jwt_token, headerValue);
                            break;
                        }
                    }
                    if (!flag) {
                        log.error("没有找到 {} 信息，查询统一权限将会失败", jwt_token);
                    }
                } else {
                    log.warn("{} 获取请求头失败！", FeignHeadConfiguration.class.getSimpleName());
                }
            }
        };
    }
}
