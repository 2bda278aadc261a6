package com.dallalix.kiaf.common.code.service;

import com.dallalix.kiaf.common.code.dto.CodeDTO;
import com.dallalix.kiaf.common.code.dto.CodeItemDTO;
import com.dallalix.kiaf.common.code.entity.CodeItem;
import com.dallalix.kidp.base.data.common.service.BaseService;

import java.util.List;

/**
 * Dictionary lookups keyed by a code type number. Each constant here is such a number, passed as
 * codeType or codeTypeNo. Lookups match on the string value, not the constant name, so editing a
 * value re-points every caller that uses it.
 */
public interface CodeItemService extends BaseService<CodeItem> {
    /**
     * Changing a value here does not change its twin with the same value in the mixed-case group
     * below.
     */
    public static final String CODE_TYPE_PLATE_COLOR = "PlateColor";//车牌颜色
    public static final String CODE_TYPE_LANE_DIRECTION = "LaneDirection";//车道方向
    public static final String CODE_TYPE_VEHICLE_COLOR = "VehicleColor";//车身颜色
    public static final String CODE_TYPE_PLATE_STATUS="PlateStatus";//缉查布控布控车牌状态
    public static final String CODE_TYPE_PROVINCE="Province";//省份
    public static final String CODE_TYPE_VEHICLE_TYPE="VehicleType";//车辆类型


    /**
     * This group repeats values from the block above. CODE_TYPE_PlateColor and
     * CODE_TYPE_PLATE_COLOR are both "PlateColor", and the same holds for LaneDirection,
     * VehicleColor, PlateStatus and Province, so either name selects the same rows. Only
     * CODE_TYPE_LaneType adds a new value here.
     */
    public static final String CODE_TYPE_PlateColor = "PlateColor";//车牌颜色
    public static final String CODE_TYPE_LaneType = "LaneType";//车道类型
    public static final String CODE_TYPE_LaneDirection = "LaneDirection";//车道方向
    public static final String CODE_TYPE_VehicleColor = "VehicleColor";//车身颜色
    public static final String CODE_TYPE_PlateStatus="PlateStatus";//缉查布控布控车牌状态
    public static final String CODE_TYPE_Province="Province";//省份

    public static final String CODE_TYPE_CarType = "CZXX_CLLX";//布控类型
    public static final String CODE_TYPE_SeverityLevel = "SeverityLevel";//严重程度
    public static final String CODE_TYPE_ControlLevel = "ControlLevel";//布控级别
    public static final String CODE_TYPE_VehicleControlStatus="VehicleControlStatus";//缉查布控布控车辆状态


    public static final String CODE_TYPE_PlateInfo="PlateInfo";//牌照信息
    public static final String CODE_TYPE_COM_CLCS="COM_CLCS";//交通方式 车辆
    public static final String CODE_TYPE_COM_CLXH="COM_CLXH";//类别型号 车辆


    public static final String CODE_TYPE_ControlReason = "ControlReason";//布控原因
    public static final String CODE_TYPE_ZJKK_KQBKLX = "ZJKK_KQBKLX";//布控类型
    public static final String CODE_TYPE_ZJKK_BKCZLX = "ZJKK_BKCZLX";//布控车种
    public static final String CODE_TYPE_COM_SF = "COM_SF";//省份ISO代码
    /**
     * The value ends in 2 and the constant name does not; lookups use the value.
     */
    public static final String CODE_TYPE_RevocateReason="RevocateReason2";//撤控原因
    /**
     * 布控信息公开方式信息
     */
    public static final String CODE_TYPE_VideoPlanPublishType="VideoPlanPublishType";
    /**
     * 布控人员和布控车辆信息来源
     */
    public static final String CODE_TYPE_DpsSource="DpsSource";
    /**
     * 日志操作模块类型
     */
    public static final String CODE_TYPE_OperationModule="logOperateModule";
    /**
     * 日志操作类型
     */
    public static final String CODE_TYPE_LogType="logOperateType";

    /**
     * 卡口建设字典表
     */
    public static final String CODE_TYPE_TOLLGATE_DRIVING_DIRECTION = "TOLLGATE_DRIVING_DIRECTION";//行驶方向
    public static final String CODE_TYPE_TOLLGATE_DEVICE_USE = "TOLLGATE_DEVICE_USE";//设备用途
    public static final String CODE_TYPE_TOLLGATE_DEVICE_MANUFACTURER = "TOLLGATE_DEVICE_MANUFACTURER";//设备生产厂商名称
    public static final String CODE_TYPE_TOLLGATE_MAINTENANCE_CYCLE = "TOLLGATE_MAINTENANCE_CYCLE";//维保周期
    public static final String CODE_TYPE_TOLLGATE_MAINTENANCE_LIMIT = "TOLLGATE_MAINTENANCE_LIMIT";//维保期限
    public static final String CODE_TYPE_TOLLGATE_LANE_TYPE = "TOLLGATE_LANE_TYPE";//车道类型
    /**
     * The TOLLGATE_ types are separate dictionaries from LaneType and LaneDirection above, even
     * where their comments read the same.
     */
    public static final String CODE_TYPE_TOLLGATE_LANE_DIRECTION = "TOLLGATE_LANE_DIRECTION";//车道方向
    public static final String CODE_TYPE_TOLLGATE_PROHIBITION_TYPE = "TOLLGATE_PROHIBITION_TYPE";//禁行类型
    public static final String CODE_TYPE_TOLLGATE_ACCESS_PROTOCOL = "TOLLGATE_ACCESS_PROTOCOL";//接入协议

    /**
     * 警员类型
     */
    public static final String CODE_TYPE_POLICEMAN_TYPE = "PolicemanType";

    /**
     * 案件管理字典
     */
    public static final String CODE_TYPE_CASE_TYPE = "ASJGL_AJDL";
    /**
     * getCaseTypeDesc uses this type when its input contains a comma, and CODE_TYPE_CASE_TYPE
     * otherwise.
     */
    public static final String CODE_TYPE_CASE_CATEGORY = "ASJGL_AJLX";
    public static final String CODE_TYPE_CASE_INSTRUCTIONS_STATUS_SENDER = "instr_status_sender";//指令状态-发送方
    public static final String CODE_TYPE_CASE_INSTRUCTIONS_STATUS_RECEIVER = "instr_status_receiver";//指令状态-接收方
    public final static String CODE_TYPE_CASE_LITIGANT = "ASJGL_GXRLX";//相关人类型
    public final static String CODE_TYPE_CASE_ID_TYPE = "ASJGL_ZJLX";//证件类型

    /**
     * 字典--性别
     */
    public final static String CODE_TYPE_SEX = "COM_XB";


    //证件类型
    public final static String CODE_TYPE_ID_TYPE = "RZXX_ZJLX";
    //角色类型
    public final static String CODE_TYPE_ROLE_TYPE = "ROLE_TYPE";
    /**
     * Unlike the other constants this one has no CODE_TYPE_ prefix, and its value equals its name.
     */
    public final static String POLICE_CASE_TYPE = "POLICE_CASE_TYPE";//案件类型
    /**
     * 从字典获取类别列表
     *
     * @param codeType
     * @return
     */
    public List<CodeDTO> getCodesByType(String codeType);


    /**
     * 根据类型、扩展信息查询
     *
     * @param codeType
     * @param extendVal
     * @return
     */
    public List<CodeDTO> getCodesByTypeAndExtend(String codeType, String extendVal);


    /**
     * 根据代码和类型,获取代码的值
     *
     * @param code
     * @param type
     * @return
     */
    public String getCodeDescByCodeAndType(String code, String type);

    /**
     * 根据代码值和类型,获取代码
     *
     * @param codeDesc
     * @return
     */
    public String getCodeByCodeDescAndType(String codeDesc, String type);

    /**
     * 根据案件类型code获取名称
     *
     * @param code
     * @return
     */
    public String getCaseTypeDesc(String code);

    /**
     * 根据类别和拼音首字母获取字典信息
     */
    public List<CodeDTO> getCodesByTypeAndSpell(String codeType, String spell);

    /**
     * 根据字典类型和字典项值获取对应的代码字典
     *
     * @param codeTypeNo
     * @param codeItemValue
     * @return
     */
    public CodeDTO getCodeByCodeVal(String codeTypeNo, String codeItemValue);

    /**
     * 根据字典组号获取所有的字典值
     *
     * @param codeTypeNo
     * @return
     */
    List<CodeItem> listByCodeTypeNo(String codeTypeNo);

    /**
     * 根据不同的codeItem 对象转换成 树结构
     *
     * @param codeItemList
     * @return
     */
    List<CodeItem> listTransferToTree(List<CodeItem> codeItemList);

    /**
     * 获取字典项结构值树
     *
     * @param codeTypeNo
     * @return
     */
    public List<CodeItem> selectCodeItemTree(String codeTypeNo);

    /**
     * 获取指定字典项子结构值集合，集合里面包含该父结点的所有子孙节点
     *
     * @param parentNo
     * @param codeTypeNo
     * @return
     */
    public List<CodeItem> selectCodeItemForestByParentNo(String codeTypeNo, String parentNo);

    /**
     * 获取指定字典项
     *
     * @param no
     * @param codeTypeNo
     * @return
     */
    public List<CodeItem> selectCodeItemListByNo(String codeTypeNo, String no);

    /**
     * 获取字典项父节点下面的子树结构
     *
     * @param parentNo   父节点
     * @param codeTypeNo 字典类型
     * @return
     */
    public List<CodeItem> selectCodeItemTreeByParentNo(String codeTypeNo, String parentNo);

    /**
     * 获取字典项父节点及其下面的子树结构
     *
     * @param parentNo   父节点
     * @param codeTypeNo 字典类型
     * @return
     */
    public List<CodeItem> selectCodeItemTreeWithParentNodeByParentNo(String codeTypeNo, String parentNo);

    /**
     * 获取id = parentNo 的编码数据
     *
     * @param codeTypeNo
     * @param parentNo
     * @return
     */
    public List<CodeItem> selectCodeItemListByParentNo(String codeTypeNo, String parentNo);

    /**
     * 根据字典类型及编号查询字典项
     *
     * @param no
     * @param codeTypeNo
     * @return
     */
    public CodeItem findCodeItemByNoAndCodeTypeNo(String no, String codeTypeNo);

    /**
     * 根据 no 获得数据对象
     *
     * @param no
     * @return
     */
    public List<CodeItem> findCodeItemByNo(String no);

    /**
     * 根据 id 查找对象
     *
     * @param id
     * @return
     */
    public CodeItem findCodeItemById(Long id);

    /**
     * 查询CodeItem
     *
     * @param codeTypeNo
     * @return
     */
    List<CodeItemDTO> findCodeItemListByCodeTypeNo(String codeTypeNo);

    /**
     * Same lookup as getCodesByType, but mapped to CodeItemDTO through the named query
     * codeItem.getCodeItemsByType. The implementation returns null, not an empty list, for a blank
     * type.
     */
    List<CodeItemDTO> getCodeItemsByType(String codeType);

    /**
     * 根据代码，获取所有的代码项
     *
     * @param codeType
     * @param itemNo
     * @return
     */
    public List<CodeDTO> getCodesByTypeAndItemNo(String codeType, String itemNo);


    /**
     * 更新codeitem项目
     *
     * @param codeType
     * @return
     */
    public String codeItemNameUpdatePinYin(String codeType);


    /**
     * 根据类型和字典项名称查询
     *
     * @param codeType
     * @param itemName
     * @return
     */
    public List<CodeDTO> getCodesByTypeAndItemName(String codeType, String itemName);
}
