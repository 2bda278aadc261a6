/*
 * Stand-in for the maker's kidp-base-web library (not served by any registry):
 * a status code with its message, as BizException and the *CodeMsg enums use it.
 */
package com.dallalix.kidp.base.web.support.code;

public interface StatusCode {

    String getCode();

    String getMsg();
}
