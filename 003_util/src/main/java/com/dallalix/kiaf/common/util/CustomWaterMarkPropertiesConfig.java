package com.dallalix.kiaf.common.util;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 图片加水印的配置项（custom.watermark.*），目前没有调用方读取的配置项
 */
@ConfigurationProperties(prefix = "custom.watermark")
public class CustomWaterMarkPropertiesConfig {
}
