/*
 * Contract for the publish module's network calls for class lists and module-linked classes, each
 * returning a Flowable of HikResponse.
 */
package com.hikvision.minerva.b_ym_publish.repository.remote;

import com.hikvision.minerva.b_ym_common.repository.source.DataSource;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface PublishRemoteSource extends DataSource {


    /**
     * 获取班级列表
     *
     * @param authFlag 权限
     */
    Flowable<HikResponse<List<ClassInfo>>> getClassList(String authFlag);


    /**
     * 获取模块关联的班级
     */
    Flowable<HikResponse<List<String>>> getModuleClasses(String moduleName);
}
