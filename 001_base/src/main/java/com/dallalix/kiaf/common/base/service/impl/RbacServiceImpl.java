/*
 * Answers role and department queries by calling remote clients and parsing their JSON replies
 * with fastjson. The two role lookups first resolve a fixed role code to a role name through the
 * code-item table. They then share one helper that sends the OAuth2 client credentials and turns
 * the returned user list into RaUser objects. The department and current-user lookups parse
 * replies from a separate current-user client. Missing or empty result sections yield empty
 * collections, while a failed current-user reply raises a service exception.
 */
package com.dallalix.kiaf.common.base.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dallalix.ctsp.authz.oauth2.client.OAuth2ClientProperties;
import com.dallalix.ctsp.authz.oauth2.client.service.OAuth2ResourceService;
import com.dallalix.kiaf.common.base.dto.RaUser;
import com.dallalix.kiaf.common.base.dto.RoleUser;
import com.dallalix.kiaf.common.base.dto.UserDTO;
import com.dallalix.kiaf.common.base.exception.BizException;
import com.dallalix.kiaf.common.base.exception.CommonCodeMsg;
import com.dallalix.kiaf.common.base.feign.RbacClient;
import com.dallalix.kiaf.common.base.feign.RbacCurrentUserClient;
import com.dallalix.kiaf.common.base.service.RbacService;
import com.dallalix.kiaf.common.code.dao.CodeItemDao;
import com.dallalix.kiaf.common.code.entity.CodeItem;
import com.dallalix.kiaf.common.code.service.CodeItemService;
import com.dallalix.kidp.base.web.exception.ServiceException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RbacServiceImpl implements RbacService {

    private static final Logger log = LoggerFactory.getLogger(RbacServiceImpl.class);

    @Autowired
    CodeItemDao codeItemDao;

    @Autowired
    RbacClient rbacClient;

    @Autowired
    RbacCurrentUserClient rbacCurrentUserClient;

    @Autowired
    private OAuth2ClientProperties oAuth2Properties;

    @Autowired
    private OAuth2ResourceService oAuth2ResourceService;

    /**
     * Role codes are looked up in the code-item table under the role type, and the stored item
     * name is what the remote role query receives.
     */
    private String investigator = "Investigator";

    private String dispositionPerson = "DispositionAuditor";

    /**
     * 取得系统调查员
     */
    @Deprecated
    @Override
    public List<RaUser> getInvestigators() {
        CodeItem codeItem = this.codeItemDao.findCodeDescByCodeAndType(investigator, CodeItemService.CODE_TYPE_ROLE_TYPE);
        // A missing code item is treated as a configuration error rather than an empty role, so
        // callers get a business exception instead of an empty list.
        if(codeItem == null) {
            throw new BizException(CommonCodeMsg.ROLE_INVESTIGATOR_NOT_EXIST);
        }
        return this.getUsersByRoleName(codeItem.getCodeItemName());
    }

    /**
     * 取得系统处置审核员
     */
    @Deprecated
    @Override
    public List<RaUser> getDispositionAuditors() {
        CodeItem codeItem =this.codeItemDao.findCodeDescByCodeAndType(dispositionPerson, CodeItemService.CODE_TYPE_ROLE_TYPE);
        // Same rule as for investigators, with its own error code.
        if(codeItem == null) {
            throw new BizException(CommonCodeMsg.ROLE_DISPOSITION_PERSON_NOT_EXIST);
        }
        return this.getUsersByRoleName(codeItem.getCodeItemName());
    }

    /**
     * 通过当前用户查询父部门列表
     */
    @Override
    public Set<String> findAllParentDeptsOfCurrentUser(String currentDept) {
        String json = this.rbacCurrentUserClient.findAllParentsDeptsOfCurrentUser();
        Set<String> depts = new HashSet<>();
        JSONObject jsonObject = JSON.parseObject(json);
        JSONArray result = jsonObject.getJSONArray("result");
        // A reply without a result array is treated as having no parents, so an empty set is
        // returned rather than an error.
        if(result == null) {
            return depts;
        }
        int size = result.size();
        for (int i = 0; i < size; i++) {

            String deptCode = result.getJSONObject(i).getString("code");
            // Blank codes and the caller's own department are skipped, compared ignoring case, and
            // a null currentDept excludes nothing. The set itself is case-sensitive: codes A, a, B
            // and an empty code with currentDept B give {A, a}.
            if (deptCode != null && !deptCode.equalsIgnoreCase("") && !deptCode.equalsIgnoreCase(currentDept)) {
                depts.add(deptCode);
            }
        }
        return depts;
    }

    @Override
    public UserDTO findCurrentUser() {
        String json = this.rbacCurrentUserClient.findCurrentUser();
        JSONObject jsonObject = JSONObject.parseObject(json);
        String status = jsonObject.getString("status");
        String code = jsonObject.getString("code");
        // Success needs status "200" and code "0" together; any other combination throws with the
        // reply's message.
        if(status.equals("200") &&"0".equals(code)) {
            JSONObject user = jsonObject.getJSONObject("result").getJSONObject("user");
            UserDTO userDTO = new UserDTO();
            userDTO.setUserCode(user.getString("code"));
            userDTO.setDeptId(user.getString("deptId"));
            userDTO.setDepartmentCode(user.getString("deptCode"));
            userDTO.setEmail(user.getString("email"));
            userDTO.setUserId(user.getString("id"));
            userDTO.setName(user.getString("name"));
            userDTO.setPhone(user.getString("phone"));
            userDTO.setPosition(user.getString("position"));
            userDTO.setDescription(user.getString("remark"));
            userDTO.setSex(user.getInteger("sex"));
            userDTO.setStatus(user.getInteger("status"));
            userDTO.setUsername(user.getString("username"));
            return userDTO;
        }
        throw new ServiceException(jsonObject.getString("message"));
    }

    private List<RaUser> getUsersByRoleName(String roleName) {
        RoleUser roleUser = new RoleUser();
        // The client id and secret from the OAuth2 client properties travel in the request body,
        // and paging is switched off so the full list is requested in one call.
        roleUser.setClientId(oAuth2Properties.getClientId());
        roleUser.setClientSecret(oAuth2Properties.getClientSecret());
        roleUser.setPaging(false);
        String json = this.rbacClient.findRoleUsersByProject(roleName, roleUser);
        List<RaUser> users = new ArrayList<>();
        JSONObject jsonObject = JSON.parseObject(json);
        JSONObject result = jsonObject.getJSONObject("result");
        // Replies without a result object, or with an empty data array, are logged at info level
        // and produce an empty list instead of an error.
        if(result == null) {
            log.info(json);
            return users;
        }
        JSONArray userArr = result.getJSONArray("data");

        int size = userArr.size();
        if(size < 1) {
            log.info(json);
            return users;
        }
        RaUser user = null;
        JSONObject userObj = null;
        // Each array entry becomes a new RaUser; deptName is stored as the department and deptPath
        // is copied as it is.
        for(int i=0;i < size;i++) {
            user = new RaUser();
            userObj = userArr.getJSONObject(i);
            user.setName(userObj.getString("name"));
            user.setIdentity(userObj.getString("identity"));
            user.setCode(userObj.getString("code"));
            user.setUserName(userObj.getString("username"));

            //department
            user.setDepartment(userObj.getString("deptName"));
            user.setDeptPath(userObj.getString("deptPath"));
            users.add(user);
        }
        return users;
    }

}
