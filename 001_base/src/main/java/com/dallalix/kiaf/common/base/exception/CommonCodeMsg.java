/*
 * Lists business error codes with their messages as StatusCode values, which can be passed to
 * BizException. Each constant stores the code and message given to its constructor.
 */
package com.dallalix.kiaf.common.base.exception;

import com.dallalix.kiaf.common.util.StringUtils;
import com.dallalix.kidp.base.web.support.code.StatusCode;

/**
 * 通用异常码和描述
 */
public enum CommonCodeMsg implements StatusCode {

    ROLE_INVESTIGATOR_NOT_EXIST("EZV24001", "办案人员角色未设置"),
    ROLE_DISPOSITION_PERSON_NOT_EXIST("EZV24002", "布控人员角色未设置"),
  
    //================================ 系统接口错误 ================================//
    LOC_SERVICE_ERR("EZV98001", "查询设备API出错"),
    LOC_SERVICE_CONN_TIMEOUT("EZV98002", "本地微服务连接超时"),
    LOC_SERVICE_CONN_REFUSE("EZV98003", "本地微服务拒绝连接"),
    LOC_SERVICE_CONN_IOEXCEPTION("EZV98004", "本地微服务连接读写异常"),
    ;

    /**
     * 默认的statusCode
     */
    private static final String DEFAULT_CODE = "500";

    private String errCode;
    private String msg;

    @Override
    public String getCode() {
        // Falls back to "500" when StringUtils treats errCode as empty; every constant listed
        // above sets a non-empty code, so each returns its own.
        return StringUtils.isEmpty(errCode) ? DEFAULT_CODE : errCode;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    CommonCodeMsg(String bizCode, String msg) {
        this.errCode = bizCode;
        this.msg = msg;
    }

}
