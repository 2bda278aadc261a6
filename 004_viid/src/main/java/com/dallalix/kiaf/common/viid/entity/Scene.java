/*
 * Holds one scene record with its environment, road and weather descriptors, for construction
 * through Lombok's builder or constructors and checking by Bean Validation, which cascades into
 * the attached sub-images.
 */
package com.dallalix.kiaf.common.viid.entity;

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

/**
 * 场景应用实体
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class Scene {
    /**
     * Must be non-blank and exactly 48 characters; these rules are enforced only when a validator
     * is run on the object.
     */
    @NotBlank(message = "场景对象场景标识不能为空")
    @Length(min = 48, max = 48, message = "场景标识必须为48字符")
    private String sceneID;

    /**
     * Must be present and lie between 0 and 2 inclusive, so 3 fails with the range message.
     */
    @NotNull(message = "场景对象信息分类不能为空")
    @Range(min = 0, max = 2, message = "场景对象信息分类可选值为0-2")
    private Integer infoKind;

    @NotBlank(message = "场景对象来源标识不能为空")
    @Length(min = 41, max = 41, message = "场景对象来源标识必须为41字符")
    private String sourceID;

    /**
     * Has no not-null rule, so a missing device code passes, while any given code must be exactly
     * 20 characters.
     */
    @Length(min = 20, max = 20, message = "场景对象设备编码必须为20字符")
    private String deviceID;

    private Date beginTime;

    private String placeType;

    private String weatherType;

    private String sceneDescribe;

    private String sceneType;


    private String roadAlignmentType;

    /**
     * Primitive, so it defaults to 0 when not set and can never be null.
     */
    private int  roadTerraintype;

    private String roadSurfaceType;

    private String roadCoditionType;

    private String roadJunctionSectionType;

    private String roadLightingType;

    private String illustration;

    private String windDirection;

    private String illumination;

    private String fieldCondition;

    private double temperature;

    private String humidity;

    private String populationDensity;

    private String denseDegree;

    private  int importance;

    /**
     * Cascades validation into each SubImageInfo in the list; a null list is skipped.
     */
    @Valid
    private List<SubImageInfo> subImageList;
}
