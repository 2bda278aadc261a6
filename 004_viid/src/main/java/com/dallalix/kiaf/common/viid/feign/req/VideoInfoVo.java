/*
 * Wraps one VideoInfo under a field named VideoSliceInfo.
 */
package com.dallalix.kiaf.common.viid.feign.req;

public class VideoInfoVo {
    public VideoInfo VideoSliceInfo;
}
