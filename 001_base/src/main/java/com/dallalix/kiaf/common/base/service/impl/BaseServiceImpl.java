/*
 * Implements the current-user lookup for the generic service by copying user fields and role signs
 * from the active authentication, if there is one, into a fresh DTO. The rest of the service
 * behaviour comes from the inherited base implementation.
 */
package com.dallalix.kiaf.common.base.service.impl;

import com.dallalix.ctsp.authz.entity.AuthUser;
import com.dallalix.ctsp.authz.entity.Authentication;
import com.dallalix.kiaf.common.base.service.BaseService;
import com.dallalix.kiaf.common.util.UserInfoDTO;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Optional;

@SuppressFBWarnings(value = {"NM_SAME_SIMPLE_NAME_AS_SUPERCLASS"})
public class BaseServiceImpl<T> extends com.dallalix.kidp.base.data.common.service.impl.BaseServiceImpl<T> implements BaseService<T> {

    /**
     * 获取当前用户信息
     *
     * @return {@link UserInfoDTO}
     */
    @Deprecated
    @Override
    public UserInfoDTO getCurrentUser() {
        UserInfoDTO userInfo = new UserInfoDTO();
        Optional<Authentication> currentUser = Authentication.current();
        // With no current authentication a DTO with no fields set is still returned, never null,
        // so callers must check a field such as the user id to tell whether anyone is logged in.
        if (currentUser.isPresent()) {
            AuthUser user = currentUser.get().getUser();
            userInfo.setUserId(user.getId());
            userInfo.setUserLoginName(user.getUsername());
            userInfo.setName(user.getName());
            userInfo.setCode(user.getCode());
            userInfo.setDeptCode(user.getDeptCode());
            userInfo.setDeptName(user.getDeptName());
            userInfo.setPhone(user.getPhone());
            userInfo.setPhoto(user.getPhoto());
            userInfo.setRoleSigns(currentUser.get().getRoleSigns());
        }
        return userInfo;
    }

}
