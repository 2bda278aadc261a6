/*
 * Generic service contract that adds a current-user lookup to the inherited base service.
 */
package com.dallalix.kiaf.common.base.service;

import com.dallalix.kiaf.common.util.UserInfoDTO;

public interface BaseService<T> extends com.dallalix.kidp.base.data.common.service.BaseService<T> {

    UserInfoDTO getCurrentUser();
}
