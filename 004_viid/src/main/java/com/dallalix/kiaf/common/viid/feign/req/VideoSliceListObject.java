/*
 * Holds the slice entries placed inside FeignVideoObject.
 */
package com.dallalix.kiaf.common.viid.feign.req;

import java.util.List;

public class VideoSliceListObject {
    public List<VideoInfoVo> VideoSlice;
}
