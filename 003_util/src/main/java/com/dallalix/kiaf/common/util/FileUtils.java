/*
 * Provides file helpers on top of Apache Commons IO's FileUtils: the system temp directory with a
 * trailing separator, zipping a folder into that directory, recursive deletion, extension checks
 * for images and videos, and saving a URL's content to a local file. getTempDir is the shared base
 * for the zip output and for isFileInTempFolder, so a name returned by zipFolderInTempDir can be
 * checked with isFileInTempFolder. The two compiled patterns back isImgFile and isVideoFile, which
 * getHttpFileFormat uses as a gate before picking a suffix from IMG_VIDEO_FORMAT.
 */
package com.dallalix.kiaf.common.util;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 文件工具类
 */
@SuppressFBWarnings("NM_SAME_SIMPLE_NAME_AS_SUPERCLASS")
public class FileUtils extends org.apache.commons.io.FileUtils {
    private static final Logger log = LoggerFactory.getLogger(FileUtils.class);
    /**
     * Matching covers the whole string and is case-sensitive per listed variant, so "a.JPG" and
     * "a.jpg" match but "a.Jpg" does not, and at least one character must precede the dot, so
     * ".png" alone fails.
     */
    private static String IMG_REG = ".+\\.(JPEG|jpeg|JPG|jpg|bmp|BMP|png|PNG|gif|GIF|svg|SVG)$";
    /**
     * Several extensions are listed in one case only, e.g. "clip.wmv" matches but "clip.WMV" does
     * not.
     */
    private static String VIDEO_REG = ".+\\.(MP4|mp4|AVI|avi|RMVB|rmvb|MPEG|mpeg|FLV|flv|DAV|MOV|wmv|ts|h64|mpg|h264|dat|asf|av|MTS|IFV|dvr|HIK|AVD|SV5|SNV|REC|3GP|MKV|DH|TMP)$";
    /**
     * Compiled once at class load; Pattern instances are thread-safe and each call creates its own
     * Matcher.
     */
    private static Pattern imgPattern = Pattern.compile(IMG_REG);
    private static Pattern videoPattern = Pattern.compile(VIDEO_REG);

    /**
     * 图片、视频后缀
     */
    private static String[] IMG_VIDEO_FORMAT = new String[] { ".JPEG", ".jpeg", ".JPG", ".jpg", ".bmp", ".BMP", ".png",
            ".PNG", ".gif", ".GIF", ".svg", ".SVG", ".MP4", ".mp4", ".AVI", ".avi", ".RMVB", ".rmvb", ".MPEG", ".mpeg",
            ".FLV", ".flv" };

    /**
     * 获取系统临时文件夹，如果末尾没有文件分隔符，那么自动补充一个。
     * 
     * @return
     */
    public static String getTempDir() {
        String tempDir = getTempDirectoryPath();
        log.debug("临时文件目录：" + tempDir);
        // The trailing separator lets callers build paths by plain concatenation, as
        // zipFolderInTempDir and isFileInTempFolder do.
        if (!tempDir.endsWith(File.separator)) {
            tempDir += File.separator;
        }
        return tempDir;
    }

    /**
     * 对指定目录进行压缩，并保存到系统临时目录下，然后将原目录删除。而且压缩过程中将添加顶级目录。
     * 
     * @param folderPath 要压缩的文件(夹)
     * @return 生成的压缩文件名，只有名字，不含路径。
     */
    public static String zipFolderInTempDir(String folderPath) {
        return zipFolderInTempDir(folderPath, true);
    }

    /**
     * 对指定目录进行压缩，并保存到系统临时目录下。而且压缩过程中将添加顶级目录。
     * 
     * @param folderPath 要压缩的文件(夹)
     * @param deleteFolderAfterZip 压缩后删除原目录
     * @return 生成的压缩文件名，只有名字，不含路径；失败时返回空字符串。
     */
    private static String zipFolderInTempDir(String folderPath, boolean deleteFolderAfterZip) {
        log.info("开始打包目录：" + folderPath);
        File folder = new File(folderPath);
        String folderName = folder.getName();
        // The name comes from the last path element, so "/data/report" yields "report.zip"; an
        // existing file of that name in the temp directory is overwritten by the FileOutputStream.
        String zipFileName = folderName + ".zip";
        File zipFile = new File(getTempDir() + zipFileName);
        // try-with-resources closes the stream before the source folder is deleted or the method
        // returns, including when zipping throws.
        try (FileOutputStream fos = new FileOutputStream(zipFile)) {
            ZipUtils.toZip(folderPath, fos, true);
        } catch (Exception e) {
            log.error("生成压缩文件失败", e);
            // Returning here skips the deletion, so the source folder survives when no zip was
            // produced.
            return "";
        }
        if (deleteFolderAfterZip) {
            deleteFile(folder);
        }
        return zipFileName;
    }

    /**
     * 删除文件，目录则递归删除。删除不成功返回false。
     * 
     * @param file
     */
    public static boolean deleteFile(File file) {
        if (!file.exists()) {
            log.info("文件(" + file.getAbsolutePath() + ")不存在，无须删除。");
            return true;
        }
        if (file.isDirectory()) {
            // listFiles gives null on an I/O error, in which case the loop is skipped and the
            // delete below fails for a non-empty directory.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    boolean success = deleteFile(child);
                    if (!success) {
                        // Stops at the first failure, so some children may already be removed
                        // while the rest remain.
                        return false;
                    }
                }
            }
        }
        // Children are gone by this point, so the now-empty directory can be deleted.
        return file.delete();
    }

    /**
     * 判断文件是否存在于临时文件目录中
     * 
     * @param fileName
     * @return true存在，false不存在
     */
    public static boolean isFileInTempFolder(String fileName) {
        String tempDir = getTempDir();
        File file = new File(tempDir + fileName);
        return file.exists();
    }

    /**
     * 判断文件是否是图片文件
     * 
     * @param fileName 文件名
     * @return 是否是图片文件
     */
    public static boolean isImgFile(String fileName) {
        if (StringUtils.isBlank(fileName)) {
            return false;
        }
        Matcher matcher = imgPattern.matcher(fileName);
        return matcher.matches();
    }

    /**
     * 判断文件是否是视频文件
     * 
     * @param fileName 文件名
     * @return 是否是视频文件
     */
    public static boolean isVideoFile(String fileName) {
        if (StringUtils.isBlank(fileName)) {
            return false;
        }
        Matcher matcher = videoPattern.matcher(fileName);
        return matcher.matches();
    }

    /**
     * 网络文件保存本地
     * 
     * @param fileUrl 网络文件地址
     * @param localPath 本地路径
     * @return 总是返回true
     */
    public static Boolean storageNetworkFile(String fileUrl, String localPath) {
        URL urlfile;
        HttpURLConnection httpUrl = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        File f = new File(localPath);
        if (!f.exists()) {
            // getAbsoluteFile ensures a relative path such as "1.png" still has a non-null parent
            // to create.
            f.getAbsoluteFile().getParentFile().mkdirs();
        }
        try {
            urlfile = new URL(fileUrl);
            httpUrl = (HttpURLConnection) urlfile.openConnection();
            httpUrl.connect();
            bis = new BufferedInputStream(httpUrl.getInputStream());
            bos = new BufferedOutputStream(new FileOutputStream(f));
            // len starts as the buffer size and is then reused as the byte count of each read.
            int len = 2048;
            byte[] b = new byte[len];
            while ((len = bis.read(b)) != -1) {
                bos.write(b, 0, len);
            }
            bos.flush();
            bis.close();
        } catch (Exception e) {
            // Exceptions are printed and swallowed; control continues through finally to the
            // return below.
            e.printStackTrace();
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (httpUrl != null) {
                // Disconnects only after both streams are closed.
                httpUrl.disconnect();
            }
        }
        return true;
    }

    /**
     * 从网络文件地址获取图片或视频后缀
     */
    public static String getHttpFileFormat(String url) {
        if (StringUtils.isBlank(url)) {
            return "";
        }
        if (!(FileUtils.isImgFile(url) || FileUtils.isVideoFile(url))) {// 判断图片和视频
            return "";
        }
        for (String format : IMG_VIDEO_FORMAT) {
            // Suffixes are compared with exact case and the first match wins, so "x/pic.PNG" gives
            // ".PNG".
            if (url.endsWith(format)) {
                return format;
            }
        }
        // Reached for extensions the patterns accept but the array lacks, such as ".wmv" or
        // ".MOV", leaving the result to StringUtils.getFileType.
        return StringUtils.getFileType(url);
    }

    /**
     * Runs a single download of a fixed URL into a fixed local path.
     */
    public static void main(String[] args) {
        FileUtils.storageNetworkFile(
                "http://203.0.113.10:10001/demo/jsp/photoPic/saveFile.action?fileId=2c908034602508220160580fb9895fe8",
                "D:\\data\\old\\1.png");

    }
}
