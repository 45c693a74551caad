/*
 * Scans MediaStore for JPEG and PNG images on a background thread. It returns, on the thread that
 * created the loader, a list of image folders, the pictures as PicBean newest first, and the
 * folder holding the most images. Each startLoad spawns a thread running a fresh ScanTask, which
 * builds its results alone and hands them through mainHandler to the callback set by setCallback.
 * stopLoad clears the callback, so a scan still running delivers nothing, and it blocks any later
 * startLoad.
 */
package com.hikvision.minerva.classphoto.album.act;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;
import com.hikvision.minerva.classphoto.album.model.AlbumPicture;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 加载本地图片
 */

public class LocalPicLoader {
    private Handler mainHandler = null;

    private LoadCallback callback = null;

    public LocalPicLoader() {
        // Handler() binds to the looper of the constructing thread, so the loader must be created
        // on a looper thread, normally the main thread, and results arrive there.
        mainHandler = new Handler();
    }

    private boolean stopped = false;

    public void startLoad(Context context) {
        // Once stopped, the loader cannot be restarted; a new instance is needed.
        if (stopped) {
            System.out.println("【异模】 读取本地图片结束  isStop=true");
            return;
        }
        new Thread(new ScanTask(context)).start();
    }

    public void stopLoad() {
        // The running thread is not interrupted; only its final delivery is dropped, because
        // callback is now null.
        stopped = true;
        callback = null;
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    /**
     * Holds per-scan state; each startLoad gets a new instance, so scans never share lists.
     */
    private class ScanTask implements Runnable {
        private Context context;
        private List<AlbumPicture> albumFolders;

        private List<File> imageFiles;
        private List<PicBean> picBeans;
        /**
         * Stays null when no folder counts a single image.
         */
        private File largestFolder;
        private int largestCount;
        private HashSet<String> mDirPaths;

        public ScanTask(Context context) {
            this.context = null;
            albumFolders = null;

            imageFiles = null;
            picBeans = null;
            largestFolder = null;
            largestCount = 0;
            mDirPaths = null;

            this.context = context;
            albumFolders = new ArrayList();
            mDirPaths = new HashSet();

            imageFiles = new ArrayList<>();
            picBeans = new ArrayList<>();
        }

        public void run() {
            Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver mContentResolver = context.getContentResolver();
            // Rows come in ascending DATE_MODIFIED order; PicScanner later re-sorts the pictures
            // newest first.
            Cursor mCursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or " +
                                    MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png"},  MediaStore.MediaColumns.DATE_MODIFIED);

            if (null != mCursor) {
                String lastDir = null;

                while (mCursor.moveToNext()) {
                    String path = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.MediaColumns.DATA));

                    File file = new File(path);
                    // Zero-length files are left out of the picture list; File.length() is also 0
                    // for a missing file.
                    if (file.length() != 0) {
                        imageFiles.add(file); // 本地所有图片
                    }

                    if (lastDir == null) {
                        lastDir = path;
                    }

                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null) {
                        continue;
                    }

                    String dirPath = parentFile.getAbsolutePath();

                    // Each directory is taken once, at its first non-empty image; an empty file
                    // does not claim the directory, so a later image there still can.
                    if (mDirPaths.contains(dirPath) || new File(path).length() == 0) {
                        continue;
                    }
                    mDirPaths.add(dirPath);

                    AlbumPicture album_folder = new AlbumPicture();
                    album_folder.setPath(dirPath);
                    // The title holds the full path of the first image seen in that directory.
                    album_folder.setTitle(path);

                    if (parentFile.list() == null) {
                        continue;
                    }
                    int picSize = 0;
                    // Counts the directory's own entries, not MediaStore rows. endsWith is
                    // case-sensitive, so only lower-case .jpg, .png and .jpeg names of non-zero
                    // length count.
                    String[] picNames = parentFile.list(new FilenameFilter() {
                        public boolean accept(File dir, String filename) {
                            if (!filename.endsWith(".jpg") && !filename.endsWith(".png") && !filename.endsWith(".jpeg")) {
                                return false;
                            } else {
                                File file = new File(dir.getPath() + "/" + filename);
                                return file.length() != 0;
                            }
                        }
                    });
                    if (picNames != null) {
                        picSize = picNames.length;
                    }

                    album_folder.setSelectedCount(picSize);
                    albumFolders.add(album_folder);
                    // The comparison is strictly greater, so on a tie the folder met first keeps
                    // the place, and a zero-count folder never becomes largest.
                    if (picSize > largestCount) {
                        largestCount = picSize;
                        largestFolder = parentFile;
                    }
                    // Drops the folder just added when its listing counted nothing, for example a
                    // folder whose images all use upper-case extensions.
                    if (albumFolders.size() != 0 && albumFolders.get(albumFolders.size() - 1).getSelectedCount() == 0) {
                        albumFolders.remove(albumFolders.size() - 1);
                    }
                }
            }
            if (mCursor != null) {
                mCursor.close();
            }
            mDirPaths.clear();
            mDirPaths = null;

             // Sorts imageFiles in place and converts the files to PicBean.
             picBeans = PicScanner.scanPics(imageFiles);

            // The result is posted so the callback runs on the handler's thread. callback is read
            // there, so a stopLoad made in the meantime suppresses delivery.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(albumFolders, picBeans, largestFolder);
                    }
                }
            });
        }
    }

    public  interface LoadCallback {
        void onResult(List<AlbumPicture> folders, List<PicBean> pics, File largestFolder);
    }
}
