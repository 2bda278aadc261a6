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
 * 物品对象
 * A thing (item) object with its position, attributes and sub images.
 */

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Thing {
    /**
     * 概要<br>
     * 物品标识，48字符<br>
     * Desc<br>
     * The item identifier, 48 characters<br>
     */
    @NotBlank(message = "物品对象物品标识不能为空")
    @Length(min = 48, max = 48, message = "物品标识必须为48字符")
    private String thingID;

    /**
     * 概要<br>
     * 物品对象信息分类，可选值为0-2<br>
     * Desc<br>
     * Item object information classification, the optional values are 0-2<br>
     */
    @NotNull(message = "物品对象信息分类不能为空")
    @Range(min = 0, max = 2, message = "物品对象信息分类可选值为0-2")
    private Integer infoKind;

    /**
     * 概要<br>
     * 物品对象来源标识，41字符<br>
     * Desc<br>
     * Item object source ID, 41 characters<br>
     */
    @NotBlank(message = "物品对象来源标识不能为空")
    @Length(min = 41, max = 41, message = "物品对象来源标识必须为41字符")
    private String sourceID;

    /**
     * 概要<br>
     * 设备编码，20字符<br>
     * Desc<br>
     * Device code, 20 characters<br>
     */
    @Length(min = 20, max = 20, message = "物品对象设备编码必须为20字符")
    private String deviceID;

    /**
     * 概要<br>
     * 目标图像左上角x坐标<br>
     * Desc<br>
     * The x coordinate of the left top position of the target image<br>
     */
    private Integer leftTopX;

    /**
     * 概要<br>
     * 目标图像左上角y坐标<br>
     * Desc<br>
     * The y coordinate of the left top position of the target image<br>
     */
    private Integer leftTopY;

    /**
     * 概要<br>
     * 目标图像右下角x坐标<br>
     * Desc<br>
     * The x coordinate of the right bottom position of the target image<br>
     */
    private Integer rightBtmX;

    /**
     * 概要<br>
     * 目标图像右下角y坐标<br>
     * Desc<br>
     * The y coordinate of the right bottom position of the target image<br>
     */
    private Integer rightBtmY;

    /**
     * Unlike thingID, infoKind, sourceID and color, this time carries no validation constraint, so
     * a Thing with a null value still passes bean validation. The Lombok-generated getter and
     * setter hand over the same mutable Date instance without copying it, so changing the returned
     * object also changes this field. It is stored apart from appearTime and disappearTime, and no
     * ordering between these times is checked here.
     */
    private Date locationMarkTime;

    /**
     * 概要<br>
     * 物品在设备覆盖区域出现时间<br>
     * Desc<br>
     * The time when the item appears in the device coverage area<br>
     */
    private Date appearTime;

    /**
     * 概要<br>
     * 物品在设备覆盖区域消失时间<br>
     * Desc<br>
     * The time when the item disappears from the device coverage area<br>
     */
    private Date disappearTime;

    /**
     * 概要<br>
     * 物品的名称<br>
     * Desc<br>
     * The name of the item<br>
     */
    private String name;

    /**
     * 概要<br>
     * 物品的形状<br>
     * Desc<br>
     * The shape of the item<br>
     */
    private String shape;

    /**
     * 概要<br>
     * 物品的颜色<br>
     * Desc<br>
     * The color of the item<br>
     */
    @NotBlank(message = "物品对象物品颜色不能为空")
    private String color;

    /**
     * 概要<br>
     * 物品的大小<br>
     * Desc<br>
     * The size of the item<br>
     */
    private String size;

    /**
     * 概要<br>
     * 物品的材质<br>
     * Desc<br>
     * The material of the item<br>
     */
    private String material;

    /**
     * 概要<br>
     * 物品的特征<br>
     * Desc<br>
     * The characteristic of the item<br>
     */
    private String characteristic;

    /**
     * 概要<br>
     * 物品的属性<br>
     * Desc<br>
     * The property of the item<br>
     */
    private String propertiy;

    /**
     * 概要<br>
     * 物品所涉及的对象类型<br>
     * Desc<br>
     * The type of object the item is involved with<br>
     */
    private String involvedObjType;

    /**
     * 概要<br>
     * 枪支弹药类型<br>
     * Desc<br>
     * Firearms and ammunition type<br>
     */
    private String firearmsAmmunitionType;

    /**
     * 概要<br>
     * 工具痕迹类型<br>
     * Desc<br>
     * Tool trace type<br>
     */
    private String toolTraceType;

    /**
     * 概要<br>
     * 物证类型<br>
     * Desc<br>
     * Evidence type<br>
     */
    private String evidenceType;

    /**
     * 概要<br>
     * 案件物证类型<br>
     * Desc<br>
     * Case evidence type<br>
     */
    private String caseEvidenceType;

    /**
     * 概要<br>
     * 子图列表<br>
     * Desc<br>
     * Sub image list<br>
     */
    @Valid
    private List<SubImageInfo> subImageList;
}
