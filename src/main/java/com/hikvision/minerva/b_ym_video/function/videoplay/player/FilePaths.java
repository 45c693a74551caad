/*
 * Builds paths on external storage for recorded videos, captured pictures and thumbnails, and can
 * create their folders on demand. Each xxxPath method takes a folder from its getter, optionally
 * calls ensureDir, then appends the file name and a fixed extension. buildTimestampName makes
 * unique names from the current time: prefix, underscore, then year(4) month(2) day(2) hour(2)
 * minute(2) second(2) millisecond(3). Month gets +1 because Calendar months start at 0, so January
 * prints as 01. Recordings go in a per-day folder under the app root, while pictures and gallery
 * thumbnails go under the shared DCIM tree.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.player;

import android.os.Environment;

import java.io.File;
import java.util.Calendar;

/**
 * 文件路径工具类
 */
public class FilePaths {
    /**
     * 生成 "前缀_时间戳" 形式的文件名
     *
     * @param prefix
     */
    public static final String buildTimestampName(String prefix) {
        //1、获取一个日历类实例
        Calendar calendar = Calendar.getInstance();
        //2、生成字符串
        String timeName = String.format("%04d%02d%02d%02d%02d%02d%03d",
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND),
                calendar.get(Calendar.MILLISECOND));
        //3、拼装字符串
        return String.format("%s_%s", prefix, timeName);
    }

    /**
     * 视频文件路径
     *
     * @param fileName
     * @param tryEnsuringExistence
     */
    public static final String videoFilePath(String fileName, boolean tryEnsuringExistence) {
        //1、生成目录
        String dir = getRecordDir();
        //2、确保目录存在
        if (tryEnsuringExistence && !ensureDir(dir)) {
            // Null means the day folder could not be created, so callers must check the result
            // before using it.
            return null;
        }
        //3、拼装文件路径字符串并返回
        return dir + File.separator + fileName + ".mp4";
    }


    public static final String capturePicturePath(String fileName, boolean tryEnsuringExistence) {
        String dir = getCaptureDir();
        if (tryEnsuringExistence && !ensureDir(dir)) {
            return null;
        }
        return dir + File.separator + fileName + ".jpg";
    }


    public static final String thumbnailCachePath(String fileName, boolean tryEnsuringExistence) {
        String dir = getThumbnailCacheDir();
        // Unlike videoFilePath and capturePicturePath, this ignores ensureDir's result, so a path
        // is returned even when the folder could not be made.
        if (tryEnsuringExistence) {
            ensureDir(dir);
        }
        return dir + File.separator + fileName + ".jpg";
    }


    public static final String galleryThumbnailPath(String fileName, boolean tryEnsuringExistence) {
        String dir = getGalleryThumbnailDir();
        if (tryEnsuringExistence) {
            ensureDir(dir);
        }
        return dir + File.separator + fileName + ".jpg";
    }

    /**
     * Appends a fixed app folder to the storage root. The thumbnail cache and the record folders
     * sit under this path.
     */
    public static final String getRootDir() {
        String rootDir = getExternalStorageRoot();
        rootDir += "/examplecorp/ivms87D0";
        return rootDir;
    }

    //sd卡根目录地址
    public static String getExternalStorageRoot() {
        String rootDir = Environment.getExternalStorageDirectory().getPath();
        return rootDir;
    }

    /**
     * %tF formats the calendar as yyyy-MM-dd, so each day gets its own folder under record. The
     * date is read again on every call, so paths built on either side of midnight differ.
     */
    public static String getRecordDir() {
        //1、系统中获取日历
        Calendar calendar = Calendar.getInstance();
        //2、拼装地址
        String dirName = String.format("%tF", calendar);
        //3、获取根路径
        String rootDir = getRootDir();
        //4、拼装路径
        String dir = rootDir + "/record/" + dirName;
        return dir;
    }


    public static String getCaptureDir() {
        String captureDir = getExternalStorageRoot() + "/DCIM/minerva/capture";
        return captureDir;
    }


    public static String getThumbnailCacheDir() {
        String cacheDir = getRootDir() + "/thumbnails";
        return cacheDir;
    }


    public static String getGalleryThumbnailDir() {
        String thumbnailDir = getExternalStorageRoot() + "/DCIM/minerva/thumbnail";
        return thumbnailDir;
    }

    /**
     * Returns true when the path already exists, even if it is a plain file. Otherwise mkdirs
     * creates any missing parents and returns false on failure.
     */
    public static final boolean ensureDir(String dir) {
        File dirFile = new File(dir);
        if(dirFile.exists()) {
            return true;
        } else {
            return dirFile.mkdirs();
        }
    }
}
