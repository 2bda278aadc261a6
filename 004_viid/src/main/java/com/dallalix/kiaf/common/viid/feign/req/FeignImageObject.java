/*
 * Outer wrapper of the request body that sendImage posts.
 */
package com.dallalix.kiaf.common.viid.feign.req;

public class FeignImageObject {
    public ImageListObject ImageListObject;
}
