/*
 * Opens AlbumAct to browse and pick class videos, then hands the picked list back through a
 * callback. launch packs the name, the limit and any preselected videos into the Intent and starts
 * it through RxActivityResult. An OK result with data yields album(true, list); an error yields
 * album(false, null).
 */
package com.hikvision.minerva.classvideo.util;

import android.app.Activity;
import android.content.Intent;

import com.hikvision.minerva.c_ym_basiclib.oss.VideoBean;
import com.hikvision.minerva.classvideo.album.act.AlbumAct;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

/**
 * 浏览课堂视频
 */
public class AlbumLauncher {

    public static void launch(Activity activity, String videoName, int maxCount, ArrayList<VideoBean> selectedVideos, final OnAlbumResultListener mPhotoCallback) {
        Intent intent = new Intent();
        intent.setClass(activity, AlbumAct.class);
        intent.putExtra("VIDEO_NAME",videoName);
        // The preselected list is attached only when it has at least one entry; the same key is
        // used to read the list back from the result data.
        if (selectedVideos != null && selectedVideos.size() > 0) {
            intent.putExtra("SELECTED_VIDEOS_ADDRESS", selectedVideos);
        }
        intent.putExtra("MAX_COUNT", maxCount);
        RxActivityResult.on(activity).startIntent(intent).subscribe(new DefaultObserver() {
            @Override
            public void onNext(Object o) {
                handleResult((Result<Activity>) o);
            }

            public void handleResult(Result<Activity> result) {
                // A cancelled result, or one without data, triggers no callback at all.
                if (result.resultCode() == Activity.RESULT_OK && result.data() != null) {
                    // If this extra is absent, the callback still receives true, with a null list.
                    ArrayList<VideoBean> videos = (ArrayList<VideoBean>) result.data().getSerializableExtra("SELECTED_VIDEOS_ADDRESS");
                    if (mPhotoCallback != null) {
                        mPhotoCallback.album(true, videos);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mPhotoCallback != null) {
                    mPhotoCallback.album(false, null);
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    public interface OnAlbumResultListener {
        void album(boolean resultOK, ArrayList<VideoBean> videos);
    }
}
