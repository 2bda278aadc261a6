/*
 * Calls the authorization server for the user behind the current incoming request.
 * FeignHeadConfiguration forwards that request's JSESSIONID cookie and jwt-token header, and
 * results come back as raw String bodies.
 */
package com.dallalix.kiaf.common.base.feign;

import com.dallalix.kiaf.common.base.feign.config.FeignHeadConfiguration;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;

@FeignClient(name = "rbac-current-user", url = "${common.auth.serverUri:null}" , configuration = {FeignHeadConfiguration.class})
public interface RbacCurrentUserClient {

    /**
     * 获取当前用户所有上级部门
     * @return
     */
    @GetMapping(value="/authy/upper_dept/me" )
    String findAllParentsDeptsOfCurrentUser();

    /**
     * 获取当前用户
     * @return
     */
    @GetMapping(value="/authority/me" )
    String findCurrentUser();


}
