package com.bridario.lib_common.util;

import com.blankj.utilcode.util.EncryptUtils;

import java.io.File;
import java.util.Random;

/**
 * File names and checksums for uploads.
 */
public class FileUtil {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * A random name of ten lower-case letters and digits.
     */
    public static String getTenFileName() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * The file's MD5 as lower-case hex.
     */
    public static String getFileMD5(File file) {
        return EncryptUtils.encryptMD5File2String(file).toLowerCase();
    }
}
