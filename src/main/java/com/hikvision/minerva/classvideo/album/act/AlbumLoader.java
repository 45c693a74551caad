/*
 * Scans the device's external video store on a background thread and posts the results back to one
 * Callback2 through a Handler. loadLocalVideos starts a new LoadTask thread on each call unless
 * stop has been called. LoadTask collects every non-empty video file and makes an AlbumFolder for
 * each directory when it is first seen, with that directory's count of non-empty .mp4 files. It
 * remembers the directory with the most such files, then sorts the file list through
 * VideoListBuilder. stop clears the callback, so a result posted after it is dropped.
 */
package com.hikvision.minerva.classvideo.album.act;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.hikvision.minerva.c_ym_basiclib.oss.VideoBean;
import com.hikvision.minerva.classvideo.album.folder.AlbumFolder;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AlbumLoader {

    /**
     * The Handler is made with no arguments, so it posts to the looper of the constructing thread;
     * the loader has to be built on a thread that has one, such as the main thread.
     */
    private Handler handler = null;

    private boolean stopped = false;
    private Callback2 callback = null;

    public AlbumLoader(){
        handler = new Handler();
    }

    /**
     * @function read local video resources
     * @param mContext   context
     */
    public void loadLocalVideos(Context mContext) {

        if (stopped) {
            System.out.println("【异模】 读取本地图片结束  isStop=true");
            return;
        }

        Thread asyncTask = new Thread(new LoadTask(mContext));  //异步任务执行器
        asyncTask.start();

    }

    /**
     * @function mark the loader stopped and drop the callback
     */
    public void stop() {
        // A scan that is already running is not interrupted; the null callback is what keeps its
        // posted result from being delivered.
        stopped = true;
        callback = null;
    }

    /**
     * @function set callback
     * @param callback       callback
     */
    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * @function read local video task
     */
    private class LoadTask implements Runnable {

        private Context context;

        private List<AlbumFolder> folders;

        private List<File> videoFiles;

        private List<VideoBean> videoBeans;

        private HashSet<String> mDirPaths;

        private File mostVideosDir = null;
        /**
         * Starts at 0, and only a strictly larger count replaces it. A directory with no .mp4
         * files never becomes mostVideosDir, the first directory scanned wins on ties, and
         * mostVideosDir stays null if no folder counts any.
         */
        private int maxCount = 0;

        public LoadTask(Context context) {

            this.context = context;

            folders = new ArrayList<AlbumFolder>();
            mDirPaths = new HashSet<String>();
            videoFiles = new ArrayList<>();
            videoBeans = new ArrayList<>();

        }

        public void run() {

            Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

            Cursor cursor = context.getContentResolver().query(videoUri, null, null, null, null);

            try {

            if (cursor != null) {
                String firstVideo = null;

                while (cursor.moveToNext()) {

                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    File videoFile = new File(path);
                    // Every non-empty file in the cursor rows joins videoFiles, whatever its
                    // extension and whether or not its folder is kept.
                    if(videoFile.length() != 0){
                        videoFiles.add(videoFile);
                    }
                    if(firstVideo == null){
                        firstVideo = path;
                    }
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null) {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();
                    AlbumFolder videoFloder;

                    // A directory becomes a folder at its first non-empty video. A zero-length
                    // file is skipped without recording the directory, so a later file there can
                    // still create the folder.
                    if (mDirPaths.contains(dirPath)) {
                        continue;
                    } else {
                        if(new File(path).length() == 0){
                            continue;
                        }
                        mDirPaths.add(dirPath);
                        videoFloder = new AlbumFolder();
                        videoFloder.setPath(dirPath);
                        videoFloder.setVideoPath(path);
                    }
                    if (parentFile.list() == null) {
                        continue;
                    }

                    int imageCount = 0;
                    // Counts every non-empty .mp4 file in the directory, not only those listed in
                    // the media store; a directory holding a.mp4, an empty b.mp4 and c.mkv counts
                    // 1.
                    String[] files = parentFile.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String fileName) {

                            if(fileName.endsWith(".mp4")){
                                return new File(dir.getPath()+"/"+fileName).length() != 0;
                            }else{
                                return false;
                            }
                        }
                    });

                    if(files != null){
                        imageCount = files.length;
                    }
                    videoFloder.setVideoCount(imageCount);
                    folders.add(videoFloder);

                    if (imageCount > maxCount) {
                        maxCount = imageCount;
                        mostVideosDir = parentFile;
                    }
                    // Drops the folder just added if it counted no .mp4 files, such as a directory
                    // holding only other formats.
                    if(folders.size() != 0 && folders.get(folders.size()-1).getVideoCount() == 0){
                        folders.remove(folders.size() -1);
                    }
                }
            }
            } finally {
                if(cursor != null){
                    cursor.close();
                }
            }

            mDirPaths.clear();
            mDirPaths = null;

            // Sorting and conversion happen on the worker thread, before the result is posted.
            videoBeans = VideoListBuilder.buildVideoList(videoFiles);

            // callback is read on the handler's thread at delivery time, so a stop in between
            // suppresses the result.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onVideosLoaded(folders, videoBeans, mostVideosDir);
                    }
                }
            });

        }
    }

    public interface Callback2{
        void onVideosLoaded(List<AlbumFolder> folders, List<VideoBean> videos, File mostVideosDir);
    }

}
