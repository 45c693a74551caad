package com.hikvision.minerva.b_ym_basicfun.function.home.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

/**
 * One version-update configuration (GET notice/version/actions/findAllVersionUpdateConfig):
 * the published version ("x.y.z"), what changed, where the APK is and whether the update is
 * mandatory.
 */
public class VersionUpdateResponseBody extends BaseResponseBody {

    private String versionName;
    private String updateContent;
    private String downloadUrl;
    private boolean forceUpdate;

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
