/*
 * Stand-in for the maker's kidp-base-web library (not served by any registry):
 * builds the controllers' ResponseMessage for a success or a failure.
 */
package com.dallalix.kidp.base.web.support;

import com.dallalix.ctsp.web.controller.message.ResponseMessage;

public class ResponseGenerator {

    public static <T> ResponseMessage<T> genSuccessResult(T result) {
        return ResponseMessage.ok(result);
    }

    public static <T> ResponseMessage<T> genFailResult(String message) {
        return ResponseMessage.error(message);
    }
}
