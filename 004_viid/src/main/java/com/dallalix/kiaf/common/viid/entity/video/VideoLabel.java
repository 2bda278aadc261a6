package com.dallalix.kiaf.common.viid.entity.video;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.dallalix.kiaf.common.viid.util.ViidJsonConvert;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;
import org.springframework.util.CollectionUtils;

/**
 * 视频标签库的模型对象
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
@Builder
public class VideoLabel {

    /**
     * 批量返回的JSON串格式为 {"VideoLabelListObject":{"VideoLabelObject":[{},{}]}}
     */
    public static String buildListToJson(List<VideoLabel> videoLabelList) {
        // A null list and an empty list are treated alike. Both produce an empty string, not a
        // JSON document such as "{}" or one with an empty array.
        if (CollectionUtils.isEmpty(videoLabelList)) {
            // Callers can test the result with isEmpty() to decide whether anything is to be sent.
            return "";
        }
        // The list is non-empty here, so this map is never null and always holds the single
        // "VideoLabelObject" key.
        Map<String, Object> objectMap = buildListToMap(videoLabelList);
        Map<String, Object> listMap = new HashMap<>();
        // Wrapping the inner map under "VideoLabelListObject" gives the nesting shown above. For
        // two labels the output is {"VideoLabelListObject":{"VideoLabelObject":[{...},{...}]}}.
        // Renaming either key changes the wire format.
        listMap.put("VideoLabelListObject", objectMap);
        // Field naming in the output, such as the explicit "iVADeviceID" property, is left to
        // ViidJsonConvert and the Jackson annotations on the fields.
        return ViidJsonConvert.convertToViidJson(listMap);
    }

    /**
     * 批量返回的map
     */
    public static Map<String, Object> buildListToMap(List<VideoLabel> videoLabels) {
        // Empty or null input yields null rather than an empty map, so callers that embed the
        // result directly must handle null. buildListToJson never sees it, because it returns
        // early on the same emptiness check.
        Map<String, Object> objectMap = null;
        if (!CollectionUtils.isEmpty(videoLabels)) {
            // The map only ever holds one entry, hence the small initial capacity.
            objectMap = new HashMap<>(1);
            // The list itself is stored, not a copy, so changes to it before serialization show up
            // in the output.
            objectMap.put("VideoLabelObject", videoLabels);
        }
        return objectMap;
    }

    /**
     * 单个返回的JSON串格式为 {"VideoLabelObject":{}}
     */
    public static String buildOneToJson(VideoLabel videoLabel) {
        // A null label yields an empty string, the same result buildListToJson gives for an empty
        // list.
        if (videoLabel != null) {
            Map<String, Object> videoLabelMap = new HashMap<>(1);
            // A single label is written as an object under "VideoLabelObject", while the list form
            // writes an array under the same key. Consumers must accept both shapes.
            videoLabelMap.put("VideoLabelObject", videoLabel);
            return ViidJsonConvert.convertToViidJson(videoLabelMap);
        }
        // This is reached only for a null label.
        return "";
    }

    /**
     * 视频图像标签ID，只读 Y 长度48位
     */
    @NotBlank(message = "视频图像标签ID不能为空")
    @Length(min = 48, max = 48, message = "视频图像标签ID必须为48字符")
    private String videoLabelID;

    /**
     * 视频图像分析类型，必选配置 Y 取值1、2、3、4，1：结构化分析，2：人工标注，3：智能轮询，4-254，保留
     */
    @NotNull(message = "视频图像分析类型不能为空")
    private Integer eventSort;

    /**
     * 视频图像分析规则ID，必选配置 Y 分析规则以智能分析设备自编号为前缀，长度不超过40位，智能分析设备自编号以《公共安全视频监控联网系统信息传输与交换控制技术要求》规定的编码为基础编号，最后一段自编号为配置分析规则。当分析类型不为1、3时，本字段为空。长度不超过40位，例如：50000000002000000001_1 N/A
     * 最多为40字符
     */
    @Length(max = 40, message = "视频图像分析规则ID最多为40字符")
    private String eventRuleID;

    /**
     * 视频图像来源标识，必选配置 Y 长度为41。在线视频摄像机ID:""0""；视频文件:""1""+文件完整路径如：C:\tiger.mp4（C盘tiger视频文件）
     */
    @Length(min = 41, max = 41, message = "视频图像来源标识必须为41字符")
    private String videoImageID;

    /**
     * 视频图像来源URL，必选配置 N 最多为256字符
     */
    @Length(max = 256, message = "视频图像来源URL最多为256字符")
    private String videoImageUrl;

    /**
     * 在线视频摄像机ID，必选配置 N cameraID召回的分析标签，必须提供长度为20的cameraID，创建时间可选；meidaID：20位摄像机ID+"#"+创建时间，召回见MEDIA包实时视频、录像回放取流响应。
     */
    @Length(min = 20, max = 20, message = "在线视频摄像机ID必须为20字符")
    private String cameraID;

    /**
     * 分析系统ID，必选 Y 国标20位
     */
    @NotBlank(message = "分析系统ID不能为空")
    @Length(min = 20, max = 20, message = "分析系统ID必须为20字符")
    @JsonProperty("iVADeviceID")
    private String iVADeviceID;

    /**
     * 视频图像分析时间（绝对计时），必选配置，必选返回（若有数据） Y
     */
    private Date createTimeAbs;

    /**
     * 视频图像分析时间（相对计时），可选配置 N 当分析类型为2时，本字段为空本字段以视频文件开始为起点，创建时间相对于起点的毫秒数值，或以包为起点，包时间相对于起点的毫秒数值
     */
    private Integer createTimeRlt;

    /**
     * 人员ID，可选配置 N 最大为512字符
     */
    @Length(max = 512, message = "人员ID最大为512字符")
    private String personID;

    /**
     * 人脸ID，可选配置 N 最大为512字符
     */
    @Length(max = 512, message = "人脸ID最大为512字符")
    private String faceId;

    /**
     * 机动车ID，可选配置 N 当分析类型为1时，可选配置，关联机动车BGPOLICE索引，如自增短整型编号1 N/A 最大为512字符
     */
    @Length(max = 512, message = "机动车ID最大为512字符")
    private String motorVehicleID;

    /**
     * 非机动车ID，可选配置 N 当分析类型为1时，可选配置，关联非机动车BGPOLICE索引，如自增短整型编号1 N/A
     */
    @Length(max = 512, message = "非机动车ID最大为512字符")
    private String nonMotorVehicleID;

    /**
     * 物品ID，可选配置 N
     */
    @Length(max = 512, message = "物品ID最大为512字符")
    private String thingID;

    /**
     * 场景ID，可选配置 N 当分析类型为1时，可选配置当前图像中的主要场景ID；其他情况填充865060020083000001 N/A 最大为512字符
     */
    @Length(max = 512, message = "场景ID最大为512字符")
    private String sceneID;

    /**
     * 目标颜色，可选配置 N 当分析类型为1、2时，可选配置。按RGB格式表示，含3个元素，如白色：255,255,255
     */
    private String targetColor;

    /**
     * 颜色占比，必选配置 Y 取值0-100，颜色占目标的百分比
     */
    private Integer colorCount;

    /**
     * 归集区域X坐标，必选配置 Y 长度0-1980，取决于分辨率
     */
    private Integer areaPosX;

    /**
     * 归集区域y坐标 必选配置 y 长度0-960，取决于分辨率
     */
    private Integer areaPosY;

    /**
     * 归集区域宽，必选配置 Y 长度0-1920，取决于分辨率
     */
    private Integer areaWidth;

    /**
     * 归集区域高，必选配置 Y 长度0-1080，取决于分辨率
     */
    private Integer areaHeight;

    /**
     * 移动目标个数，可选配置 N
     */
    private Integer moveObjectNum;

    /**
     * 目标框X，必选配置 Y 长度0-1980，取决于分辨率
     */
    private Integer posX;

    /**
     * 目标框Y，必选配置 Y 长度0-960，取决于分辨率
     */
    private Integer posY;

    /**
     * 目标框宽，必选配置 Y 长度0-1920，取决于分辨率
     */
    private Integer width;

    /**
     * 目标框高，必选配置 Y 长度0-1080，取决于分辨率
     */
    private Integer height;

    /**
     * 目标状态，可选配置，描述目标运动状态 N 取值 1：移动 2：静止
     */
    private Integer status;

    /**
     * 目标速度值，可选配置 N
     */
    private Integer speedVal;

    /**
     * 目标速度角度，可选配置，目标速度角度 N
     */
    private Integer speedRad;

    /**
     * 事件等级，当分析类型为1，且包含当次事件，事件等级选取优先级最高事件的等级 N 可取值为1、2、3、4、5，代表事件的五个等级，等级由分析系统自定义 N/A
     */
    private Integer eventLevel;

    /**
     * 行为起始时间（绝对计时），必选配置，必选返回（若有数据） Y 该行为的起始绝对时间，分析行为起点时VIID服务发送给各订阅者时的时间，不使用报警时间戳
     */
    private Date behaviorBeginTime;

    /**
     * 分析系统服务器时间，系统输出事件信息包，记作t0,视频图像标签帧绝对时间，记作t1 N/A
     */
    private Date behaviorBeginTimeRlt;

    /**
     * 视频图像标签帧序号，可选配置 N 长度为2个字节，描述相对于事件开始帧的偏移值。说明：对分析事件的起始帧、结束帧，通过相对事件起始帧偏移数字表示事件的起始帧； 帧号序号 占两个字节，可以循环利用。
     */
    private Integer behaviorBeginFrameNoRlt;

    /**
     * 行为结束时间（绝对计时），必选配置，必选返回（若有数据） Y 该行为的结束绝对时间
     */
    private Date behaviorEndTime;

    /**
     * 行为结束时间（相对计时），可选配置 N 在一个视频图形分析会话中，描述行为终点，距行为起点的毫秒值。
     */
    private Integer behaviorEndTimeRlt;

    /**
     * 视频图像帧序号，可选配置 N 描述相对于事件结束帧的偏移值。说明：对分析事件的起始帧、结束帧，通过相对事件起始帧偏移数字表示事件的起始帧； 帧号序号 占两个字节，可以循环利用。
     */
    private Integer behaviorEndFrameNoRlt;

    /**
     * 视频截图存储路径，可选配置 N 最大为256字符
     */
    @Length(max = 256, message = "抓拍图像存储路径最大为256字符")
    private String imagePath;

    /**
     * 补充描述，可选配置 N 最大为256字符
     */
    @Length(max = 256, message = "补充描述最大为256字符")
    private String desc;

    /**
     * 目标个数，包含行人、非机动车、机动车，必选配置 Y
     */
    private Integer targetNum;

    /**
     * 行人个数，可选配置 N
     */
    private Integer personNum;

    /**
     * 人脸个数，可选配置 N
     */
    private Integer faceNum;

    /**
     * 汽车个数，可选配置 N
     */
    private Integer vehicleNum;

    /**
     * 物品个数，可选配置 N
     */
    private Integer thingNum;

    /**
     * 目标密度（绝对计时），可选配置 N
     */
    private Integer targetDensityAbs;

    /**
     * 行人密度（绝对计时），可选配置 N
     */
    private Integer personDensityAbs;

    /**
     * 人脸密度（绝对计时），可选配置 N
     */
    private Integer facenDensityAbs;

    /**
     * 汽车密度（绝对计时），可选配置 N
     */
    private Integer vehicleDensityAbs;

    /**
     * 物品密度（绝对计时），可选配置 N
     */
    private Integer thingDensityAbs;

    /**
     * 目标密度（相对计时），可选配置 N
     */
    private Integer targetDensityRlt;

    /**
     * 行人密度（相对计时），可选配置 N
     */
    private Integer personDensityRlt;

    /**
     * 人脸密度（相对计时），可选配置 N
     */
    private Integer facenDensityRlt;

    /**
     * 汽车密度（相对计时），可选配置 N
     */
    private Integer vehicleDensitRlt;

    /**
     * 物品密度（相对计时），可选配置 N
     */
    private Integer thingDensityRlt;

    /**
     * 目标总流量，可选配置 N
     */
    private Integer totalTargetFlowRate;

    /**
     * 行人流量，可选配置 N
     */
    private Integer personFlowRate;

    /**
     * 车辆流量，可选配置 N
     */
    private Integer vehicleFlowRate;

    /**
     * 流动方向，可选配置 N 取值 0：由下到上 1：由上到下
     */
    private Integer flowDirection;
}
