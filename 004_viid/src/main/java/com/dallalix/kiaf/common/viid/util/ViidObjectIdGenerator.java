/*
 * Builds object ids by joining a fixed application prefix, a two-digit type code and a serial from
 * StringUtils.
 */
package com.dallalix.kiaf.common.viid.util;

import com.dallalix.kiaf.common.util.StringUtils;

/**
 * 以APPLICATION_ID为前缀的ObjectId生成方式 <br>
 */
public class ViidObjectIdGenerator {

    public static final String APPLICATION_ID = "12345678901234567890";

    /**
     * 生成图片ObjectId
     */
    public static String genImageId() {
        // Type codes are 01 for video, 02 for image and 03 for file, and each type uses its own
        // serial name.
        return APPLICATION_ID + "02" + StringUtils.genSecondLevelSerialNum("ImageInfo");
    }

    /**
     * 生成视频ObjectId
     */
    public static String genVideoId() {
        return APPLICATION_ID + "01" + StringUtils.genSecondLevelSerialNum("Video");
    }

    /**
     * 生成文件ObjectID
     */
    public static String genFileId() {
        return APPLICATION_ID + "03" + StringUtils.genSecondLevelSerialNum("File");
    }

    /**
     * 生成案件Id
     */
    public static String genCaseId() {
        // Case ids carry no type code, and their serial is built from the date-time pattern and 4.
        return APPLICATION_ID + StringUtils.genSerialNum("CaseId", Constants.DATE_TIME_FORMAT, 4);
    }
}
