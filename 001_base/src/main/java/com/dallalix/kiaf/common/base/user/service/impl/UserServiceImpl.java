/*
 * Looks up one user by id through the remote user client, passing the id under the key f_eq_id,
 * and maps the first record returned to a UserDTO. The JSON reply is checked for status 200, and
 * its result data array is bound to RbacUserDO objects with fastjson before the first one is
 * converted. An empty array yields null, and a non-200 reply throws a service exception carrying
 * the reply's message.
 */
package com.dallalix.kiaf.common.base.user.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dallalix.kiaf.common.base.dto.RbacUserDO;
import com.dallalix.kiaf.common.base.dto.UserDTO;
import com.dallalix.kiaf.common.base.feign.RbacUserClient;
import com.dallalix.kiaf.common.base.user.service.UserService;
import com.dallalix.kidp.base.web.exception.ServiceException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserServiceImpl implements UserService {

    @Autowired
    private RbacUserClient userClient;

    @Override
    public UserDTO findUser(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("f_eq_id", id);
        String jsonResult = userClient.getRbacUser(params);
        return getUser(jsonResult);
    }

    private UserDTO getUser(String jsonResult) {
        JSONObject jsonObject = JSONObject.parseObject(jsonResult);

        if (isSuccess(jsonObject)) {
            JSONArray data = jsonObject.getJSONObject("result").getJSONArray("data");
            List<RbacUserDO> users = JSONObject.parseArray(data.toJSONString(), RbacUserDO.class);
            if (CollectionUtils.isNotEmpty(users)) {
                // Only the first record is used; any further records in the array are ignored.
                return converter(users.get(0));
            }
            return null;
        } else {
            throw new ServiceException(jsonObject.getString("message"));
        }
    }

    /**
     * Only the status field is checked here, unlike the current-user lookup in RbacServiceImpl,
     * which also requires code "0".
     */
    private boolean isSuccess(JSONObject jsonObject) {
        String status = jsonObject.getString("status");
        return "200".equals(status);
    }

    private UserDTO converter(RbacUserDO userDO) {
        UserDTO userDTO = new UserDTO();

        userDTO.setUsername(userDO.getUsername());
        userDTO.setStatus(userDO.getStatus());
        userDTO.setSex(userDO.getSex());
        userDTO.setDescription(userDO.getRemark());
        userDTO.setPosition(userDO.getPosition());
        userDTO.setPhone(userDO.getPhone());
        userDTO.setName(userDO.getName());
        userDTO.setUserId(userDO.getId());
        userDTO.setEmail(userDO.getEmail());
        userDTO.setDeptId(userDO.getDepartment().getId());
        userDTO.setUserCode(userDO.getCode());
        userDTO.setIdentity(userDO.getIdentity());
        // The record's creation time is exposed as the register time, just as its remark becomes
        // the description.
        userDTO.setRegisterTime(userDO.getCreateTime());
        return userDTO;
    }

}
