/*
 * Runtime exception whose message is built from a status code as the code, a hyphen, then the
 * message; e.g. LOC_SERVICE_ERR gives a message starting "EZV98001-".
 */
package com.dallalix.kiaf.common.base.exception;

import com.dallalix.kidp.base.web.support.code.StatusCode;

/**
 * 系统业务异常
 *
 */


public class BizException extends RuntimeException {

    public BizException(StatusCode codeMsg) {
        super(codeMsg.getCode() + "-" + codeMsg.getMsg());
    }

    public BizException(StatusCode codeMsg, Throwable cause) {
        super(codeMsg.getCode() + "-" + codeMsg.getMsg(), cause);
    }

    public BizException(String message) {
        super(message);
    }

}
