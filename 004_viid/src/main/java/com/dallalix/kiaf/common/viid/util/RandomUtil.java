/*
 * Returns a random string of letters and digits of the given length, using commons-lang3.
 */
package com.dallalix.kiaf.common.viid.util;

import org.apache.commons.lang3.RandomStringUtils;

/**
 * 随机字符串生成
 */
public class RandomUtil {

    /**
     * 生成指定长度的随机字母数字串
     */
    public static String getRandom(int length) {
        return RandomStringUtils.randomAlphanumeric(length);
    }
}
