/*
 * Exercises FileUtils and ZipUtils against the real file system: zipping a folder into the temp
 * directory, keeping the source when zipping fails, ZIP entry names, recursive delete, extension
 * checks and HTTP download. The download test runs a JDK HttpServer in-process on localhost. Tests
 * that write into FileUtils' temp directory remove what they made in finally blocks, because
 * @TempDir only cleans its own folder.
 */
package com.dallalix.kiaf.common.util;

import static org.assertj.core.api.Assertions.assertThat;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilsTest {

    @Test
    void zipFolderInTempDirZipsTheFolderThenRemovesIt() throws Exception {
        // Not under @TempDir; the call below is expected to delete this folder itself.
        Path folder = Files.createTempDirectory("kiaf-zip");
        Files.write(folder.resolve("a.txt"), "A".getBytes(StandardCharsets.UTF_8));
        Files.createDirectories(folder.resolve("sub"));
        Files.write(folder.resolve("sub/b.txt"), "BB".getBytes(StandardCharsets.UTF_8));
        String name = folder.getFileName().toString();

        // Only the zip's file name comes back: the folder name plus ".zip", placed in the temp
        // directory.
        String zipName = FileUtils.zipFolderInTempDir(folder.toString());

        assertThat(zipName).isEqualTo(name + ".zip");
        assertThat(FileUtils.isFileInTempFolder(zipName)).isTrue();
        assertThat(folder).doesNotExist();
        // getTempDir is concatenated directly, so it is expected to end with a separator.
        File zip = new File(FileUtils.getTempDir() + zipName);
        try (ZipFile zipFile = new ZipFile(zip)) {
            List<String> entries = new ArrayList<>();
            for (Enumeration<? extends ZipEntry> e = zipFile.entries(); e.hasMoreElements(); ) {
                entries.add(e.nextElement().getName());
            }
            // Entries keep the folder name as their top-level prefix, so the archive unpacks into
            // one directory.
            assertThat(entries).containsExactlyInAnyOrder(name + "/a.txt", name + "/sub/b.txt");
        } finally {
            zip.delete();
        }
    }

    @Test
    void zipFolderInTempDirOfAMissingFolderGivesAnEmptyName() {
        // A missing source gives an empty string rather than an exception.
        assertThat(FileUtils.zipFolderInTempDir(FileUtils.getTempDir() + "kiaf-no-such-folder")).isEmpty();
    }

    @Test
    void zipFolderInTempDirKeepsTheFolderWhenNoZipIsMade() throws Exception {
        Path folder = Files.createTempDirectory("kiaf-zip");
        Files.write(folder.resolve("a.txt"), "A".getBytes(StandardCharsets.UTF_8));
        // a folder where the zip file should go: the zip can't be written
        Path blocker = Files.createDirectory(Paths.get(FileUtils.getTempDir(), folder.getFileName() + ".zip"));
        try {
            assertThat(FileUtils.zipFolderInTempDir(folder.toString())).isEmpty();
            // The source folder must survive a failed zip, so no data is lost.
            assertThat(folder.resolve("a.txt")).hasContent("A");
        } finally {
            // Both paths lie outside @TempDir, so the test removes them itself.
            FileUtils.deleteFile(blocker.toFile());
            FileUtils.deleteFile(folder.toFile());
        }
    }

    @Test
    void toZipWithoutTheTopFolderKeepsFilesOfTheSameName(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("src/x"));
        Files.createDirectories(dir.resolve("src/y"));
        Files.write(dir.resolve("src/x/f.txt"), "X".getBytes(StandardCharsets.UTF_8));
        Files.write(dir.resolve("src/y/f.txt"), "Y".getBytes(StandardCharsets.UTF_8));
        try (OutputStream out = Files.newOutputStream(dir.resolve("out.zip"))) {
            // With false, the "src" prefix is dropped, yet the two f.txt files stay apart because
            // their subfolder names are kept.
            ZipUtils.toZip(dir.resolve("src").toString(), out, false);
        }
        try (ZipFile zipFile = new ZipFile(dir.resolve("out.zip").toFile())) {
            List<String> entries = new ArrayList<>();
            for (Enumeration<? extends ZipEntry> e = zipFile.entries(); e.hasMoreElements(); ) {
                entries.add(e.nextElement().getName());
            }
            assertThat(entries).containsExactlyInAnyOrder("x/f.txt", "y/f.txt");
        }
    }

    @Test
    void deleteFileRemovesATree(@TempDir Path dir) throws Exception {
        Path tree = Files.createDirectories(dir.resolve("x/y"));
        Files.write(tree.resolve("f"), new byte[]{1});
        // deleteFile must remove a non-empty tree, which File.delete alone cannot do.
        assertThat(FileUtils.deleteFile(dir.resolve("x").toFile())).isTrue();
        assertThat(dir.resolve("x")).doesNotExist();
        // Deleting a path that is already gone still reports true.
        assertThat(FileUtils.deleteFile(dir.resolve("x").toFile())).isTrue();
    }

    @Test
    void imageAndVideoTypesAreToldApart() {
        assertThat(FileUtils.isImgFile("a.JPG")).isTrue();
        assertThat(FileUtils.isImgFile("a.mp4")).isFalse();
        // A blank name is simply not an image; no exception is thrown.
        assertThat(FileUtils.isImgFile(" ")).isFalse();
        assertThat(FileUtils.isVideoFile("a.mp4")).isTrue();
        assertThat(FileUtils.isVideoFile("a.txt")).isFalse();
        assertThat(FileUtils.getHttpFileFormat("http://h/p/x.png")).isEqualTo(".png");
        // Known media extensions come back with their leading dot; any other extension gives an
        // empty string.
        assertThat(FileUtils.getHttpFileFormat("http://h/p/x.txt")).isEmpty();
    }

    @Test
    void storageNetworkFileDownloadsTheBytes(@TempDir Path dir) throws Exception {
        byte[] body = "image-bytes".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the OS choose a free port, read back through getAddress, so runs don't
        // clash.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/f.png", exchange -> {
            // A fixed length lets the client read the body exactly to its end.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Path target = dir.resolve("down/f.png");
            FileUtils.storageNetworkFile("http://localhost:" + server.getAddress().getPort() + "/f.png", target.toString());
            assertThat(target).hasBinaryContent(body);
            // parent folders missing at more than one level are made
            Path deeper = dir.resolve("a/b/c/f.png");
            FileUtils.storageNetworkFile("http://localhost:" + server.getAddress().getPort() + "/f.png", deeper.toString());
            assertThat(deeper).hasBinaryContent(body);
        } finally {
            server.stop(0);
        }
    }
}
