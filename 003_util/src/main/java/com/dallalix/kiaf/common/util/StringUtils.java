/*
 * Static string helpers layered on the commons-lang3 StringUtils, whose methods stay callable
 * through this subclass. It covers several jobs: converting date text between the compact
 * yyyyMMddHHmmss form and the dash/colon form, extracting file extensions, gzip-compressing
 * strings, computing paging offsets across several data sources, and issuing per-type serial
 * numbers. zipString and unzipString are a pair: text uses the platform default charset and
 * compressed bytes travel as ISO-8859-1 text. Serial numbers depend on a shared map that is
 * guarded by a synchronized method.
 */
package com.dallalix.kiaf.common.util;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

@SuppressFBWarnings("NM_SAME_SIMPLE_NAME_AS_SUPERCLASS")
public class StringUtils extends org.apache.commons.lang3.StringUtils {
    /**
     * Removes every run of dashes, colons and whitespace, so "yyyy-MM-dd HH:mm:ss" text becomes
     * yyyyMMddHHmmss, the reverse of convertVIIDDateTimeToUIFormat.
     */
    public static String convertUIDateTimeToUIIDFormat(String uiDateTime) {
        return uiDateTime.replaceAll("[-:\\s]+", "");
    }

    public static String getFileType(String fileName){
        if(StringUtils.isBlank(fileName)){
            return "";
        }
        // Keeps the dot: "a.tar.gz" gives ".gz", and a name with no dot gives an empty string.
        int index = fileName.lastIndexOf(".");
        return index < 0 ? "" : fileName.substring(index);
    }

    public static String getFileSuffix(String fileName){
        if(StringUtils.isBlank(fileName)){
            return "";
        }
        // With no dot, lastIndexOf is -1, so the whole name is returned; "a.tar.gz" gives "gz".
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    public static final String VIID_DATE_FORMAT = "yyyyMMddHHmmss";

    public static String convertVIIDDateTimeToUIFormat(String viidDateTime) {
        // Blank or too-short input is returned unchanged; only the first 14 characters are used,
        // so yyyyMMddHHmmss becomes yyyy-MM-dd HH:mm:ss.
        if (StringUtils.isBlank(viidDateTime) || viidDateTime.trim().length() < VIID_DATE_FORMAT.length()) {
            return viidDateTime;
        }
        return
                viidDateTime.substring(0,4)
                        +"-"+viidDateTime.substring(4,6)
                        +"-"+viidDateTime.substring(6,8)
                        +" "+viidDateTime.substring(8,10)
                        +":"+viidDateTime.substring(10,12)
                        +":"+viidDateTime.substring(12,14)
                ;

    }

    /**
     * 向前追溯获取总记录数上所在的数据源和页码
     * @param pageNo 所要分页的当前页码
     * @param pageSize 所要分页的每页记录数
     * @param totals  所有数据源的对应记录数
     * @return "数据源下标;页码;页记录索引"
     */
    public static List<String> fetchBeginQueryInfo(int pageNo, int pageSize, List<Long> totals) {
        // Subtracts each source's total from the records to skip; the source the remainder falls
        // inside gets page remain/pageSize+1 and index remain%pageSize, and later sources start at
        // "i;1;0" until a page is filled. Example: pageNo 3, pageSize 10, totals [15, 30] gives
        // ["1;1;5"]; pageNo 1, pageSize 10, totals [4, 20] gives ["0;1;0", "1;1;0"].
        int remain = (pageNo - 1) * pageSize;
        List<String> queryInfos = new ArrayList<>();
        String separate = ";";
        int added = 0; //已添加记录数
        for (int i = 0; i < totals.size(); i++) {
            long currentTotal = totals.get(i);
            if (remain < currentTotal){
                queryInfos.add(i + separate + (remain/pageSize + 1) + separate + remain%pageSize);
                added += currentTotal - remain;
                remain = 0;
            }else{
                remain -= currentTotal;
            }

            if (added >= pageSize) {
                break;
            }
        }
        return queryInfos;
    }

    /**
     * Matches one character in the CJK Unified Ideographs range U+4E00 to U+9FA5.
     */
    private static Pattern chinesePattern = Pattern.compile("[\u4e00-\u9fa5]");


    @SuppressFBWarnings("DM_DEFAULT_ENCODING")
    public static String zipString(String content) {
        try {
            ByteArrayOutputStream bos = null;
            GZIPOutputStream os = null;
            byte[] bs = null;
            try {
                bos = new ByteArrayOutputStream();
                os = new GZIPOutputStream(bos);
                // Closing the gzip stream before toByteArray writes the trailer; ISO-8859-1 maps
                // each byte to one char, so unzipString gets the exact bytes back.
                os.write(content.getBytes());
                os.close();
                bos.close();
                bs = bos.toByteArray();
                return new String(bs, "iso-8859-1");
            } finally {
                bs = null;
                bos = null;
                os = null;
            }
        } catch (Exception ex) {
            return content;
        }
    }

    @SuppressFBWarnings("DM_DEFAULT_ENCODING")
    public static String unzipString(String content) {
        try {
            try (
                    ByteArrayInputStream bis = new ByteArrayInputStream(content.getBytes("ISO-8859-1"));
                    ByteArrayOutputStream bos = new ByteArrayOutputStream()
            ) {
                // Input that is not gzip data throws here, and the catch returns the content
                // unchanged.
                try (GZIPInputStream is = new GZIPInputStream(bis)) {
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        bos.write(buf, 0, len);
                    }
                    is.close();
                    bis.close();
                    bos.close();
                    return new String(bos.toByteArray());
                }
            }
        } catch (Exception ex) {
            return content;
        }
    }


    public static String convertParamsToStr(Object[] paramArr) {
        StringBuilder sb = new StringBuilder();
        // Produces "arg0=<json>; arg1=<json>; " with a trailing separator; an empty array gives
        // "".
        for (int i = 0; i < paramArr.length; i++) {
            sb.append("arg").append(i).append("=").append(JsonUtils.beanToJson(paramArr[i])).append("; ");
        }
        return sb.toString();
    }

    public static boolean isContainChinese(String str) {
        Matcher m = chinesePattern.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * Last serial issued per type, read and replaced only inside synchronized genSerialNum.
     */
    private static Map<String, String> typeSerialMap = new ConcurrentHashMap<>();

    /**
     * 生成秒级流水号
     *
     * @param type 流水号类型
     * @return 生成的当前时刻流水号
     */
    public static String genSecondLevelSerialNum(String type) {
        return genSerialNum(type, VIID_DATE_FORMAT, 5);
    }

    public synchronized static String genSerialNum(String type, String dateFormat, int serialLength) {
        String serial = typeSerialMap.get(type);
        String time = DateUtils.formatDateTime(new Date(), dateFormat);

        String begin = "1";
        // A matching time prefix means the same second or millisecond as the last call, so the
        // counter is incremented; otherwise it restarts at 1. With width 5, two calls in one
        // second give T00001 then T00002. leftPad only pads, so a count past the width lengthens
        // the serial.
        if (isNotBlank(serial) && serial.startsWith(time)) {
            int no = Integer.parseInt(serial.substring(dateFormat.length()));
            begin = no + 1 + "";
        }
        serial = time + StringUtils.leftPad(begin, serialLength, "0");
        typeSerialMap.put(type, serial);
        return serial;
    }

    /**
     * 生成毫秒级流水号
     *
     * @param type 流水号类型
     * @return 生成的当前时刻流水号
     */
    public static String genTimeSerialNum(String type) {
        return genSerialNum(type, "yyyyMMddHHmmssSSS", 2);
    }

    /**
     * 生成32位小写uuid
     *
     * @return 生成的uuid
     */
    public static String generateId() {
        // 32 lowercase hex characters.
        return java.util.UUID.randomUUID().toString().replaceAll("-", "").toLowerCase();
    }

    public static String base64Encode(byte[] src) {
        return Base64.getEncoder().encodeToString(src);
    }

    public static byte[] base64Decode(String src) {
        return Base64.getDecoder().decode(src);
    }

    public static String removeSpaceStr(String str) {
        if (StringUtils.isEmpty(str)) {
            return str;
        }
        // Each tab, CR or LF becomes one space; \r is tried before \r\n, so a CRLF pair yields two
        // spaces.
        Pattern p = Pattern.compile("\t|\r|\n|\r\n");
        Matcher m = p.matcher(str);
        str = m.replaceAll(" ");
        return str;
    }
}
