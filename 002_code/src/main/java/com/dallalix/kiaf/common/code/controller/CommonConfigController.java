/*
 * Serves GET endpoints under /common/config that return code lists for fixed code types named by
 * CodeItemService constants, fetched through getCodesByType or, for getExtend,
 * getCodesByTypeAndExtend. Each result is wrapped in ResponseMessage.ok. Single-type endpoints
 * return one list, while getTotal5 and getTotal3 gather several lists into a map keyed by fixed
 * names, so one request stands in for several. Every endpoint except getExtend is marked
 * deprecated.
 */
package com.dallalix.kiaf.common.code.controller;

import com.dallalix.ctsp.web.controller.message.ResponseMessage;
import com.dallalix.kiaf.common.code.dto.CodeDTO;
import com.dallalix.kiaf.common.code.service.CodeItemService;
import com.dallalix.kidp.base.data.common.audit.support.AccessLog;
import com.dallalix.kidp.base.web.support.AuthenticationAware;

import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/common/config")
@AccessLog(module = "卡口基本配置模块")
public class CommonConfigController implements AuthenticationAware {

    private static final Logger log = LoggerFactory.getLogger(CommonConfigController.class);

    /**
     * Field-injected service whose constants name each code type this controller serves.
     */
    @Autowired
    CodeItemService codeItemService;


    /**
     * Each single-type endpoint below takes no parameters and passes one CodeItemService constant
     * to getCodesByType, so the code type it serves is fixed in code.
     */
    @ApiOperation("获得行驶方向配置")
    @Deprecated
    @GetMapping(value = "/tollgateDrivingDirection")
    public ResponseMessage getTollgateDrivingDirection() {
        List<CodeDTO> tollgateDrivingDirectionList = codeItemService.getCodesByType(CodeItemService.CODE_TYPE_TOLLGATE_DRIVING_DIRECTION);
        return ResponseMessage.ok(tollgateDrivingDirectionList);
    }

    @ApiOperation("获得设备用途")
    @Deprecated
    @GetMapping(value = "/tollgateDeviceUse")
    public ResponseMessage getTollgateDeviceUse() {
        List<CodeDTO> tollgateDeviceUseList = codeItemService.getCodesByType(CodeItemService.CODE_TYPE_TOLLGATE_DEVICE_USE);
        return ResponseMessage.ok(tollgateDeviceUseList);
    }

    @ApiOperation("获得设备厂商")
    @Deprecated
    @GetMapping(value = "/tollgateDeviceManufacturer")
    public ResponseMessage getTollgateDeviceManufacturer() {
        List<CodeDTO> tollgateDeviceManufacturerList = codeItemService.getCodesByType(CodeItemService.CODE_TYPE_TOLLGATE_DEVICE_MANUFACTURER);
        return ResponseMessage.ok(tollgateDeviceManufacturerList);
    }

    @ApiOperation("获得保养周期")
    @Deprecated
    @GetMapping(value = "/tollgateMaintenanceCycle")
    public ResponseMessage getTollgateMaintenanceCycle() {
        List<CodeDTO> tollgateMaintenanceCycleList = codeItemService.getCodesByType(CodeItemService.CODE_TYPE_TOLLGATE_MAINTENANCE_CYCLE);
        return ResponseMessage.ok(tollgateMaintenanceCycleList);
    }

    @ApiOperation("获得保养期限")
    @Deprecated
    @GetMapping(value = "/tollgateMaintenanceLimit")
    public ResponseMessage getTollgateMaintenanceLimit() {
        List<CodeDTO> tollgateMaintenanceLimitList = codeItemService.getCodesByType(CodeItemService.CODE_TYPE_TOLLGATE_MAINTENANCE_LIMIT);
        return ResponseMessage.ok(tollgateMaintenanceLimitList);
    }
    @ApiOperation("获得接入协议")
    @Deprecated
    @GetMapping(value = "/tollgateAccessProtocol")
    public ResponseMessage getTollgateAccessProtocol() {
        List<CodeDTO> tollgateAccessProtocol = codeItemService.getCodesByType(CodeItemService.CODE_TYPE_TOLLGATE_ACCESS_PROTOCOL);
        return ResponseMessage.ok(tollgateAccessProtocol);
    }

    @ApiOperation("获得6个信息的统一返回")
    @Deprecated
    @GetMapping(value = "/getAll5TollgateInfo")
    public ResponseMessage getTotal5() {
        // Makes six getCodesByType calls, one after another within this request, one per tollgate
        // constant, and returns the results under six keys in a single map.
        List<CodeDTO> tollgateDrivingDirectionList = codeItemService.getCodesByType(CodeItemService.CODE_TYPE_TOLLGATE_DRIVING_DIRECTION);
        List<CodeDTO> tollgateDeviceUseList = codeItemService.getCodesByType(CodeItemService.CODE_TYPE_TOLLGATE_DEVICE_USE);
        List<CodeDTO> tollgateDeviceManufacturerList = codeItemService.getCodesByType(CodeItemService.CODE_TYPE_TOLLGATE_DEVICE_MANUFACTURER);
        List<CodeDTO> tollgateMaintenanceCycleList = codeItemService.getCodesByType(CodeItemService.CODE_TYPE_TOLLGATE_MAINTENANCE_CYCLE);
        List<CodeDTO> tollgateMaintenanceLimitList = codeItemService.getCodesByType(CodeItemService.CODE_TYPE_TOLLGATE_MAINTENANCE_LIMIT);
        List<CodeDTO> tollgateAccessProtocol = codeItemService.getCodesByType(CodeItemService.CODE_TYPE_TOLLGATE_ACCESS_PROTOCOL);

        // A HashMap keeps no insertion order, so the keys may appear in any order in the
        // serialized response; clients must read each list by its key name.
        Map<String, List<CodeDTO>> map = new HashMap<>();
        map.put("tollgateDrivingDirectionList", tollgateDrivingDirectionList);
        map.put("tollgateDeviceUseList", tollgateDeviceUseList);
        map.put("tollgateDeviceManufacturerList", tollgateDeviceManufacturerList);
        map.put("tollgateMaintenanceCycleList", tollgateMaintenanceCycleList);
        map.put("tollgateMaintenanceLimitList", tollgateMaintenanceLimitList);
        // Keys are fixed strings that clients read, so renaming one changes the response contract.
        map.put("tollgateAccessProtocolList",tollgateAccessProtocol);

        return ResponseMessage.ok(map);
    }

    /**
     * This endpoint and the next two serve the lane type, lane direction and prohibition type
     * constants, which getTotal3 also bundles together.
     */
    @ApiOperation("获得车道类型")
    @Deprecated
    @GetMapping(value = {"/tollgateLaneType"})
    public ResponseMessage getTollgateLaneType() {
        List<CodeDTO> tollgateLaneTypeList = codeItemService.getCodesByType(CodeItemService.CODE_TYPE_TOLLGATE_LANE_TYPE);
        return ResponseMessage.ok(tollgateLaneTypeList);
    }

    @ApiOperation("获得车道方向")
    @Deprecated
    @GetMapping(value = {"/tollgateLaneDirection"})
    public ResponseMessage getTollgateLaneDirection() {
        List<CodeDTO> tollgateLaneDirectionList = codeItemService.getCodesByType(CodeItemService.CODE_TYPE_TOLLGATE_LANE_DIRECTION);
        return ResponseMessage.ok(tollgateLaneDirectionList);
    }

    @ApiOperation("获得禁行类型")
    @Deprecated
    @GetMapping(value = {"/tollgateProhibitionType"})
    public ResponseMessage getTollgateProhibitionType() {
        List<CodeDTO> tollgateProhibitionTypeList = codeItemService.getCodesByType(CodeItemService.CODE_TYPE_TOLLGATE_PROHIBITION_TYPE);
        return ResponseMessage.ok(tollgateProhibitionTypeList);
    }

    /**
     * Same pattern as getTotal5 for the lane type, lane direction and prohibition type constants:
     * three lookups, then a map with three fixed keys.
     */
    @ApiOperation("获得3个信息的统一返回")
    @Deprecated
    @GetMapping(value = {"/getAll3TollgateInfo"})
    public ResponseMessage getTotal3() {
        List<CodeDTO> tollgateLaneTypeList = codeItemService.getCodesByType(CodeItemService.CODE_TYPE_TOLLGATE_LANE_TYPE);
        List<CodeDTO> tollgateLaneDirectionList = codeItemService.getCodesByType(CodeItemService.CODE_TYPE_TOLLGATE_LANE_DIRECTION);
        List<CodeDTO> tollgateProhibitionTypeList = codeItemService.getCodesByType(CodeItemService.CODE_TYPE_TOLLGATE_PROHIBITION_TYPE);
        Map<String, List<CodeDTO>> map = new HashMap<>();
        map.put("tollgateLaneTypeList", tollgateLaneTypeList);
        map.put("tollgateLaneDirectionList", tollgateLaneDirectionList);
        map.put("tollgateProhibitionTypeList", tollgateProhibitionTypeList);

        return ResponseMessage.ok(map);
    }
    /**
     * Same single-type pattern, applied to the policeman type constant.
     */
    @ApiOperation("取得警员类别")
    @Deprecated
    @GetMapping(value = {"/getPolicemanType"})
    public ResponseMessage getPolicemanType() {
        List<CodeDTO> policemanTypeList = codeItemService.getCodesByType(CodeItemService.CODE_TYPE_POLICEMAN_TYPE);
        return ResponseMessage.ok(policemanTypeList);
    }

    /**
     * Its operation label matches the one above, but the code returns items of CODE_TYPE_COM_CLXH
     * filtered by the extend value "1" through getCodesByTypeAndExtend; it is the only endpoint in
     * this controller not marked deprecated.
     */
    @ApiOperation("取得警员类别")
    @GetMapping(value = {"/getExtend"})
    public ResponseMessage getExtend() {
        List<CodeDTO> extendCodeList = codeItemService.getCodesByTypeAndExtend(CodeItemService.CODE_TYPE_COM_CLXH,"1");
        return ResponseMessage.ok(extendCodeList);
    }

    /**
     * Takes codeType from the caller instead of a constant. Unlike /common/codeItem/codeType it
     * returns CodeDTO objects from getCodesByType, and an omitted codeType reaches the service as
     * null.
     */
    @Deprecated
    @ApiOperation("根据codeType查询")
    @GetMapping(value = "/codeType")
    public ResponseMessage getCodesByType(String codeType) {
        List<CodeDTO> codeItemList = codeItemService.getCodesByType(codeType);
        return ResponseMessage.ok(codeItemList);
    }
}
