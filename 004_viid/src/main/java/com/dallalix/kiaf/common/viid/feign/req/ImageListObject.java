/*
 * Holds the list of images placed inside FeignImageObject.
 */
package com.dallalix.kiaf.common.viid.feign.req;

import java.util.List;

public class ImageListObject {
    public List<ImageData> Image;
}
