/*
 * Builds the request body that saves or publishes one document: file identity, title, file name,
 * size, type, link and cover picture, subject, and the target classes. It is a plain holder with a
 * getter and setter per field and no checks, so the values in it are whatever the caller set.
 */
package com.hikvision.minerva.b_ym_campus.bean.req;

import com.hikvision.minerva.b_ym_publish.bean.ClassInfoDTO;
import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import java.util.List;

/**
 * 学习资料保存/发布请求。
 */
public class DocumentResReq implements BaseBean {

    private String fileId;
    private String title;
    private String fileName;
    /**
     * Primitive long, so an unset size reads as 0 rather than null.
     */
    private long fileSize;
    private String fileType;
    private String fileUrl;
    private String firstPicUrl;
    /**
     * subjectId and subjectName are set separately, and nothing keeps the two matched.
     */
    private String subjectId;
    private String subjectName;
    /**
     * Targets are ClassInfoDTO objects, a different type from the PublishClass list that
     * DocumentResRow returns, so a loaded row's classes cannot be passed here without conversion.
     */
    private List<ClassInfoDTO> classList;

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

    public String getFirstPicUrl() {
        return firstPicUrl;
    }

    public void setFirstPicUrl(String firstPicUrl) {
        this.firstPicUrl = firstPicUrl;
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

    public List<ClassInfoDTO> getClassList() {
        return classList;
    }

    public void setClassList(List<ClassInfoDTO> classList) {
        this.classList = classList;
    }
}
