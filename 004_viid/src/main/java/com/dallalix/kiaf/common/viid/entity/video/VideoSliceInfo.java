/*
 * Holds one video slice record: its identifiers, source, file and codec details, shooting place,
 * time span, frame size and the people who collected and stored it. Lombok generates the getters,
 * setters, equals/hashCode, toString, both constructors and a builder, so instances can be filled
 * field by field or built in one chain. The Bean Validation annotations limit field lengths and
 * value ranges and mark required fields, but they only take effect when a validator is run on an
 * instance. Fields such as videoID, which carry @Length without @NotNull, still pass when null,
 * because Hibernate Validator treats null as valid for @Length. The static buildOneToJson method
 * turns a single instance into VIID JSON text for output.
 */
package com.dallalix.kiaf.common.viid.entity.video;

import com.dallalix.kiaf.common.viid.util.ViidJsonConvert;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.Range;

/**
  * @ClassName   VideoSliceInfo
  * 对象结构：VideoSliceInfo(视频片段)
  * 对象说明：用于视频片段信息相关操作
  */
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
public class VideoSliceInfo {

    /**
    * 视频标识
    * 针对任一视频片段，进行唯一标识的编码
    * 长度:41
    **/
    @Length(min = 41, max = 41, message = "视频片段视频标识必须为41字符")
    private String videoID;

    /**
    * 信息分类
    取值范围:0-2
    **/
    @NotNull(message = "视频片段信息分类不能为空")
    @Range(min = 0, max = 2, message = "视频片段信息分类可选值为0-2")
    private Integer infoKind;

    /**
    * 视频来源
    长度:2
    **/
    @NotBlank(message = "视频片段视频来源不能为空")
    @Length(min = 2, max = 2, message = "视频片段视频来源必须为2字符")
    private String videoSource;

    /**
     * 是否抽象视频
     */
    private String isAbstractVideo;

    /**
    * 原始视频标识
    长度:41
    **/
    @Length(min = 41, max = 41, message = "视频片段原始视频ID必须为41字符")
    private String originVideoID;

    /**
    * 原始视频地址
    **/
    private String originVideoURL;

    /**
    * 事件分类
    取值范围:0-36
    **/
    @Range(min = 0, max = 36, message = "视频片段事件分类可选值为0-36")
    private Integer eventSort;

    /**
    * 设备编码
    针对任一信息采集设备，进行唯一标识的编码
    长度:20
    **/
    @Length(min = 20, max = 20, message = "视频片段设备编码必须为20字符")
    private String deviceID;

    /**
    * 存储路径
    表示视频片段文件存放在服务器上的地址
    **/
    private String storagePath;

    /**
    * 缩略图存储路径
    表示视频片段文件的缩略图存放在服务器上的地址
    **/
    private String thumbnailStoragePath;

    /**
    * 视频文件哈希值
    **/
    private String fileHash;

    /**
    * 视频文件格式
    **/
    @NotBlank(message = "视频片段视频文件格式不能为空")
    private String fileFormat;

    /**
    * 视频编码格式
    **/
    @NotBlank(message = "视频片段视频编码格式不能为空")
    private String codedFormat;

    /**
    * 音频标志
    **/
    @NotNull(message = "视频片段音频标志不能为空")
    private Integer audioFlag;

    /**
    * 音频编码格式
    **/
    private String audioCodedFormat;

    /**
    * 题名
    表示视频片段的名称
    **/
    @NotBlank(message = "视频片段题名不能为空")
    private String title;

    /**
    * 题名附注
    表示视频片段名称的附加信息
    **/
    private String titleNote;

    /**
    * 专有名称
    **/
    private String specialName;

    /**
    * 关键字
    对视频片段中内容的描述
    **/
    private String keyword;

    /**
    * 内容描述
    描述视频片段中的对象分析结果
    **/
    @NotBlank(message = "视频片段内容描述不能为空")
    private String contentDescription;

    /**
    * 主要内容
    描述视频片段中主要目标
    **/
    private String mainCharacter;

    /**
    * 拍摄地点行政区划代码
    长度:6
    **/
    @NotBlank(message = "视频片段拍摄地点行政区划代码不能为空")
    @Length(min = 6, max = 6, message = "拍摄地点行政区划代码必须为6字符")
    private String shotPlaceCode;

    /**
    * 拍摄地点区划内详细地址
    表示拍摄对象所在的具体地点
    最大长度:100
    **/
    @Length(max = 100, message = "拍摄地点区划内详细地址最长为100字符")
    @NotBlank(message = "视频片段拍摄地点区划内详细地址不能为空")
    private String shotPlaceFullAdress;

    /**
    * 拍摄地点经度
    **/
    private Double shotPlaceLongitude;

    /**
    * 拍摄地点纬度
     */
    private Double shotPlacetLatitude;

    /**
    * 水平视角
    **/
    private String horizontalShotDirection;

    /**
    * 垂直视角
    **/
    private String verticalShotDirection;

    /**
    * 密级
    **/
    private String securityLevel;

    /**
    * 视频时长
    **/
    @NotNull(message = "视频片段视频长度不能为空")
    private Double videoLen;

    /**
    * 开始时间
     */
    @NotNull(message = "视频片段视频开始时间不能为空")
    private Date beginTime;

    /**
    * 结束时间
    **/
    @NotNull(message = "视频片段视频结束时间不能为空")
    private Date endTime;

    /**
    * 时间误差
    表示开始时间、结束时间的总时间误差信息
    **/
    @NotNull(message = "视频片段时间误差不能为空")
    private Integer timeErr;

    /**
    * 宽度
    **/
    @NotNull(message = "视频片段宽度不能为空")
    private Integer width;

    /**
    * 高度
    **/
    @NotNull(message = "视频片段高度不能为空")
    private Integer height;

    /**
    * 质量等级
    **/
    private String qualityGrade;

    /**
    * 采集人
    最大长度:50
    **/
    @Length(max = 50, message = "视频片段采集人最长为50字符")
    private String collectorName;

    /**
     * 采集人单位
     */
    private String collectorOrg;

    /**
    * 采集人证件类型
    **/
    private String collectorIDType;

    /**
    * 采集人证件号码
    **/
    private String collectorID;

    /**
    * 入库人
    最大长度:50
    **/
    @Length(max = 50, message = "视频片段入库人最长为50字符")
    private String entryClerk;

    /**
    * 入库人单位
    **/
    private String entryClerkOrg;

    /**
    * 入库人证件类型
    **/
    private String entryClerkIDType;

    /**
    * 入库人证件号码
    **/
    private String entryClerkID;

    /**
    * 入库时间
    表示视频片段入库的时间
    **/
    private Date entryTime;

    /**
    * 视频处理标志
    取值范围:0-1
     */
    @Range(min = 0, max = 1, message = "视频片段视频处理标志可选值为0-1")
    private Integer videoProcFlag;

    /**
    * 视频文件大小
    **/
    private Long fileSize;

    /**
     * 以 "VideoSliceInfoObject" 为键包装后转换为 VIID JSON，对象为空时返回空串
     */
    public static String buildOneToJson(VideoSliceInfo videoSliceInfo){
        // A null argument skips the map and the conversion entirely and falls through to the
        // empty-string return below.
        if (videoSliceInfo != null){
            // A new map is built on each call, so concurrent callers share no state; its single
            // entry makes the JSON have exactly one top-level property whose value is the whole
            // slice object.
            Map<String,Object> objectMap = new HashMap<>();
            // The instance itself is stored, not a copy, so any change made to it before
            // conversion finishes shows up in the output.
            objectMap.put("VideoSliceInfoObject",videoSliceInfo);
            // Field naming and the formatting of the Date and numeric fields are decided inside
            // ViidJsonConvert; this method supplies only the wrapper, so output format changes
            // belong there.
            return ViidJsonConvert.convertToViidJson(objectMap);
        }
        // The result is never null: callers must test for an empty string, not for null, to learn
        // that no slice was given.
        return "";
    }
}
