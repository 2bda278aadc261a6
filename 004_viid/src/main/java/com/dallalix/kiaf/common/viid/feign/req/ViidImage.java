/*
 * Holds an upload payload plus title, address, description and device id. toString leaves out both
 * payload fields, so large image content stays out of its output.
 */
package com.dallalix.kiaf.common.viid.feign.req;

import lombok.Data;
import lombok.ToString;

import org.springframework.web.multipart.MultipartFile;

/**
 * 图片上传请求：文件或base64二选一
 */
@Data
@ToString(exclude = {"file", "fileBase64"})
public class ViidImage {

    private MultipartFile file;

    private String fileBase64;

    private String title;

    private String address;

    private String contentDescription;

    private String deviceID;
}
