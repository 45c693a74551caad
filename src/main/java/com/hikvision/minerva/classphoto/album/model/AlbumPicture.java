/*
 * Entry for a local folder; setting the path also derives fileName.
 */
package com.hikvision.minerva.classphoto.album.model;

/**
 * 本地文件夹实体
 */
public class AlbumPicture {
    private String title;
    private String path;

    private int selectedCount;

    private String fileName;

    public void setPath(String path) {
        this.path = path;
        // The path must contain a slash, since lastIndexOf gives -1 otherwise and substring(-1)
        // throws. The kept part includes the slash, so /sdcard/DCIM/a.jpg gives /a.jpg.
        int end = this.path.lastIndexOf("/");
        this.fileName = this.path.substring(end);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }
}
