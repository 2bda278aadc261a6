/*
 * Turns a string into its toneless lowercase pinyin and an abbreviation, handling one char at a
 * time and passing non-Chinese chars through unchanged.
 */
package com.dallalix.kiaf.common.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class PinYinHelper {

    /**
     * Shared output format, mutable but configured once in the static block before any call can
     * use it.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as the letter v, so each reading stays plain ASCII.
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 获取字符串的全拼和首字母缩写，以逗号分隔，如 "北京" 返回 "beijing,bj"，非汉字原样保留
     */
    public static String getStringPinYinAndAbbreviation(String str) {
        StringBuilder pinyin = new StringBuilder();
        StringBuilder abbreviation = new StringBuilder();
        // str must not be null; an empty string yields just ",".
        for (char c : str.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // 格式固定，不会出现
            }
            // A null or empty result means the char has no pinyin reading, such as a Latin letter
            // or a digit.
            if (readings != null && readings.length > 0) {
                // Only the first reading of a char with several readings is used.
                pinyin.append(readings[0]);
                abbreviation.append(readings[0].charAt(0));
            } else {
                pinyin.append(c);
                abbreviation.append(c);
            }
        }
        // For example, "京A" gives pinyin "jingA" and abbreviation "jA", joined as "jingA,jA".
        return pinyin + "," + abbreviation;
    }
}
