/*
 * Serves GET endpoints under /common/codeType that list code types, either all of them or those
 * matching one code type, and that start pinyin syncs for code type values or code values. Each
 * endpoint delegates to CodeTypeService. The list endpoints answer through ResponseGenerator,
 * while the sync endpoints return the service's string through ResponseMessage.ok.
 */
package com.dallalix.kiaf.common.code.controller;

import com.dallalix.ctsp.web.controller.message.ResponseMessage;
import com.dallalix.kiaf.common.code.entity.CodeType;
import com.dallalix.kiaf.common.code.service.CodeTypeService;
import com.dallalix.kidp.base.web.support.ResponseGenerator;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value ="/common/codeType")
public class CodeTypeController {
	
	private static final Logger log = LoggerFactory.getLogger(CodeTypeController.class);
	
	@Autowired
    private CodeTypeService codeTypeService;
	
	@GetMapping(value ="/listAllCodeType")
	public ResponseMessage listAllCodeType()
	{
		List<CodeType> codeTypeList = codeTypeService.listAllCodeType();
		// Only a null list is reported as a failure; an empty list is still returned as success,
		// and listByCodeType below follows the same rule.
		if(codeTypeList != null)
		{
			return ResponseGenerator.genSuccessResult(codeTypeList);
		}
		
		return ResponseGenerator.genFailResult("查询失败");
	}

	@GetMapping(value ="/listByCodeType")
	public ResponseMessage listByCodeType(String codeType)
	{
		List<CodeType> codeTypeList = codeTypeService.listByCodeType(codeType);
		if(codeTypeList != null)
		{
			return ResponseGenerator.genSuccessResult(codeTypeList);
		}
		return ResponseGenerator.genFailResult("查询失败");
	}

	@GetMapping(value = "/sync/pinyin")
	public ResponseMessage codeTypeValueUpdatePinYin(String codeType){
		String typeDesc = codeTypeService.codeTypeValueUpdatePinYin(codeType);
		return ResponseMessage.ok(typeDesc);
	}

	/**
	 * codeType may be omitted, in which case null is handed to codeValueUpdatePinYin.
	 */
	@GetMapping(value = "/syncCode/pinyin")
	public ResponseMessage codeValueUpdatePinYin(@RequestParam(value = "codeType",required = false) String codeType){
		String typeDesc = codeTypeService.codeValueUpdatePinYin(codeType);
		return ResponseMessage.ok(typeDesc);
	}
}
