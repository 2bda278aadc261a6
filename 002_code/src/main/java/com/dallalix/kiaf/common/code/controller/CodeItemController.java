/*
 * Serves GET endpoints under /common/codeItem that look up code items by id, number, code type,
 * parent node or spelling. Each endpoint forwards its parameters straight to CodeItemService and
 * wraps the returned value in a response message. Only getCodeItemList and
 * findCodeItemListByCodeTypeNo inspect the result before answering; the rest pass on whatever the
 * service returns, null included. One endpoint instead starts a pinyin sync for a code type.
 */
package com.dallalix.kiaf.common.code.controller;

import com.dallalix.ctsp.web.controller.message.ResponseMessage;
import com.dallalix.kiaf.common.code.dto.CodeDTO;
import com.dallalix.kiaf.common.code.dto.CodeItemDTO;
import com.dallalix.kiaf.common.code.entity.CodeItem;
import com.dallalix.kiaf.common.code.service.CodeItemService;
import com.dallalix.kidp.base.web.support.ResponseGenerator;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value ="/common/codeItem")
public class CodeItemController {
	
	private static final Logger log = LoggerFactory.getLogger(CodeItemController.class);
	
	@Autowired
    private CodeItemService codeItemService;
	
	/**
	 * Answers through ResponseGenerator rather than ResponseMessage.ok/error, unlike most
	 * endpoints here; codeTypeNo is required, so Spring rejects a request lacking it before this
	 * method runs.
	 */
	@GetMapping(value ="/getCodeItemList")
	public ResponseMessage getCodeItemList(@ApiParam("代码类型No") @RequestParam String codeTypeNo)
	{
		List<CodeItem> codeItemList = codeItemService.listByCodeTypeNo(codeTypeNo);
		// Only a null list yields the failure message; an empty list still counts as success,
		// whereas findCodeItemListByCodeTypeNo treats an empty list as a failure.
		if(codeItemList != null)
		{
			return ResponseGenerator.genSuccessResult(codeItemList);
		}
		
		return ResponseGenerator.genFailResult("查询失败");
	}

	/**
	 * Parameters with no annotation bind from same-named query parameters and are optional, so an
	 * omitted no or codeTypeNo reaches the service as null.
	 */
	@GetMapping(value ="/findCodeItemByNoAndCodeTypeNo")
	public ResponseMessage findCodeItemByNoAndCodeTypeNo(String no,String codeTypeNo)
	{
		return ResponseMessage.ok(codeItemService.findCodeItemByNoAndCodeTypeNo(no,codeTypeNo));
	}
	
	@GetMapping(value ="/findCodeItemByNo")
	public ResponseMessage findCodeItemByNo(String no)
	{
		return ResponseMessage.ok(codeItemService.findCodeItemByNo(no));
	}
	
	/**
	 * id binds as a Long, so a non-numeric value fails type conversion before the service is
	 * called.
	 */
	@GetMapping(value ="/findCodeItemById")
	public ResponseMessage findCodeItemById(Long id)
	{
		return ResponseMessage.ok(codeItemService.findCodeItemById(id));
	}
	
	@ApiOperation("根据字典类型no查询字典项列表")
	@GetMapping(value ="/findCodeItemListByCodeTypeNo")
	public ResponseMessage findCodeItemListByCodeTypeNo(String codeTypeNo)
	{
		List<CodeItemDTO> codeItemDTOList = codeItemService.findCodeItemListByCodeTypeNo(codeTypeNo);
		// Both null and an empty list give the error response, so a type with zero items is
		// answered with the error message rather than an empty list.
		if(codeItemDTOList!=null && codeItemDTOList.size() > 0){
			return ResponseMessage.ok(codeItemDTOList);
		}
		return ResponseMessage.error("查询失败");
	}

	/**
	 * parentCode is passed unchanged as the service's parent-number argument; the forest itself is
	 * built by selectCodeItemForestByParentNo, not here.
	 */
	@ApiOperation("根据codeTypeNo、parentCode查询codeItemForest")
	@GetMapping(value = "selectCodeItemForestByCode")
	public ResponseMessage selectCodeItemForestByParentCode(@RequestParam String codeTypeNo,
														 @RequestParam String parentCode) {
		List<CodeItem> codeItemList = codeItemService.selectCodeItemForestByParentNo(codeTypeNo, parentCode);
		return  ResponseMessage.ok(codeItemList);
	}

	/**
	 * Both parameters are optional query parameters; the search for all descendants happens inside
	 * the service.
	 */
	@ApiOperation("根据父节点no查询所有子孙节点list")
	@GetMapping(value = "/selectCodeItemListByNo")
	public ResponseMessage selectCodeItemListByNo(String codeTypeNo, String no) {
		List<CodeItem> codeItems = codeItemService.selectCodeItemListByNo(codeTypeNo, no);
		return ResponseMessage.ok(codeItems);
	}

	/**
	 * This endpoint and the next take the same inputs and differ only in the service method they
	 * call: per the operation notes, this one leaves the parent node out of the tree and the next
	 * one includes it.
	 */
	@ApiOperation("根据父节点查询codeItemTree\n" +
			"不包含父节点")
	@GetMapping(value = "selectCodeItemTreeByParentCode")
	public ResponseMessage selectCodeItemTreeByParentCode(@RequestParam String codeTypeNo,
														 @RequestParam String parentCode) {
		List<CodeItem> codeItemList = codeItemService.selectCodeItemTreeByParentNo(codeTypeNo, parentCode);
		return  ResponseMessage.ok(codeItemList);
	}

	@ApiOperation("根据父节点查询codeItemTree\n" +
			"包含父节点")
	@GetMapping(value = "selectCodeItemTreeWithParentNodeByParentCode")
	public ResponseMessage selectCodeItemTreeWithParentNodeByParentCode(@RequestParam String codeTypeNo,
														 @RequestParam String parentCode) {
		List<CodeItem> codeItemList = codeItemService.selectCodeItemTreeWithParentNodeByParentNo(codeTypeNo, parentCode);
		return  ResponseMessage.ok(codeItemList);
	}

	/**
	 * Returns only the level directly below parentCode, unlike the two tree endpoints above.
	 */
	@ApiOperation("根据父节点查询子一级codeItem")
	@GetMapping(value = "selectCodeItemListByParentCode")
	public ResponseMessage selectCodeItemListByParentCode(@RequestParam String codeTypeNo,
														 @RequestParam String parentCode) {
		List<CodeItem> codeItemList = codeItemService.selectCodeItemListByParentNo(codeTypeNo, parentCode);
		return  ResponseMessage.ok(codeItemList);
	}


	/**
	 * Returns CodeItemDTO objects, whereas /common/config/codeType answers the same kind of input
	 * with CodeDTO objects from getCodesByType.
	 */
	@ApiOperation("根据codeType查询")
	@GetMapping(value = "/codeType")
	public ResponseMessage getCodeItemsByType(String codeType) {
		List<CodeItemDTO> codeItemList = codeItemService.getCodeItemsByType(codeType);
		return ResponseMessage.ok(codeItemList);
	}
	/**
	 * codeType and spell are both passed to getCodesByTypeAndSpell, and either one is null when it
	 * is omitted from the query.
	 */
	@ApiOperation("根据codeTypeSpell")
	@GetMapping(value = "/codeType/spell")
	public ResponseMessage findItemByCodeTypeSpell(String codeType,String spell) {
		List<CodeDTO> codeItemList = codeItemService.getCodesByTypeAndSpell(codeType,spell);
		return ResponseMessage.ok(codeItemList);
	}

	/**
	 * Calls codeItemNameUpdatePinYin for the given code type and replies with the string it
	 * returns; codeType is optional and may arrive as null.
	 */
	@GetMapping(value = "/sync/pinyin")
	public ResponseMessage codeItemNameUpdatePinYin(String codeType){
		String typeDesc = codeItemService.codeItemNameUpdatePinYin(codeType);
		return ResponseMessage.ok(typeDesc);
	}

}
