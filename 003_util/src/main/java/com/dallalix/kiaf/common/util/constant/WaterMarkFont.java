/*
 * Fixed set of watermark fonts, each pairing a classpath font path with a short name.
 */
package com.dallalix.kiaf.common.util.constant;

public enum  WaterMarkFont {
    /**
     * simsun 宋体
     */
    SIMSUN("fonts/simsun.ttc", "simsun"),
    /**
     * msyh 微软雅黑
     */
    MSYH("fonts/msyh.ttc", "msyh"),
    /**
     * Msyhl 微软雅黑Light
     */
    MSYHL("fonts/msyhl.ttc", "msyhl"),

    /**
     * MSYHBD 微软雅黑粗体
     */
    MSYHBD("fonts/msyhbd.ttc", "msyhbd");
    private String value;
    private String desc;
    WaterMarkFont(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Linear search over the constants; an unknown or null value falls back to MSYH instead of
     * returning null.
     */
    public static WaterMarkFont getEnumByValue(String value) {
        for (WaterMarkFont e : WaterMarkFont.values()) {
            if (e.getValue().equals(value)) {
                return e;
            }
        }
        return MSYH;
    }

    /**
     * Same MSYH fallback as getEnumByValue, matched on the short name.
     */
    public static WaterMarkFont getEnumByDesc(String desc) {
        for (WaterMarkFont e : WaterMarkFont.values()) {
            if (e.getDesc().equals(desc)) {
                return e;
            }
        }
        return MSYH;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
