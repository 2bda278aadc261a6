/*
 * Serves the current user and any user by id as JSON under /user. It hands the lookups to
 * RbacService and UserService and wraps each result in a ResponseMessage.
 */
package com.dallalix.kiaf.common.base.controller;

import com.dallalix.ctsp.web.controller.message.ResponseMessage;
import com.dallalix.kiaf.common.base.dto.UserDTO;
import com.dallalix.kiaf.common.base.service.RbacService;
import com.dallalix.kiaf.common.base.user.service.UserService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户控制器
 */
@RestController
@RequestMapping("/user")
public class UserController {

    @Autowired
    private RbacService rbacService;

    @Autowired
    private UserService userService;


    /**
     * 获取当前登陆用户
     * @return
     */
    @GetMapping("/me")
    public ResponseMessage getCurrentUser() {
        // The result goes into ok as returned, unlike getUserById, which turns a null into an
        // error.
        UserDTO currentUser = rbacService.findCurrentUser();
        return ResponseMessage.ok(currentUser);
    }

    /**
     * 获取指定用户
     * 注意：这里没有考虑是否本组织内的用户
     * @param id
     * @return
     */
    @GetMapping("/id/{id}")
    public ResponseMessage getUserById(@PathVariable("id") String id) {
        UserDTO user = userService.findUser(id);
        // A null from findUser becomes an error response saying the user does not exist, rather
        // than a success with empty data.
        if (user == null) {
            return ResponseMessage.error("用户不存在");
        }
        return ResponseMessage.ok(user);
    }

}
