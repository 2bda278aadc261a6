/*
 * Integration tests of the RBAC side. User lookups, role member lists, parent departments and
 * logout go through RbacService, RbacClient and the /user endpoints to the stub server, while the
 * current-user helpers and the ADC Feign interceptor read the thread's Authentication and request
 * context. Before each test the code dictionary is rebuilt with a ROLE_TYPE type holding
 * investigator and disposition_auditor items. After each test both thread-bound contexts are
 * cleared.
 */
package com.dallalix.kiaf.example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alibaba.fastjson.JSON;
import com.dallalix.ctsp.authz.entity.AuthRole;
import com.dallalix.ctsp.authz.entity.AuthUser;
import com.dallalix.ctsp.authz.entity.Authentication;
import com.dallalix.kiaf.common.base.dto.RaUser;
import com.dallalix.kiaf.common.base.exception.BizException;
import com.dallalix.kiaf.common.base.exception.CommonCodeMsg;
import com.dallalix.kiaf.common.base.feign.RbacClient;
import com.dallalix.kiaf.common.base.feign.config.AdcFeignHeadConfiguration;
import com.dallalix.kiaf.common.base.service.RbacService;
import com.dallalix.kiaf.common.base.service.impl.BaseServiceImpl;
import com.dallalix.kiaf.common.util.UserInfoDTO;
import com.dallalix.kiaf.common.util.UserUtil;
import com.dallalix.kidp.base.web.exception.ServiceException;

import feign.RequestTemplate;

import java.util.List;

import javax.servlet.http.Cookie;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

class UserRbacTest extends ExampleTestBase {

    @Autowired
    RbacService rbacService;

    @Autowired
    RbacClient rbacClient;

    @Autowired
    JdbcTemplate jdbc;

    @BeforeEach
    void roleTypes() {
        // Items are deleted first because they refer to their type through code_type_no.
        jdbc.update("delete from code_item");
        jdbc.update("delete from code_type");
        jdbc.update("insert into code_type (no, code_type, code_name, version) values ('RT', 'ROLE_TYPE', '角色类型', 0)");
        // The role lists look up these two items: remove them and both role calls fail (see
        // roleUsersNeedTheRoleTypeDictionary).
        jdbc.update("insert into code_item (no, code_type_no, code_item_name, code_item_value, version) values "
                + "('RT1', 'RT', 'investigator', 'Investigator', 0), ('RT2', 'RT', 'disposition_auditor', 'DispositionAuditor', 0)");
    }

    @AfterEach
    void clearContext() {
        // Both the request attributes and the sign-in context are held per thread, and JUnit runs
        // the tests on one thread by default. Without this reset, a token or user set by one test
        // would be seen by the next.
        RequestContextHolder.resetRequestAttributes();
        Authentication.setCurrent(null);
    }

    /**
     * Binds a request that carries only the jwt-token header, as if the code ran inside that
     * user's HTTP call, without going through MockMvc.
     */
    private static void requestWithToken(String token) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addHeader("jwt-token", token);
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
    }

    /**
     * Sets a sign-in context for user 2 in department 320505000000 with roles r1 and r2. The roles
     * sit in a LinkedHashSet, so they keep insertion order, which the role-sign and roleIds
     * assertions rely on.
     */
    private static Authentication signIn() {
        AuthUser user = new AuthUser();
        user.setId("2");
        user.setUsername("zhangsan");
        user.setName("张三");
        user.setDeptCode("320505000000");
        Authentication authentication = new Authentication();
        authentication.setUser(user);
        authentication.getRoles().add(new AuthRole("r1", "investigator"));
        authentication.getRoles().add(new AuthRole("r2", "leader"));
        Authentication.setCurrent(authentication);
        return authentication;
    }

    @Test
    void currentUserComesFromTheRbacServerWithTheCallersToken() throws Exception {
        // The stub treats the token as the user name, so zhangsan resolves to user 2, department
        // 320505000000.
        mvc.perform(get("/user/me").header("jwt-token", "zhangsan").cookie(new Cookie("JSESSIONID", "s1")))
                .andExpect(jsonPath("$.result.userId").value("2"))
                .andExpect(jsonPath("$.result.username").value("zhangsan"))
                .andExpect(jsonPath("$.result.departmentCode").value("320505000000"))
                .andExpect(jsonPath("$.result.sex").value(1));
    }

    @Test
    void anUnknownTokenGivesTheRbacMessage() {
        // The ServiceException is not turned into a JSON answer: it escapes perform as the root
        // cause and carries the stub's message.
        assertThatThrownBy(() -> mvc.perform(get("/user/me").header("jwt-token", "nobody")))
                .hasRootCauseInstanceOf(ServiceException.class).hasRootCauseMessage("令牌无效或已过期");
    }

    @Test
    void userById() throws Exception {
        // deptId and registerTime come back as strings, the time written as yyyy-MM-dd HH:mm:ss.
        mvc.perform(get("/user/id/3"))
                .andExpect(jsonPath("$.result.username").value("lisi"))
                .andExpect(jsonPath("$.result.deptId").value("10"))
                .andExpect(jsonPath("$.result.registerTime").value("2019-05-06 10:00:00"));
        // An unknown id gives an envelope with a message, unlike the unknown token above, which
        // throws.
        mvc.perform(get("/user/id/99")).andExpect(jsonPath("$.message").value("用户不存在"));
    }

    @Test
    void roleUsersAreAskedWithTheServiceToken() {
        // No request is bound yet, so the call goes out with the service token alone; in the stub
        // both zhangsan and lisi hold the investigator role.
        List<RaUser> investigators = rbacService.getInvestigators();
        assertThat(investigators).extracting("userName").containsExactlyInAnyOrder("zhangsan", "lisi");
        RaUser zhangsan = investigators.stream().filter(u -> "zhangsan".equals(u.getUserName())).findFirst().get();
        assertThat(zhangsan.getDepartment()).isEqualTo("高新区分局");
        // Each user also carries the department name and the slash-separated path of codes from
        // province down to district.
        assertThat(zhangsan.getDeptPath()).isEqualTo("/320000000000/320500000000/320505000000");
        assertThat(rbacService.getDispositionAuditors()).extracting("userName").containsExactly("lisi");
        // inside a user's request the service token is still the only one sent
        requestWithToken("zhangsan");
        // The answer is the same with zhangsan's token bound, so the caller's token does not
        // change which users are listed.
        assertThat(rbacService.getDispositionAuditors()).extracting("userName").containsExactly("lisi");
    }

    @Test
    void roleUsersNeedTheRoleTypeDictionary() {
        // Only the items are removed and ROLE_TYPE itself stays, yet both lists fail. Each fails
        // with its own code, EZV24001 or EZV24002, followed by its CommonCodeMsg text.
        jdbc.update("delete from code_item");
        assertThatThrownBy(() -> rbacService.getInvestigators()).isInstanceOf(BizException.class)
                .hasMessage("EZV24001-" + CommonCodeMsg.ROLE_INVESTIGATOR_NOT_EXIST.getMsg());
        assertThatThrownBy(() -> rbacService.getDispositionAuditors()).isInstanceOf(BizException.class)
                .hasMessage("EZV24002-" + CommonCodeMsg.ROLE_DISPOSITION_PERSON_NOT_EXIST.getMsg());
    }

    @Test
    void parentDepartmentsLeaveOutTheCurrentOne() {
        requestWithToken("zhangsan");
        // The user's own code 320505000000 is left out; only the province and city codes above it
        // remain, in any order.
        assertThat(rbacService.findAllParentDeptsOfCurrentUser("320505000000")).containsExactlyInAnyOrder("320000000000", "320500000000");
    }

    @Test
    void logout() {
        // logout returns raw JSON text, so it is parsed here. An unknown token gives status 401
        // inside the body rather than an exception.
        assertThat(JSON.parseObject(rbacClient.logout("zhangsan")).getString("message")).isEqualTo("注销成功");
        assertThat(JSON.parseObject(rbacClient.logout("nobody")).getIntValue("status")).isEqualTo(401);
    }

    @Test
    void currentUserFromTheSignInContext() {
        // With no sign-in context, getCurrentUser still returns an object, only with a null id.
        assertThat(UserUtil.getCurrentUser().getUserId()).isNull();
        signIn();
        UserInfoDTO user = UserUtil.getCurrentUser();
        assertThat(user.getUserId()).isEqualTo("2");
        assertThat(user.getUserLoginName()).isEqualTo("zhangsan");
        assertThat(user.getDeptCode()).isEqualTo("320505000000");
        // BaseServiceImpl reads the same context, and the role signs keep the order in which
        // signIn added them.
        assertThat(new BaseServiceImpl<Object>().getCurrentUser().getRoleSigns()).containsExactly("investigator", "leader");
    }

    @Test
    void adcFeignHeadsCarryTheUserAndRoles() {
        signIn();
        // The sign-in stays set but the request is removed: without a bound request the
        // interceptor adds no headers, even for a signed-in user.
        RequestContextHolder.resetRequestAttributes();
        RequestTemplate outside = new RequestTemplate();
        new AdcFeignHeadConfiguration().requestInterceptor().apply(outside);
        assertThat(outside.headers()).isEmpty();

        requestWithToken("zhangsan");
        RequestTemplate template = new RequestTemplate();
        new AdcFeignHeadConfiguration().requestInterceptor().apply(template);
        // With a request bound, userId comes from the signed-in user and roleIds joins the role
        // ids with commas in role order, giving r1,r2.
        assertThat(template.headers().get("userId")).containsExactly("2");
        assertThat(template.headers().get("roleIds")).containsExactly("r1,r2");
    }
}
