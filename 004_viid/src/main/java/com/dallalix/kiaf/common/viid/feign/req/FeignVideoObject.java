/*
 * Outer wrapper of the request body that sendVideoInfo posts.
 */
package com.dallalix.kiaf.common.viid.feign.req;

public class FeignVideoObject {
    public VideoSliceListObject VideoSliceListObject;
}
