/*
 * Tracks whether every attachment in a batch has uploaded. markUploaded flags the attachment that
 * matches a finished upload and may set the shared allUploaded flag, while checkAllUploaded
 * recomputes that flag from the list alone. The list is held by reference, so the success flags
 * live on the caller's AttachInfo objects.
 */
package com.hikvision.minerva.b_ym_campus.bean;

import java.util.List;

/**
 * 上传附件状态
 * 主要用于上传时，判断进度和状态 的类
 */
public class AttachUploadState {
    /**
     * 需要上传的附件列表
     */
    private List<AttachInfo> attachList;
    /**
     * 全上传是否完成
     */
    private boolean allUploaded;

    /**
     * 上传下标
     */
    private int uploadIndex;

    /**
     * Resets the flag first, so the result reflects only the current list. An empty list gives
     * false, and 2 of 3 succeeded also gives false.
     */
    public boolean checkAllUploaded() {
        allUploaded = false;

        int uploadCount = 0;

        for (AttachInfo a : attachList) {
            if (a.isUploadSuccess()) {
                uploadCount++;
            }
        }
        if (uploadCount == attachList.size()) {
            if (uploadCount > 0) {
                allUploaded = true;
            }
        }

        return allUploaded;
    }


    public void setAllUploaded(boolean allUploaded) {
        this.allUploaded = allUploaded;
    }

    public void setUploadIndex(int uploadIndex) {
        this.uploadIndex = uploadIndex;
    }

    public void setAttachList(List<AttachInfo> attachList) {
        this.attachList = attachList;
    }

    /**
     * Marks every entry with an equal local path, so duplicate paths are marked together. Unlike
     * checkAllUploaded, this method only ever sets the flag to true and never clears it.
     */
    public void markUploaded(String localPath, String url) {
        if (attachList == null) {
            return;
        }
        int count = 0;

        for (AttachInfo attachInfo : attachList) {
            String uploadingPath = localPath;
            String curAttachPath = attachInfo.getLocalPath();

            if (uploadingPath.equals(curAttachPath)) {
                attachInfo.setUploadSuccess(true);
                attachInfo.setAttachUrl(url);
            }

            if (attachInfo.isUploadSuccess()) {
                count++;
            }
        }

        if (count == attachList.size()) {
            if (count > 0) {
                allUploaded = true;
            }
        }

    }


}
