/*
 * Stand-in for the maker's ctsp-web library (not served by any registry):
 * the JSON envelope of every answer, {status, code, message, result},
 * status 200 and code "0" for a success.
 */
package com.dallalix.ctsp.web.controller.message;

import lombok.Data;

@Data
public class ResponseMessage<T> {

    private int status;

    private String code;

    private String message;

    private T result;

    public static <T> ResponseMessage<T> ok(T result) {
        ResponseMessage<T> message = new ResponseMessage<>();
        message.setStatus(200);
        message.setCode("0");
        message.setMessage("success");
        message.setResult(result);
        return message;
    }

    public static <T> ResponseMessage<T> error(String msg) {
        ResponseMessage<T> message = new ResponseMessage<>();
        message.setStatus(500);
        message.setCode("1");
        message.setMessage(msg);
        return message;
    }
}
