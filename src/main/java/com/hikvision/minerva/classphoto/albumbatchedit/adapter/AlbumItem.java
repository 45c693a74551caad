/*
 * Serializable value object for one album in the batch-edit list, holding its id, name, cover URL
 * and status string, with equality defined by the album id.
 */
package com.hikvision.minerva.classphoto.albumbatchedit.adapter;

import java.io.Serializable;

public class AlbumItem implements Serializable {

    /** 相册id */
    private String albumId;

    /** 相册名称 */
    private String albumName;

    /** 封面地址 */
    private String coverUrl;

    /** 相册状态 */
    private String status;

    public AlbumItem(String albumId, String albumName, String coverUrl, String status) {
        this.albumId = albumId;
        this.albumName = albumName;
        this.coverUrl = coverUrl;
        this.status = status;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares albumId alone. An item with the same id but a different name or status
        // therefore counts as already selected in the adapter's contains and remove calls.
        return ((AlbumItem)o).getAlbumId().equals(this.albumId);
    }
}
