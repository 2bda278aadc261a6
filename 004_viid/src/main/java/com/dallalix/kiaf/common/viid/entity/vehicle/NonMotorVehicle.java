/*
 * Holds one non-motorized vehicle record whose field rules are enforced through Bean Validation,
 * while Lombok generates accessors, equals, hashCode, toString, a builder and both constructors.
 * The annotations take effect only when a validator is run on the object. @Valid on the sub-image
 * list carries that check into each SubImageInfo element. Most descriptive fields are plain
 * strings with no rule at all.
 */
package com.dallalix.kiaf.common.viid.entity.vehicle;

import com.dallalix.kiaf.common.viid.entity.image.SubImageInfo;

import java.util.Date;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.Range;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class NonMotorVehicle {

    @NotBlank(message = "非机动车对象车辆标识不能为空")
    @Length(min = 48, max = 48, message = "非机动车对象车辆标识必须为48字符")
    private String nonMotorVehicleID;
    @NotNull(message = "非机动车对象信息分类不能为空")
    @Range(min = 0, max = 2, message = "非机动车对象信息分类可选值为0-2")
    private Integer infoKind;
    /**
     * The ID must be present and exactly 41 characters long.
     */
    @NotBlank(message = "非机动车对象来源标识不能为空")
    @Length(min = 41, max = 41, message = "非机动车对象来源标识必须为41字符")
    private String sourceID;
    @Length(min = 20, max = 20, message = "非机动车对象设备编码必须为20字符")
    private String deviceID;
    /**
     * No rule checks the box corners, so null values or any ordering of them are accepted.
     */
    private Integer leftTopX;
    private Integer leftTopY;
    private Integer rightBtmX;
    private Integer rightBtmY;

    /**
     * These times are optional and are not checked against each other.
     */
    private Date markTime;
    private Date appearTime;
    private Date disappearTime;
    /**
     * This field is required, but any non-blank text passes, since its values are not restricted.
     */
    @NotBlank(message = "非机动车对象有无车牌不能为空")
    private String hasPlate;
    @NotBlank(message = "非机动车对象号牌种类不能为空")
    private String plateClass;
    @NotBlank(message = "非机动车对象车牌颜色不能为空")
    private String plateColor;
    /**
     * No rule links this field to hasPlate, so a plate number is required in every case. A
     * 17-character value fails the 16-character maximum.
     */
    @NotBlank(message = "非机动车对象车牌号不能为空")
    @Length(max = 16, message = "非机动车对象车牌号最大为16字符")
    private String plateNo;
    /**
     * (若有副车牌)副车牌
     */
    private String plateNoAttach;
    /**
     * 车牌描述
     */
    private String plateDescribe;
    /**
     * 是否套牌车
     */
    private String isDecked;
    /**
     * 是否涂改车
     */
    private String isAltered;
    /**
     * 是否遮挡车牌车
     */
    private String isCovered;
    /**
     * 车辆行驶速度
     */
    private String speed;
    /**
     * 车辆行驶状态
     */
    private String drivingStatusCode;
    /**
     * 车辆使用性质
     */
    private String usingPropertiesCode;

    /**
     * 车辆品牌
     */
    private String vehicleBrand;
    /**
     * 车辆类型
     */
    private String vehicleType;
    /**
     * 车辆长度
     */
    private String vehicleLength;
    /**
     * 车辆宽度
     */
    private String vehicleWidth;
    /**
     * 车辆高度
     */
    private String vehicleHeight;
    /**
     * This is the only required body attribute, and every field after it may be null.
     */
    @NotBlank(message = "非机动车对象车身颜色不能为空")
    private String vehicleColor;
    /**
     * 车前盖
     */
    private String vehicleHood;
    /**
     * 车后盖
     */
    private String vehicleTrunk;
    /**
     * 车轮
     */
    private String vehicleWheel;
    /**
     * 车轮外观花纹
     */
    private String wheelPrintedPattern;
    /**
     * 车窗
     */
    private String vehicleWindow;
    /**
     * 车顶
     */
    private String vehicleRoof;
    /**
     * 车门
     */
    private String vehicleDoor;
    /**
     * 车侧面特征
     */
    private String sideOfVehicle;
    /**
     * 车身特征
     */
    private String carOfVehicle;
    /**
     * 后视镜
     */
    private String rearviewMirror;
    /**
     * 车底盘特征
     */
    private String vehicleChassis;
    /**
     * 车遮阳板
     */
    private String vehicleShielding;
    /**
     * 车膜颜色
     */
    private Integer filmColor;
    /**
     * 是否改装
     */
    private Integer isModified;
    /**
     * 车子图
     */
    @Valid
    private List<SubImageInfo> subImageList;
}
