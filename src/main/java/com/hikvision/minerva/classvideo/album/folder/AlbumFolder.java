/*
 * Holds one scanned directory: its path, the video that first created it, a name taken from the
 * path, and its video count.
 */
package com.hikvision.minerva.classvideo.album.folder;

/**
 * 专辑文件夹
 */
public class AlbumFolder {

    // 路径
    private String path;

    private String videoPath;

    // 文件夹名称
    private String dirName;

    // 视频数量
    private int imageCount;

    public AlbumFolder(){
    }

    /**
     * @function 设置文件夹的路径
     * @param path 需要设置的路径
     */
    public void setPath(String path) {
        this.path = path;
        // dirName keeps the leading slash, so "/a/b" gives "/b". The path must contain '/',
        // because otherwise lastIndexOf returns -1 and substring(-1) throws.
        int last_ = this.path.lastIndexOf("/");
        this.dirName = this.path.substring(last_);
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getVideoCount() {
        return imageCount;
    }

    public void setVideoCount(int videoCount) {
        imageCount = videoCount;
    }
}
