/*
 * Describes one sub-image: its id, event sort, device, storage path, type, format, shot time,
 * pixel width and height, and a data string.
 */
package com.dallalix.kiaf.common.viid.entity.image;

import lombok.Data;

/**
 * 子图信息
 */
@Data
public class SubImageInfo {

    private String imageID;

    private Integer eventSort;

    private String deviceID;

    private String storagePath;

    private String type;

    private String fileFormat;

    private String shotTime;

    private Integer width;

    private Integer height;

    private String data;
}
