/*
 * Stand-in for the maker's kidp-base-web library (not served by any registry):
 * the runtime exception that services throw with a message for the caller.
 */
package com.dallalix.kidp.base.web.exception;

public class ServiceException extends RuntimeException {

    public ServiceException(String msg) {
        super(msg);
    }

    public String getMsg() {
        return getMessage();
    }
}
