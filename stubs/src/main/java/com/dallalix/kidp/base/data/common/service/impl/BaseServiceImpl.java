/*
 * Stand-in for the maker's kidp-base-data library (not served by any registry):
 * the base class of the entity services (no member is called).
 */
package com.dallalix.kidp.base.data.common.service.impl;

import com.dallalix.kidp.base.data.common.service.BaseService;

public class BaseServiceImpl<T> implements BaseService<T> {
}
