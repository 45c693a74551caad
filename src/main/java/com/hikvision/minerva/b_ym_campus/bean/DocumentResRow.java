/*
 * Carries one row of a paged document list: its identity, subject, uploader name, status, file
 * type and location, size, cover picture and the classes it is published to. It is a plain holder
 * with a getter and setter per field and no checks. Each value is whatever the last setter call or
 * the deserializer stored; an unset field stays null, or 0 for fileSize.
 */
package com.hikvision.minerva.b_ym_campus.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BasePageResponseBodyRow;
import java.util.List;

/**
 * 学习资料列表行。status: PUBLISH / PREPUBLISH / NOPUBLISH；fileType: PDF / VIDEO。
 */
public class DocumentResRow extends BasePageResponseBodyRow implements BaseBean {

    /** list selection state of the adapter, not sent or read as JSON */
    public transient boolean isSelected;
    private String fileId;
    private String title;
    private String subjectId;
    private String subjectName;
    private String userName;
    /**
     * Kept as the text received; no date parsing or format check is done here.
     */
    private String createTime;
    /**
     * Held as a plain string; the setter accepts any value, including ones outside the listed set.
     */
    private String status;
    /**
     * A free string like status; the setter accepts any value, including null.
     */
    private String fileType;
    private String fileUrl;
    private String fileName;
    /**
     * Primitive, so an absent size reads as 0 rather than null.
     */
    private long fileSize;
    private String firstPicUrl;
    /**
     * Null until set. It is stored and returned by reference, not copied, so a caller that changes
     * the list changes this row.
     */
    private List<PublishClass> classList;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFirstPicUrl() {
        return firstPicUrl;
    }

    public void setFirstPicUrl(String firstPicUrl) {
        this.firstPicUrl = firstPicUrl;
    }

    public List<PublishClass> getClassList() {
        return classList;
    }

    public void setClassList(List<PublishClass> classList) {
        this.classList = classList;
    }
}
