/*
 * Writes a file or a directory tree as ZIP entries into a stream the caller supplies. toZip checks
 * that the source exists, wraps the stream and picks the root entry name. compress then walks the
 * tree depth-first, adding one entry per file with path parts joined by "/". The caller keeps the
 * output stream: it is finished but never closed here.
 */
package com.dallalix.kiaf.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;

/**
 * 压缩工具类
 */
public class ZipUtils {

    /**
     * 压缩文件(夹)到输出流
     *
     * @param srcDir           要压缩的文件(夹)
     * @param out              压缩文件输出流
     * @param keepDirStructure 是否含顶级目录，false 时以要压缩的目录为压缩包根目录（子目录结构保留）
     */
    public static void toZip(String srcDir, OutputStream out, boolean keepDirStructure) throws IOException {
        File source = new File(srcDir);
        if (!source.exists()) {
            throw new IOException("要压缩的文件(夹)不存在：" + srcDir);
        }
        ZipOutputStream zos = new ZipOutputStream(out);
        // Picks the root name: when keepDirStructure is false, a directory adds no prefix, so
        // "src/x/f.txt" becomes "x/f.txt". A lone file always keeps its own name.
        compress(source, zos, keepDirStructure || source.isFile() ? source.getName() : "", keepDirStructure);
        zos.finish();
    }

    private static void compress(File source, ZipOutputStream zos, String name, boolean keepDirStructure) throws IOException {
        if (source.isFile()) {
            zos.putNextEntry(new ZipEntry(name));
            try (InputStream in = new FileInputStream(source)) {
                IOUtils.copy(in, zos);
            }
            zos.closeEntry();
            return;
        }
        File[] children = source.listFiles();
        // listFiles gives null for an unreadable directory. An empty directory gets a
        // trailing-slash entry only when structure is kept.
        if (children == null || children.length == 0) {
            if (keepDirStructure) {
                zos.putNextEntry(new ZipEntry(name + "/"));
                zos.closeEntry();
            }
            return;
        }
        for (File child : children) {
            compress(child, zos, name.isEmpty() ? child.getName() : name + "/" + child.getName(), keepDirStructure);
        }
    }
}
