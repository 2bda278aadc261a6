/*
 * Stand-in for the maker's ctsp-authz library (sign-in, plain stand-in): the sign-in context.
 * No sign-in happens here: current() returns what a host or a test has set for this thread.
 */
package com.dallalix.ctsp.authz.entity;

import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

import lombok.Data;

@Data
public class Authentication {

    private static final ThreadLocal<Authentication> CURRENT = new ThreadLocal<>();

    private AuthUser user;

    private Set<AuthRole> roles = new LinkedHashSet<>();

    public static Optional<Authentication> current() {
        return Optional.ofNullable(CURRENT.get());
    }

    public static void setCurrent(Authentication authentication) {
        if (authentication == null) {
            CURRENT.remove();
        } else {
            CURRENT.set(authentication);
        }
    }

    public Set<String> getRoleSigns() {
        Set<String> signs = new LinkedHashSet<>();
        roles.forEach(role -> signs.add(role.getSign()));
        return signs;
    }
}
