package com.dallalix.kiaf.common.viid.constants;

public interface VIIDConstants {

	/**
	 * The time pattern has no separators and always yields 14 digits, from the year down to the
	 * seconds.
	 */
	String VIID_ENCODE = "UTF-8";
	String DATE_TIME_FORMAT = "yyyyMMddHHmmss";
	/**
	 * 视频文件接口
	 */
	String API_VIDEO = "/VIID/VideoSlices";
	/**
	 * 图片接口
	 */
	String API_IMAGE = "/VIID/Images";
	/**
	 * 文件接口
	 */
	String API_FILE = "/VIID/Files";

	// 信息录入方式
	int INFO_TYPE_MANUAL = 2; // 人工补录
	/**
	 * The numeric codes do not follow declaration order: automatic is 1, manual 2 and other 0.
	 */
	int INFO_TYPE_AUTO = 1; // 自动识别
	int INFO_TYPE_OTHER = 0; // 其他对象
	// 密级
	String SECRET_LEVEL_TYPE_TOP_SECRET = "1"; // 绝密
	String SECRET_LEVEL_TYPE_CONFIDENTIAL = "2"; // 机密
	String SECRET_LEVEL_TYPE_SECRET = "3"; // 秘密
	String SECRET_LEVEL_TYPE_PRIVACY = "4"; // 隐私
	String SECRET_LEVEL_TYPE_PUBLIC = "5"; // 公开
	String SECRET_LEVEL_TYPE_OTHER = "9"; // 其他

	// ----------- 图关联数据类型-----------
	// 文件类型 01:视频切片 02:图片 03:文件
	String VIDEO_IMG_TYPE_SLICE = "01"; // 视频切片
	String VIDEO_IMG_TYPE_IMG = "02"; // 图片
	String VIDEO_IMG_TYPE_FILE = "03"; // 文件
	String VIDEO_IMG_TYPE_OTHER = "99"; // 其他

	/**
	 * Same "99" as VIDEO_IMG_TYPE_OTHER, so the value alone cannot tell the two apart.
	 */
	String DATA_SOURCE_TYPE_OTHER = "99"; // 其他

	// ---------视图库 视频编码格式----------
	String VIDEO_CODE_FORMAT_TYPE_SVAC = "1";// SVAC
	String VIDEO_CODE_FORMAT_TYPE_H264 = "2";// H.264
	String VIDEO_CODE_FORMAT_TYPE_MPEG4 = "3";// MPEG-4
	String VIDEO_CODE_FORMAT_TYPE_MPEG2 = "4";// MPEG-2
	String VIDEO_CODE_FORMAT_TYPE_MJPEG = "5";// MJPEG
	String VIDEO_CODE_FORMAT_TYPE_H263 = "6";// H.263
	String VIDEO_CODE_FORMAT_TYPE_H265 = "7";// H.265
	String VIDEO_CODE_FORMAT_TYPE_OTHER = "99";// 其他

	/**订阅类型 图片搜图*/
	String SUB_TYPE_SUBSCRIBE ="03";
	/**
	 * These codes are zero-padded strings, so "03" does not equal "3" or the int 3.
	 */
	String SUB_TYPE_SEARCHIMG ="11";
	
	/**0订阅1为取消订阅*/
	String OPERATE_SUBSCRIBE="0";
	String OPERATE_SUBSCRIBE_CANCEL="1";
	
	/**订阅细节类型 人脸12  车辆13*/
	String SUB_DTL_TYPE_FACE ="12";
	String SUB_DTL_TYPE_MOTOR="13";
}
