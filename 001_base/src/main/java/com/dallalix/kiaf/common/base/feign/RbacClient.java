/*
 * Declares Feign calls to the authorization server whose base URL comes from
 * common.auth.serverUri. RbacClientFeignConfiguration adds a service token to each call, and both
 * methods return the raw response body as a String.
 */
package com.dallalix.kiaf.common.base.feign;

import com.dallalix.kiaf.common.base.dto.RoleUser;
import com.dallalix.kiaf.common.base.feign.config.RbacClientFeignConfiguration;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "rbac-role", url = "${common.auth.serverUri:null}", configuration = {RbacClientFeignConfiguration.class})
public interface RbacClient {

    /**
     * 根据角色sign对应查询到 指定角色(如：办案下管员、专案组长、区县大队长等)下的所有 人员、部门、组织信息。
     * @return
     */
    @PostMapping(value="/resources/person_by_client" )
    String findRoleUsersByProject(@RequestParam(value = "f_in_roles.sign")String sign,
                                                                        @RequestBody RoleUser roleUser);


    // The caller's token is sent explicitly; the interceptor adds its own jwt-token only when the
    // header is absent, so this value is kept.
    @PostMapping(value="/access_token/logout" )
    String logout(@RequestHeader(value = "jwt-token") String jwttoken);



}
