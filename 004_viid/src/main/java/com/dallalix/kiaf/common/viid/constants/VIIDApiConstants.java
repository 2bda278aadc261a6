/*
 * Holds the request paths of the view library's HTTP interfaces as shared string constants, so
 * every caller builds its URLs from the same values.
 */
package com.dallalix.kiaf.common.viid.constants;

public interface VIIDApiConstants {
	/**
	 * 车辆接口
	 */
	String VIID_PASSCAR = "/VIID/MotorVehicles";
	/**
	 * 过车查询
	 */
	String VIID_POST_TOLLGATE = "/VIID/Query/Tollgates";
	/**
	 * 车道
	 */
	String VIID_LANE = "/VIID/Lanes";
	/**
	 * 综合感知设备
	 */
	String VIID_APES = "/VIID/APEs";
	/**
	 * 订阅
	 */
	String VIID_SUBSCRIBE = "/VIID/Subscribes";
	/**
	 * 卡口
	 */
	String VIID_TOLLGATE = "/VIID/Tollgates";
	/**
	 * 以图搜图
	 */
	String VIID_SEARCH_BY_IMG_SYNC = "/VIID/ImageSearchedByImagesSync";

}
