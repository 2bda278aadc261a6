/*
 * Random identifier helpers built on java.util.UUID, each removing the dashes from the UUID text.
 */
package com.dallalix.kiaf.common.util;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Base64;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * UUID工具类, 生成不带分隔符的uuid.
 * 支持国标代理的zqbh生成
 *
 */
public class UUIDUtil {
    private static final Logger log = LoggerFactory.getLogger(UUIDUtil.class);

    /**
     * 生成zqbh: 区划代码的Base64编码拼接不带分隔符的uuid
     * @param gddm 区划代码
     * @return 生成的zqbh
     */
    @SuppressFBWarnings("DM_DEFAULT_ENCODING")
    public static String zqbhUUID(String gddm) {
        // The standard Base64 alphabet has no '-', so only the UUID dashes are removed and any '='
        // padding stays between code and UUID.
        String gddm_base64 = new String(Base64.getEncoder().encode(gddm.getBytes()));
        String zqbh = gddm_base64 + UUID.randomUUID();
        zqbh = zqbh.replaceAll ("-", "");
        return zqbh;
    }

    public static String uuidWithoutSeparator(){
        return java.util.UUID.randomUUID().toString().replaceAll("-", "").toLowerCase();
    }

    /**
     * 生成32位uuid
     * @return 生成的uuid
     */
    @Deprecated
    public static String generator(){
        String uuid = UUID.randomUUID().toString();
        return uuid.replaceAll("-", "");
    }

    public static void main(String[] args) {
        // Prints one sample value.
        System.out.printf(UUIDUtil.zqbhUUID("0512"));
    }

}
