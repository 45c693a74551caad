/*
 * Starts either the album picker or the upload page in background-choice mode through
 * RxActivityResult, and returns the chosen pictures to one AlbumResultCallback. Each launcher
 * builds an explicit Intent with its extras and subscribes an observer. The observer maps a stream
 * error to album(false, null). It passes a RESULT_OK result that carries data on as album(true,
 * pics), with pics read from the SELECTED_VIDEOS_ADDRESS extra. Any other result ends without a
 * callback.
 */
package com.hikvision.minerva.classphoto.util;

import android.app.Activity;
import android.content.Intent;

import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;
import com.hikvision.minerva.classphoto.album.act.AlbumAct;
import com.hikvision.minerva.classphoto.ossupload.OSSUploadAlbumActivity;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

/**
 * 相册/上传页面跳转管理器
 *
 * 统一管理以下页面的启动逻辑：
 * - AlbumAct（相册选择）
 * - OSSUploadAlbumActivity（上传页面，首页背景选择模式）
 */
public class AlbumLauncher {

    /**
     * 相册/上传结果回调
     */
    public interface AlbumResultCallback {
        /**
         * @param success  是否成功返回
         * @param pics     选择的图片列表
         */
        void album(boolean success, ArrayList<PicBean> pics);
    }

    /**
     * 启动相册页面
     *
     * @param activity  当前 Activity
     * @param name      传给相册页面的名称
     * @param maxCount  最大选择数量
     * @param selected  已选图片列表
     * @param callback  结果回调
     */
    public static void launchAlbum(Activity activity, String name, int maxCount,
                                   ArrayList<PicBean> selected, AlbumResultCallback callback) {
        Intent intent = new Intent();
        intent.setClass(activity, AlbumAct.class);
        intent.putExtra("VIDEO_NAME", name);
        // The selection extra is added only when non-empty, so the album page receives no
        // SELECTED_VIDEOS_ADDRESS extra at all for a null or empty list.
        if (selected != null && selected.size() > 0) {
            intent.putExtra("SELECTED_VIDEOS_ADDRESS", selected);
        }
        intent.putExtra("MAX_COUNT", maxCount);
        // RxActivityResult starts the activity and emits its result as one onNext item, which is
        // cast to Result and handled below.
        RxActivityResult.on(activity).startIntent(intent).subscribe(new DefaultObserver() {
            @Override
            public void onError(Throwable throwable) {
                // A failed launch or result stream reports failure with a null list.
                if (callback != null) {
                    callback.album(false, null);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(Object o) {
                handleResult((Result<Activity>) o);
            }

            public void handleResult(Result<Activity> result) {
                // A cancelled page, or one with no data, calls nothing, so callers cannot tell a
                // cancel from no response. pics can still be null when the extra is absent.
                if (result.resultCode() == Activity.RESULT_OK && result.data() != null) {
                    ArrayList<PicBean> pics = (ArrayList<PicBean>) result.data()
                            .getSerializableExtra("SELECTED_VIDEOS_ADDRESS");
                    if (callback != null) {
                        callback.album(true, pics);
                    }
                }
            }
        });
    }

    /**
     * 启动 OSS 上传页面（FIRSTBG_CHOICE 模式）
     *
     * @param activity  当前 Activity
     * @param selected  已选图片列表
     * @param maxCount  最大选择数量
     * @param callback  结果回调
     */
    public static void launchOssUpload(Activity activity, ArrayList<PicBean> selected,
                                       int maxCount, AlbumResultCallback callback) {
        Intent intent = new Intent();
        intent.setClass(activity, OSSUploadAlbumActivity.class);
        // Unlike launchAlbum, the selection is always put here, even when null or empty, and under
        // VIDEOS_ADDRESS. The result is read back from SELECTED_VIDEOS_ADDRESS.
        intent.putExtra("VIDEOS_ADDRESS", selected);
        intent.putExtra("MAX_COUNT", maxCount);
        // Marks the upload page as opened for choosing a first background picture.
        intent.putExtra("FIRSTBG_CHOICE", true);
        RxActivityResult.on(activity).startIntent(intent).subscribe(new DefaultObserver() {
            @Override
            public void onError(Throwable throwable) {
                if (callback != null) {
                    callback.album(false, null);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(Object o) {
                handleResult((Result<Activity>) o);
            }

            public void handleResult(Result<Activity> result) {
                // Same rule as launchAlbum: only RESULT_OK with data reaches the callback.
                if (result.resultCode() == Activity.RESULT_OK && result.data() != null) {
                    ArrayList<PicBean> pics = (ArrayList<PicBean>) result.data()
                            .getSerializableExtra("SELECTED_VIDEOS_ADDRESS");
                    if (callback != null) {
                        callback.album(true, pics);
                    }
                }
            }
        });
    }
}
