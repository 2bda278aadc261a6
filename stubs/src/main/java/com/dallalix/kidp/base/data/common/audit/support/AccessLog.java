/*
 * Stand-in for the maker's kidp-base-data library (not served by any registry):
 * names the module of a controller for the access log (no audit is kept here).
 */
package com.dallalix.kidp.base.data.common.audit.support;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface AccessLog {

    String module() default "";
}
