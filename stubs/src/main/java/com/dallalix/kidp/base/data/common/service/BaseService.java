/*
 * Stand-in for the maker's kidp-base-data library (not served by any registry):
 * the base interface of the entity services (no member is called).
 */
package com.dallalix.kidp.base.data.common.service;

public interface BaseService<T> {
}
