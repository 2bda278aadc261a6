/*
 * Fetches user data from the server at commons.oauth2.client.serverUri with no custom
 * configuration; each map entry is sent as a query parameter of GET /user.
 */
package com.dallalix.kiaf.common.base.feign;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient( value = "cloud-rbac", url = "${commons.oauth2.client.serverUri:null}")
public interface RbacUserClient {

    /**
     * 获取用户信息
     * @param param
     */

    @GetMapping(value="/user" )
    String getRbacUser(@RequestParam Map param);

}
