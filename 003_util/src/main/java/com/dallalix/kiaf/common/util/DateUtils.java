package com.dallalix.kiaf.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * 按指定格式格式化日期时间
     *
     * @param date    日期
     * @param pattern 格式，如 yyyyMMddHHmmss
     * @return 格式化后的字符串
     */
    public static String formatDateTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 格式化为视图库要求的14位时间 yyyyMMddHHmmss
     */
    public static String formatVIIDDate(Date date) {
        return formatDateTime(date, StringUtils.VIID_DATE_FORMAT);
    }
}
