/*
 * Holds one video analysis rule: its image source, camera, frame size, line and point geometry,
 * direction set, target and density settings, with length checks on the identifier fields.
 * buildListToJson nests buildListToMap's result under a second key and passes that two-level map
 * to ViidJsonConvert.
 */
package com.dallalix.kiaf.common.viid.entity;

import com.dallalix.kiaf.common.viid.util.ViidJsonConvert;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AnalysisRule {

    /**
     * Only this identifier is NotBlank; the other Length checks accept null, so the source and
     * camera fields may be omitted.
     */
    @NotBlank(message = "分析规则id不能为空")
    @Length(min = 40, max = 40, message = "分析规则id必须为40字符")
    private String analysisRuleID;
    @Length(min = 41, max = 41, message = "视频图像来源标识必须为41字符")
    private String videoImageID;
    @Length(max = 256, message = "视频图像来源URL最多为256字符")
    private String videoImageUrl;
    @Length(min = 20, max = 20, message = "在线视频摄像机ID必须为20字符")
    private String cameraID;
    private Integer width;
    private Integer height;
    private Integer minDuration;
    private Integer lineMinDuration;
    private Integer lineMaxDuration;
    private Integer lineNum;
    private Integer pointNum;
    private Integer pointId;
    private Integer pointX;
    private Integer pointY;
    private Integer direction;
    private Integer actionType;
    private Integer beginPointX;
    private Integer beginPointY;
    private Integer endPointX;
    private Integer endPointY;
    private Integer directionNum;
    private List<DirectionType> directionSet;
    private Integer targetType;
    private Integer densityUnit;

    public static Map<String, Object> buildListToMap(List<AnalysisRule> analysisRules) {
        Map<String, Object> objectMap = new HashMap<>(1);
        // The list goes in as given, and a null list becomes a null value.
        objectMap.put("AnalysisRuleObject", analysisRules);
        return objectMap;
    }

    /**
     * Produces the shape {"AnalysisRuleListObject": {"AnalysisRuleObject": [rules]}} before
     * conversion.
     */
    public static String buildListToJson(List<AnalysisRule> analysisRules) {
        Map<String, Object> objectMap = buildListToMap(analysisRules);
        Map<String, Object> listMap = new HashMap<>(1);
        listMap.put("AnalysisRuleListObject", objectMap);
        return ViidJsonConvert.convertToViidJson(listMap);
    }
}
