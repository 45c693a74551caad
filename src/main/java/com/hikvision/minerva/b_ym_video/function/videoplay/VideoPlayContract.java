/*
 * Declares the view and presenter pair for the video play screen. Each show method takes a success
 * flag plus its payload, and the presenter passes null as the payload whenever a request fails.
 * The abstract Presenter ties the shared video base presenter to this View, so that subclasses can
 * call these methods on their view.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay;

import com.hikvision.minerva.b_ym_video.base.VideoBasePresenter;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoKeyResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoListResponseBodyRow;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoVerifyCodeResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

import java.util.List;

public interface VideoPlayContract {

    interface View extends MvpView {

        void showVideoList(boolean isSuccess, List<VideoListResponseBodyRow> videoList);

        void showVideoPage(boolean isSuccess, HikPageResponseBody<VideoListResponseBodyRow> videoPage);

        void showVideoKey(boolean isSuccess, VideoKeyResponseBody videoKeyResponse);

        void showVerifyCode(boolean isSuccess, VideoVerifyCodeResponseBody verifyCodeResponse);

        /**
         * Receives the old and the current row; the presenter's cover upload passes the same row
         * object as both arguments, after it has already set the row's new picture URL.
         */
        void onVideoRowUpdated(VideoListResponseBodyRow deviceInfo,
                               VideoListResponseBodyRow currentDeviceInfo);

        void showWarningToast(int res);

        void showSuccessToast(int res);
    }

    /**
     * The presenter has no members of its own here; it only fixes the generic view type to View.
     */
    abstract class Presenter extends VideoBasePresenter<View> {
    }
}
