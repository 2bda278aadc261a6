/*
 * Holds one motor vehicle record as a plain data object. Lombok generates accessors, equals,
 * hashCode, toString, a no-args constructor, an all-args constructor and a builder. Bean
 * Validation and Hibernate Validator annotations declare which fields must be present and what
 * lengths or ranges they must have. These constraints apply only when a validator is run on an
 * instance; the setters and the builder accept any value. A nested SubImageList holds the record's
 * images, and four static strings name the keys for the vehicle list, the vehicle object, the
 * sub-image list and a sub-image entry.
 */
package com.dallalix.kiaf.common.viid.entity.vehicle;

import com.dallalix.kiaf.common.viid.entity.image.SubImageList;

import java.util.Date;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.Range;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class MotorVehicle {


        /**
         * 机动车对象列表的key
         */
        public static String MOTOR_VEHICLE_OBJECT_LIST = "MotorVehicleListObject";

        /**
         * 机动车对象的key
         */
        public static String MOTOR_VEHICLE_OBJECT = "MotorVehicleObject";

        /**
         * SubImageList的key
         */
        public static String SUB_IMAGE_LIST = "SubImageList";

        /**
         * SubImageInfoObject的key
         */
        public static String SUB_IMAGE_INFO_OBJECT = "SubImageInfoObject";


        /**
         * 机动车对象唯一标识
         */
        @NotBlank(message = "机动车对象车辆标识不能为空")
        @Length(min = 48, max = 48, message = "机动车对象车辆标识必须为48字符")
        private String motorVehicleID;
        /**
         * 信息分类(0-未知，1-车辆过车，2-车辆卡口)
         */
        @NotNull(message = "机动车对象信息分类不能为空")
        @Range(min = 0, max = 2, message = "机动车对象信息分类可选值为0-2")
        private Integer infoKind;
        /**
         * 来源标识
         */
        @NotBlank(message = "机动车对象来源标识不能为空")
        @Length(min = 41, max = 41, message = "机动车对象来源标识必须为41字符")
        private String sourceID;
        /**
         * 机动车经过的卡口编号
         */
        @Length(min = 20, max = 20, message = "机动车对象关联卡口编号必须为20字符")
        private String tollgateID;
        /**
         * 设备编码
         * 设备编号定义规则：6位区域编码+2位大类型+4位从业类型+4位行业细分类型+4位产品编号+序列号
         */
        @Length(min = 20, max = 20, message = "机动车对象设备编码必须为20字符")
        private String deviceID;
        /**
         * 存储地址一：近景照片存储地址
         */
        @NotBlank(message = "机动车对象近景照片不能为空")
        private String storageUrl1;
        /**
         * 存储地址二
         */
        private String storageUrl2;
        /**
         * 存储地址三
         */
        private String storageUrl3;
        /**
         * 存储地址四
         */
        private String storageUrl4;
        /**
         * 存储地址五
         */
        private String storageUrl5;
        /**
         * 近景图坐标点左上角坐标x，左上角为坐标原点，x轴向右为正坐标
         */
        private Integer leftTopX;
        /**
         * 近景图坐标点左上角坐标y，左上角为坐标原点，y轴向下为正坐标
         */
        private Integer leftTopY;
        /**
         * 近景图坐标点右下角坐标x，左上角为坐标原点，x轴向右为正坐标
         */
        private Integer rightBtmX;
        /**
         * 近景图坐标点右下角坐标y，左上角为坐标原点，y轴向下为正坐标
         */
        private Integer rightBtmY;
        /**
         * 车辆标记时间（车辆过车时，标识车辆经过抓拍点时间）
         */
        private Date markTime;
        /**
         * 卡口通过时间
         */
        private Date appearTime;
        /**
         * 卡口离开时间
         */
        private Date disappearTime;
        /**
         * 机动车所属车道编号
         */
        private Integer laneNo;
        /**
         * 是否有车牌
         * （0-无车牌,1-单层车牌,2-双层黄牌,9-双层蓝牌,99-其他）
         */
        private String hasPlate;
        /**
         * 车牌类型代码
         */
        private String plateClass;
        /**
         * 车牌颜色
         * （0-白色，1-黄色，2-蓝色，3-绿色，4-黑色，5-红色，6-香槟色，9-未识别）
         */
        private String plateColor;
        /**
         * 车牌号码
         * 车牌号文本：如车牌无法识别，则填入“无牌”
         */
        private String plateNo;
        /**
         * 副车牌号码，填入双层车牌副牌号码。
         */
        private String plateNoAttach;
        /**
         * 车牌描述
         * （以下按位表示车牌类型）
         * 标识长度8位，0-否，1-是。
         * 第1位：是否假牌
         * 第2位：是否遮挡
         * 第3位：是否套牌
         * 第4位：单层/双层车牌
         * 第5位：是否新能源车辆
         * 第6位：是否使馆车辆
         * 第7-8位：保留
         */
        private String plateDescribe;
        /**
         * 是否套牌
         * 0- 否 1-是
         */
        private String isDecked;
        /**
         * 是否涂改
         * 0- 否 1-是
         */
        private String isAltered;
        /**
         * 是否遮挡
         * 0- 否 1-是
         */
        private String isCovered;
        /**
         * 车辆速度
         * 单位: km/h
         */
        private String speed;
        /**
         * 目标方向(1-正北, 2-东北， 3-正东， 4-东南， 5-正南， 6-西南， 7-正西， 8-西北， 9-未识别)
         */
        private String direction;
        /**
         * 行驶状态代码
         */
        private String drivingStatusCode;
        /**
         * 车辆使用性质代码
         */
        private String usingPropertiesCode;
        /**
         * 车辆类型(1-客车, 2-大型货车,3-小型货车)
         */
        private String vehicleClass;
        /**
         * 车辆品牌(1不明,2大众,3别克,4菲亚特,……0其他)
         */
        private String vehicleBrand;
        /**
         * 车辆子品牌
         */
        private String vehicleModel;
        /**
         * 车辆款型
         */
        private String vehicleStyles;
        /**
         * 车辆长度
         */
        private Integer vehicleLength;
        /**
         * 车辆宽度
         */
        private Integer vehicleWidth;
        /**
         * 车辆高度
         */
        private Integer vehicleHeight;
        /**
         * 车身颜色
         */
        @NotBlank(message = "机动车对象车身颜色不能为空")
        private String vehicleColor;
        /**
         * 车身颜色深浅
         */
        private String vehicleColorDepth;
        /**
         * 引擎盖
         */
        private String vehicleHood;
        /**
         * 后备厢
         */
        private String vehicleTrunk;
        /**
         * 车轮（锋利，普通，其他）
         */
        private String vehicleWheel;
//        车轮轮毂图案
        private String wheelPrintedPattern;
        //        车窗
        private String vehicleWindow;
        //        车顶
        private String vehicleRoof;
        //        车门
        private String vehicleDoor;
        //侧面
        private String sideOfVehicle;
        //车头
        private String carOfVehicle;
//        后视镜
        private String rearviewMirror;
        //车底盘
        private String vehicleChassis;
        //车窗遮阳板
        private String vehicleShielding;
        //        膜颜色（深，浅，其他）
        private String filmColor;
        //是否车身改装
        private String isModified;
        //撞痕信息
        private String hitMarkInfo;
        //车体描述
        private String vehicleBodyDesc;
        //车前部物品
        private String vehicleFrontItem;
        //前部物描述
        private String descOfFrontItem;
        //车后部物品
        private String vehicleRearItem;
        //后部物描述
        private String descOfRearItem;
        //车内人数
        private Integer numOfPassenger;
        //车辆过车时间
        private Date passTime;
        //经过道路名称
        private String nameOfPassedRoad;
        //是否有嫌疑
        private String isSuspicious;
        //是否有遮阳板
        private Integer sunvisor;
        //是否系安全带
        private Integer safetyBelt;
        //是否打电话
        private Integer calling;

        //车牌可靠性
        private String plateReliability;
        //车牌字符可靠性
        private String plateCharReliability;
        //车辆品牌置信度
        private String brandReliability;
        //子图像列表
        private SubImageList subImageList;

}
