/*
 * Supplies a Feign interceptor that tags outgoing calls with the current authenticated user's
 * identity as userId and roleIds headers. It acts only while a servlet request is bound to the
 * calling thread. As its comment says, it takes effect only once registered with Spring, for
 * example as a Feign client configuration.
 */
package com.dallalix.kiaf.common.base.feign.config;

import com.dallalix.ctsp.authz.entity.AuthRole;
import com.dallalix.ctsp.authz.entity.AuthUser;
import com.dallalix.ctsp.authz.entity.Authentication;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.util.CollectionUtils;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 需要注册到 spring 容器中才能生效
 */
public class AdcFeignHeadConfiguration {

    private static final Logger log = LoggerFactory.getLogger(AdcFeignHeadConfiguration.class);

    @Bean
    public RequestInterceptor requestInterceptor() {
        return requestTemplate -> {
            ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
            // Without a request bound to the thread, no headers are added.
            if (attributes != null) {
                addUserInfo(requestTemplate);
            }
        };
    }

    /**
     * 添加用户，角色信息
     * @param template
     */
    private void addUserInfo(RequestTemplate template){
        Optional<Authentication> optional = Authentication.current();
        if (optional.isPresent()) {
            AuthUser user = optional.get().getUser();
            if (user != null) {
                template.header("userId", user.getId());
            }
            Set<AuthRole> roleset = optional.get().getRoles();
            // A null or empty role set adds no roleIds header. Otherwise ids are joined with
            // commas in the set's iteration order, e.g. roles with ids 3 and 7 give "3,7".
            if (!CollectionUtils.isEmpty(roleset)) {
                StringBuilder roleIds = new StringBuilder();
                for (AuthRole role : roleset) {
                    if (roleIds.length() > 0) {
                        roleIds.append(",");
                    }
                    roleIds.append(role.getId());
                }
                template.header("roleIds", roleIds.toString());
            }
        }
    }
}
