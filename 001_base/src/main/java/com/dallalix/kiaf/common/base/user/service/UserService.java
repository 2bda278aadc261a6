package com.dallalix.kiaf.common.base.user.service;

import com.dallalix.kiaf.common.base.dto.UserDTO;

/**
 * 用户查询
 */
public interface UserService {

    /**
     * 根据id获取用户
     * @param id id
     * @return UserDTO
     */
    UserDTO findUser(String id);

}
