/*
 * Contract for role-based user queries: it lists the users of two fixed roles, collects the
 * current user's parent departments and loads the current user.
 */
package com.dallalix.kiaf.common.base.service;

import com.dallalix.kiaf.common.base.dto.RaUser;
import com.dallalix.kiaf.common.base.dto.UserDTO;

import java.util.List;
import java.util.Set;

public interface RbacService {

    List<RaUser> getInvestigators();

    List<RaUser> getDispositionAuditors();

    Set<String> findAllParentDeptsOfCurrentUser(String currentDept);

    UserDTO findCurrentUser();
}
