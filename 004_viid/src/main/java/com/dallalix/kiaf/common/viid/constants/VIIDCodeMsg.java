/*
 * Pairs each view library failure with a business error code and a display message, which callers
 * read through the BizCodeMsg accessors.
 */
package com.dallalix.kiaf.common.viid.constants;

import com.dallalix.kiaf.common.base.exception.BizCodeMsg;

public enum VIIDCodeMsg implements BizCodeMsg {

	VIID_CONN_TIMEOUT("STK03001","视图库连接超时"),
	VIID_CONN_REFUSE("STK03002","视图库拒绝连接"),
	VIID_CONN_IOEXCEPTION("STK03003","视图库连接读写异常"),
	VIID_SUBSCRIBE_MOTOR_FAIL("STK03004","订阅车辆信息失败。"),
	VIID_DEAL_EXCEPTION("SKT03005","视图库处理异常"),
	VIID_JSON_PARSE_ERROR("SKT22303","无法解析的json结构");

	private String errCode;
	private String msg;
	
	@Override
	public String getCode() {
		return errCode;
	}

	@Override
	public String getMsg() {
		return msg;
	}

	/**
	 * Each constant sets both fields once here, and nothing in this enum changes them afterwards.
	 */
	VIIDCodeMsg(String bizCode,String msg){
		this.errCode = bizCode;
		this.msg = msg;
	}
}
