/*
 * Two static helpers for local files: one asks the platform's type detector for a MIME type from a
 * path string, the other reads a file and returns its bytes Base64-encoded with Apache Commons
 * Codec; each reports failure by printing the stack trace and returning null.
 */
package com.lorneria.linkconnect.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FileUtil {

    /**
     * 根据文件路径获取文件的MIME类型
     * @param path 文件路径
     * @return MIME类型，无法识别或出错时为null
     */
    public static String getContentType(String path) {
        // This stays null when probeContentType cannot name a type or throws IOException, so
        // callers must handle a null result.
        String type = null;
        Path filePath = Paths.get(path);
        try {
            type = Files.probeContentType(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * 文件转换为Base64字符串
     *
     * @param file 文件
     * @return Base64字符串
     */
    public static String file2Base64(File file) {
        if (file == null) {
            return null;
        }
        String base64Image = null;
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(file);
            // The buffer is sized from available() and filled by a single read call; a null file,
            // a missing file or a read error all leave the result null.
            byte[] buff = new byte[fin.available()];
            fin.read(buff);
            base64Image = new String(org.apache.commons.codec.binary.Base64.encodeBase64(buff));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64Image;
    }
}
