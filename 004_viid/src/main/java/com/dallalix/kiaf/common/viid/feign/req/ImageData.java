/*
 * Pairs one image's metadata with its content as a string.
 */
package com.dallalix.kiaf.common.viid.feign.req;

public class ImageData {
    public ImageInfo ImageInfo;
    public String Data;
}
