/*
 * Copies the authenticated user's fields from Authentication.current() into a new UserInfoDTO.
 */
package com.dallalix.kiaf.common.util;

import com.dallalix.ctsp.authz.entity.AuthUser;
import com.dallalix.ctsp.authz.entity.Authentication;

import java.util.Optional;

public class UserUtil {

    public static UserInfoDTO getCurrentUser(){
        UserInfoDTO userInfo = new UserInfoDTO();
        Optional<Authentication> currentUser = Authentication.current();
        // With no authentication an empty DTO is returned, never null, so callers must check its
        // fields rather than the result.
        if(currentUser.isPresent()){
            AuthUser user = currentUser.get().getUser();
            userInfo.setUserId(user.getId());
            userInfo.setUserLoginName(user.getUsername());
            userInfo.setName(user.getName());
            userInfo.setCode(user.getCode());
            userInfo.setDeptCode(user.getDeptCode());
            userInfo.setDeptName(user.getDeptName());
            userInfo.setPhone(user.getPhone());
            userInfo.setPhoto(user.getPhoto());
        }
        return userInfo;
    }
}
