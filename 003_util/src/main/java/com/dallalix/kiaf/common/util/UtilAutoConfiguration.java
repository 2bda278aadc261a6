/*
 * Spring configuration that scans this package and enables binding of
 * CustomWaterMarkPropertiesConfig. At startup it copies the four watermark fonts from the
 * classpath into a fonts folder under the JVM temp directory, so they exist as ordinary files on
 * disk. Each startup overwrites any earlier copies.
 */
package com.dallalix.kiaf.common.util;

import com.dallalix.kiaf.common.util.constant.WaterMarkFont;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.annotation.PostConstruct;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;

@Configuration
@ComponentScan
@EnableConfigurationProperties({CustomWaterMarkPropertiesConfig.class})
/**
 * 该配置目前是做图片加水印公用方法的配置
 */
public class UtilAutoConfiguration {

    private static final Logger log = LoggerFactory.getLogger(UtilAutoConfiguration.class);


    // Read once at class load from the java.io.tmpdir system property.
    public static final String TEMP_ROOT = System.getProperty("java.io.tmpdir");

    /**
     * 将水印字体从classpath复制到临时目录的fonts下
     * @throws IOException
     */
    @PostConstruct
    private void initFont() throws IOException {
        log.info("initFont...");
        File file = new File(TEMP_ROOT, "fonts");
        // A failed mkdirs is only logged; the first FileOutputStream then throws, and the
        // IOException leaves this init callback, failing creation of this configuration bean.
        if (!file.exists() && !file.mkdirs()) {
            log.error("initFont创建临时目录失败...");
        }
        //处理SIMSUN字体
        try (FileOutputStream simsunFileOutputStream = new FileOutputStream(new File(file, "simsun.ttc"));
             InputStream simsunInputStream = new ClassPathResource(WaterMarkFont.SIMSUN.getValue()).getInputStream()) {
            IOUtils.copy(simsunInputStream, simsunFileOutputStream);
        }
        //处理MSYH字体
        try (FileOutputStream msyhFileOutputStream = new FileOutputStream(new File(file, "msyh.ttc"));
             InputStream msyhInputStream = new ClassPathResource(WaterMarkFont.MSYH.getValue()).getInputStream()) {
            IOUtils.copy(msyhInputStream, msyhFileOutputStream);
        }
        //处理MSYHL字体
        try (FileOutputStream msyhlFileOutputStream = new FileOutputStream(new File(file, "msyhl.ttc"));
             InputStream msyhlInputStream = new ClassPathResource(WaterMarkFont.MSYHL.getValue()).getInputStream()) {
            IOUtils.copy(msyhlInputStream, msyhlFileOutputStream);
        }
        //处理MSYHBD字体
        try (FileOutputStream msyhbdFileOutputStream = new FileOutputStream(new File(file, "msyhbd.ttc"));
             InputStream msyhbdInputStream = new ClassPathResource(WaterMarkFont.MSYHBD.getValue()).getInputStream()) {
            IOUtils.copy(msyhbdInputStream, msyhbdFileOutputStream);
        }
    }
}
