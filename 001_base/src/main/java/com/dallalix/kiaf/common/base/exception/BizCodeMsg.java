package com.dallalix.kiaf.common.base.exception;

import com.dallalix.kidp.base.web.support.code.StatusCode;

/**
 * 业务异常，异常码和描述
 */
public interface BizCodeMsg extends StatusCode {

}
