/*
 * Defines app directories under external storage and creates them on demand. The getters call
 * ensureDirectory before returning their constant path.
 */
package com.hikvision.minerva.c_ym_basiclib.util;

import android.os.Environment;

import java.io.File;

/**
 * Description: 程序运行中需要用到的文件目录
 */

public class FilePaths {

    /**
     * Fixed when the class is first loaded. For example, storage at /sdcard gives
     * /sdcard/hik/minervaCloud.
     */
    public static final String ROOT_DIR = getExternalStoragePath() + "/hik/minervaCloud";

    public static final String PERSONAL_DIR = ROOT_DIR + "/personal";

    /**
     * Ends with a slash, unlike PERSONAL_DIR, so a file name such as a.jpg can be appended
     * directly.
     */
    public static final String FACE_DIR = ROOT_DIR + "/face/";

    /**
     * 获取外部存储路径
     *
     * @return 外部存储路径
     */
    public static String getExternalStoragePath() {

        return Environment.getExternalStorageDirectory().getPath();
    }

    public static void ensureDirectory(String dir) {
        File file = new File(dir);
        // mkdirs also creates missing parents. Its result is not checked, and an existing path is
        // left untouched.
        if (!file.exists()) file.mkdirs();
    }

    /**
     * 获取个人信息缓存目录
     *
     * @return 个人信息缓存目录
     */
    public static String getPersonalDir() {
        ensureDirectory(PERSONAL_DIR);
        return PERSONAL_DIR;
    }

    /**
     * 获取照片缓存目录
     *
     * @return 照片缓存目录
     */
    public static String getFaceDir() {
        ensureDirectory(FACE_DIR);
        return FACE_DIR;
    }

}
