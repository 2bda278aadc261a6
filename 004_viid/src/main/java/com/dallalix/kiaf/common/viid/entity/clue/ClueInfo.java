/*
 * Holds one structured clue record as a Lombok data object with generated accessors, builder and
 * constructors, and serialises a single record to JSON. The related-object ID lists are each kept
 * as one String, not as collections. The @Length rules on placeCode (exactly 6 characters) and
 * parentCaseId (exactly 30) take effect only when a Bean Validation validator checks the object.
 * buildOneToJson wraps a record in a one-entry map and hands it to ViidJsonConvert.
 */
package com.dallalix.kiaf.common.viid.entity.clue;

import com.dallalix.kiaf.common.viid.util.ViidJsonConvert;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.hibernate.validator.constraints.Length;

/**
 * 结构化线索对象
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ClueInfo {
    /**
     * 线索ID
     */
    private String clueID;
    /**
     * 线索名称
     */
    private String clueName;
    /**
     * 线索时间
     */
    private Date clueTime;
    /**
     * 线索分类
     */
    private String clueType;
    /**
     * 线索描述
     */
    private String clueDesc;
    /**
     * 行政区域代码
     */
    @Length(min = 6, max = 6, message = "行政区划代码必须为6字符")
    private String placeCode;
    /**
     * 行政区域名称
     */
    private String placeName;
    /**
     * 线索处理状态,参照结构化接口规范
     */
    private Integer classifyStatus;
    /**
     * 线索处理状态发生变化时间
     */
    private Date classifyTime;
    /**
     * 创建者的人/系统账号，参照结构化接口规范
     */
    private String creatorID;
    /**
     * 线索创建时间
     */
    private Date createTime;
    /**
     * 关联的视频ID列表
     */
    private String videoIDs;
    /**
     * 关联的图片ID列表
     */
    private String imageIDs;
    /**
     * 关联的文件ID列表
     */
    private String fileIDs;
    /**
     * 关联的机动车ID列表
     */
    private String motorVehicleIDs;
    /**
     * 关联的非机动车ID列表
     */
    private String nonMotorVehicleIDs;
    /**
     * 关联的人员ID列表
     */
    private String personIDs;
    /**
     * 关联的人脸ID列表
     */
    private String faceIDs;
    /**
     * 关联的物品ID列表
     */
    private String thingIDs;
    /**
     * 关联的场景ID列表
     */
    private String sceneIDs;
    /**
     * 关联的案事件ID列表
     */
    private String relateCaseIdList;
    /**
     * 所落案事件的ID
     */
    @Length(min = 30, max = 30, message = "案事件标识为30字符")
    private String parentCaseId;
    /**
     * 该对象所处的状态是否有效
     */
    private Integer state;
    /**
     * 线索受理人或系统账号ID，参照结构化接口规范
     */
    private String authorizerID;
    /**
     * 收到线索时间，参照结构化接口规范
     */
    private Date authorizeTime;
    /**
     * 受理该线索的单位代码，参照结构化接口相关规定
     */
    private String authorizeOrg;
    /**
     * 收到线索的复述信息，参照结构化接口规范
     */
    private String authorizeMessage;


    /**
     * Gives callers a String in every case: a null clue yields an empty string instead of reaching
     * the converter.
     */
    public static String buildOneToJson(ClueInfo clueInfo) {
        if (clueInfo != null) {
            // Initial capacity 1 because exactly one entry is stored.
            Map<String, Object> objectMap = new HashMap<>(1);
            // The key "clueInfoObject" names the wrapper that the converter receives, not a
            // ClueInfo field.
            objectMap.put("clueInfoObject", clueInfo);
            return ViidJsonConvert.convertToViidJson(objectMap);
        }
        // Reached only when clueInfo is null.
        return "";
    }
}
