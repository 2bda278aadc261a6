package com.dallalix.kiaf.common.base.dto;

/**
 * 权限角色DO
 */
public class RbacRoleDO {
}
