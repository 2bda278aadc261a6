/*
 * Holds one case or incident record as a Lombok-generated bean with getters, setters, equals,
 * hashCode, toString, a builder and both a no-argument and an all-argument constructor. Its Bean
 * Validation annotations mark the required fields, fixed-length identifiers and the allowed state
 * range, but they are checked only when a validator is run on an instance. The @Length checks
 * accept null, so optional fields such as caseLinkMark or parentCaseId may be absent, yet must
 * have the exact length when set. The state range is inclusive, so 0 and 10 pass and 11 fails. The
 * static buildOneToJson turns one instance into a JSON string through ViidJsonConvert.
 */
package com.dallalix.kiaf.common.viid.entity.cases;

import com.dallalix.kiaf.common.viid.util.ViidJsonConvert;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.Range;

/**
 * CaseInfo:案事件在线对象
 */
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class CaseInfo {
    /**
     * 案事件标识
     */
    @NotBlank(message = "案事件标识不能为空")
    @Length(min = 30, max = 30, message = "案事件标识为30字符")
    private String caseID;

    /**
     * 案件关联标识
     */
    @Length(min = 23, max = 23, message = "案件关联标识为23字符")
    private String caseLinkMark;

    /**
     * 案件名称
     */
    @NotBlank(message = "案件名称不能为空")
    @Length(max = 120, message = "案件名称长度最大字符为120")
    private String caseName;

    /**
     * 案件类型
     */
    private String caseCategory;

    /**
     * 简要案情
     */
    @NotBlank(message = "案件简要案情不能为空")
    private String caseAbstract;

    /**
     * 线索标识
     */
    private String clueID;

    /**
     * 事发时间上限
     */
    @NotNull(message = "事发时间上限不能为空")
    private Date timeUpLimit;

    /**
     * 事发时间下限
     */
    @NotNull(message = "事发时间下限不能为空")
    private Date timeLowLimit;

    /**
     * 创建时间
     */
    @NotNull(message = "创建时间不能为空")
    private Date createTime;

    /**
     * 事发地点行政区划代码
     */
    @NotBlank(message = "事发地点行政区划代码不能为空")
    private String placeCode;

    /**
     * 事发地区划内详细地址
     */
    @NotBlank(message = "事发地点区划内详细地址不能为空")
    private String placeFullAddress;

    /**
     * 犯罪嫌疑人数量
     */
    private Integer suspectNumber;

    /**
     * 目击证人信息描述列表
     */
    private String witnessIDs;

    /**
     * 创建人姓名
     */
    private String creatorName;

    /**
     * 创建人证件类型
     */
    @Length(min = 3, max = 3, message = "创建人证件类型必须为3字符")
    private String creatorIDType;

    /**
     * 创建人证件号码
     */
    @Length(max = 30, message = "创建人证件号码最大为30字符")
    private String creatorID;

    /**
     * 创建单位
     */
    private String creatorOrg;

    /**
     * 经度
     */
    private Double longitude;

    /**
     * 纬度
     */
    private Double latitude;

    /**
     * 车辆信息描述列表
     */
    private String motorVehicleIDs;

    /**
     * 非机动车信息描述列表
     */
    private String nonMotorVehicleIDs;

    /**
     * 行人描述列表
     */
    private String personIDs;

    /**
     * 人脸描述列表
     */
    private String faceIDs;

    /**
     * 物品描述列表
     */
    private String thingIDs;

    /**
     * 文档信息列表
     */
    private String fileIDs;

    /**
     * 场景信息列表
     */
    private String sceneIDs;

    /**
     * 关联案件id列表
     */
    private String relateCaseIdList;

    /**
     * 文档图片标识列表
     */
    private String imageListIds;

    /**
     * 视频片段标识列表
     */
    private String videoSliceListIDs;

    /**
     * 父案件标识
     */
    @Length(min = 30, max = 30, message = "父案件标识必须为30字符")
    private String parentCaseId;

    /**
     * 案件状态，取值0-10
     */
    @NotNull(message = "案件状态不能为空")
    @Range(min = 0, max = 10, message = "案件状态可选值为0-10")
    private Integer state;

    /**
     * 案件类别扩展
     */
    private String caseCategoryEx;

    /**
     * 信息安全分类
     */
    private String securityClass;

    /**
     * 事件标识
     */
    private String incidentID;

    /**
     * 案件标签
     */
    private String caseTab;

    /**
     * 损害程度
     */
    private String damageDegree;

    /**
     * 报案人
     */
    private String reporter;

    /**
     * 报案时间
     */
    private Date reportTime;

    /**
     * 报案单位
     */
    private String reportOrg;

    /**
     * 报案电话
     */
    private String reportPhoneNo;

    /**
     * 报案方式
     */
    private String reportWay;

    /**
     * 报案原因
     */
    private String reportReason;

    /**
     * 报案状态
     */
    private String reportState;

    /**
     * 接报人
     */
    private String receiver;

    /**
     * 接报单位
     */
    private String receiveOrg;

    /**
     * 受案人
     */
    private String accepter;

    /**
     * 受案单位
     */
    private String acceptOrg;

    /**
     * 受案时间
     */
    private Date acceptTime;

    /**
     * 侦查标识
     */
    private String investigateID;


    /**
     * 损失物品
     */
    private String loss;

    /**
     * 作案人数
     */
    private String perpetratorNum;

    /**
     * 作案时刻
     */
    private String crimeMoment;

    /**
     * 目标类型
     */
    private String targetType;

    /**
     * 人员伤亡
     */
    private String injury;

    /**
     * 场所类型
     */
    private String placeType;

    /**
     * 犯罪特征
     */
    private String crimeFeature;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 构造单个案事件对象的Json，对象为空时返回空字符串
     */
    public static String buildOneToJson(CaseInfo caseInfo) {
        // A null argument skips the converter entirely, so that converter never sees a null case.
        if (caseInfo != null) {
            // A new map is built on every call and holds one entry, so calls share no state.
            Map<String, Object> caseInfoMap = new HashMap<>();
            // The case goes under the ViidJsonConvert.JSON_FIELD_CASE_INFO key, so the JSON output
            // is an outer object with this one field holding the case. Its own fields are not
            // placed at the top level. Any code that reads the result must first look up that key.
            caseInfoMap.put(ViidJsonConvert.JSON_FIELD_CASE_INFO, caseInfo);
            // How dates, nulls and field names are written is decided by
            // ViidJsonConvert.convertToViidJson, not by this class.
            return ViidJsonConvert.convertToViidJson(caseInfoMap);
        } else {
            // A null case yields an empty string rather than null or an empty JSON object. Callers
            // should therefore check for emptiness before sending or parsing the result.
            return "";
        }
    }

}
