/*
 * Stand-in for the maker's kidp-base-web library (not served by any registry):
 * marker for controllers that work on behalf of the signed-in user.
 */
package com.dallalix.kidp.base.web.support;

public interface AuthenticationAware {
}
