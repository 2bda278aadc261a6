/*
 * Holds the shared date-time pattern used for VIID dates and ids.
 */
package com.dallalix.kiaf.common.viid.util;

public class Constants {
    /**
     * 日期时间格式 "yyyyMMddHHmmss"
     */
    public static final String DATE_TIME_FORMAT = "yyyyMMddHHmmss";
}
