/*
 * Orders image files newest first by last-modified time, sorting the caller's list in place. It
 * then turns each file into a PicBean holding a short display name, the path and the size in
 * kilobytes.
 */
package com.hikvision.minerva.classphoto.album.act;

import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 将图片文件按修改时间排序并转换为 PicBean
 */

public class PicScanner {

    public static List<PicBean> scanPics(List<File> pics) {

        // 排序
        if (null != pics && pics.size() > 0) {
            // Null or empty input skips the sort and yields an empty list.
            Collections.sort(pics, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByModified((File) o1, (File) o2);
                }

                public int compareByModified(File f1, File f2) {
                    // Returning 1 when f1 is older puts newer files first: times 200 and 100 sort
                    // as 200, 100.
                    if (f1.lastModified() < f2.lastModified()) {
                        return 1;
                    } else if (f1.lastModified() == f2.lastModified()) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
        }

        // 转换
        List<PicBean> picBeans = new ArrayList<>();
        if (null != pics) {
            for (File video : pics) {
                String filename = stripExtension(video.getName());
                // The name is cut to 20 characters after the extension is stripped.
                if (filename.length() > 20) {
                    filename = filename.substring(0, 20);
                }
                // The size is bytes/1024 with integer division, so 1,500 bytes becomes 1 and files
                // under 1 KB become 0.
                picBeans.add(new PicBean(filename, video.getPath(), video.length() / 1024));
            }
        }

        return picBeans;
    }


    public static String stripExtension(String str) {
        if (str != null && str.length() > 0) {
            // Cuts at the last dot: "a.b.jpg" gives "a.b", ".nomedia" gives an empty string, and a
            // name with no dot comes back unchanged.
            int pos = str.lastIndexOf('.');
            if (pos > -1 && pos < str.length()) {
                return str.substring(0, pos);
            }
        }
        return str;
    }
}
