/*
 * Wraps one SDK player for a single device channel and relays live view, talkback, sound,
 * snapshots, local recording and record-file searches. Slow SDK calls run on new worker threads,
 * and every result goes back through handler.post, so callbacks run on the handler's thread. Call
 * setSurfaceView before startPlay so the new player gets the surface. Wait for onLoading before
 * startRealPlay or other player calls, because they do nothing while player is null. Call release
 * at the end to drop the stored callbacks.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.player;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.hikvision.minerva.b_ym_video.R;
import com.hikvision.minerva.b_ym_video.function.videoplay.callback.CloudRecordCallback;
import com.hikvision.minerva.b_ym_video.function.videoplay.callback.DeviceRecordCallback;
import com.hikvision.minerva.b_ym_video.function.videoplay.callback.EmptyCallback;
import com.hikvision.minerva.b_ym_video.function.videoplay.callback.PlayerCallback;
import com.hikvision.minerva.b_ym_video.function.videoplay.callback.StringCallback;
import com.hikvision.minerva.b_ym_video.function.videoplay.callback.VideoQualityCallback;
import com.hikvision.minerva.b_ym_video.thumb.ThumbnailSaver;
import com.hikvision.minerva.c_ym_basiclib.util.SoundPlayer;
import com.videogo.exception.BaseException;
import com.videogo.exception.InnerException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.util.SDCardUtil;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

/**
 * EZPlayer 管理工具类
 */
public class PlayerManager extends BasePlayer {
    Context context; //当前使用到的上下文
    VideoQualityCallback playCallback; //实时播放的回调
    EmptyCallback cameraListener; //预览视频时,视频异常的回调
    StringCallback captureCallback; //截图的回调
    PlayerCallback recordCallback; //录像的回调
    /**
     * Stays null until initStorage runs, and capture then skips the sound.
     */
    SoundPlayer storageHelper = null; //播放音效的工具类,用于播放截图时候的音效
    SurfaceView surfaceView;  //显示视频的控件
    /**
     * Overwritten by each finished device search and read when that search's result callback runs.
     */
    List<EZDeviceRecordFile> deviceRecordFiles = null; //本地录像结果缓存对象
    List<EZCloudRecordFile> cloudRecordFiles = null; //云录像。。。缓存对象
    /**
     * Set only after startLocalRecordWithFile succeeds. stopRecord does nothing while it is false.
     */
    public boolean isRecording = false; //当前是否正在录像

    public List<EZCloudRecordFile> getCloudRecordFiles() {
        return cloudRecordFiles;
    }

    public List<EZDeviceRecordFile> getDeviceRecordFiles() {
        return deviceRecordFiles;
    }


    /**
     * 获取当前设备对讲功能（半双工、全双工、不支持）
     */
    public EZConstants.EZTalkbackCapability getTalkbackCapability() {
        return talkbackCapability;
    }



    /**
     * The same handler is later given to the player, so SDK messages and this class's callbacks
     * arrive on one thread.
     */
    public PlayerManager(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 开始视频播放
     * @param verifyCode
     * @param deviceSerial
     * @param channelNo
     * @param playCallback
     */
    public void startPlay(String verifyCode, final String deviceSerial, final int channelNo, VideoQualityCallback playCallback) {
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
        this.playCallback = playCallback;

        //1、获取EZOpenSDK对象
        sdk = EZOpenSDK.getInstance();
        // Without the SDK no player can be built. The caller gets error code -404 and nothing else
        // runs.
        if (sdk == null) {
            if (this.playCallback != null) {
                handler.post(this::notifyDeviceNotFound);
            }
            return;
        }
        // The device lookup is a network call, so it runs on a new thread. Its outcome returns
        // through handler.post.
        new Thread(() -> loadPlayer(deviceSerial, channelNo, verifyCode)).start();
    }

    private void notifyDeviceNotFound() {
        if (playCallback != null) playCallback.onQualityError(-404, -1, "");
    }

    private void loadPlayer(String deviceSerial, int channelNo, String verifyCode) {
        /*开始连接设备*/
        try {
            //1、获取设备数据 ,包括是否支持对讲,以及视频分辨率选项
            deviceInfo = sdk.getDeviceInfo(deviceSerial);

            if (deviceInfo != null) {
                //2、检查对讲是否支持
                talkbackCapability = deviceInfo.isSupportTalk();
                //4、获取可设置的分辨率列表
                List<EZCameraInfo> cameraInfoList = deviceInfo.getCameraInfoList();
                if (cameraInfoList != null) {
                    //5、循环判断列表中哪个与当前通道号相同, 获取此配置信息
                    for (EZCameraInfo evCameraInfo : cameraInfoList) {
                        // Only a camera matching the requested channel supplies quality options.
                        // If several match, the last one's values remain, and each match posts its
                        // own notice.
                        if (evCameraInfo.getCameraNo() == channelNo) {
                            videoQualities = evCameraInfo.getVideoQualityInfos();
                            videoLevel = evCameraInfo.getVideoLevel();
                            //6、通知显示屏,可以让用户设置
                            if (videoQualities != null && playCallback != null) {
                                // The posted call reads videoQualities and videoLevel when it
                                // runs, not when it is queued.
                                handler.post(this::notifyVideoQuality);
                            }
                        }
                    }
                } else //分辨率列表为空,报错
                {
                    if (playCallback != null) {
                        handler.post(this::notifyNoQualityInfo);
                    }
                }
            }
        } catch (BaseException error) {
            error.printStackTrace();
            // The error is reported and the method stops only when a callback is set. Otherwise
            // control falls through to the device check below.
            if (playCallback != null) {
                //最后通知,连接失败
                handler.post(() -> notifyPlayError(error));
                return;
            }
        }
        // With a callback set, a missing device is reported here and no player is created.
        if (deviceInfo == null && playCallback != null) {
            //最后通知,连接失败
            handler.post(this::notifyNoDevice);
            return;
        }
        //7、没有出现异常,获取播放对象
        player = sdk.createPlayer(deviceSerial, channelNo);
        //8、播放器播放时提供界面以显示视频数据
        if (surfaceView != null) player.setSurfaceHold(surfaceView.getHolder());
        //9、设置播放信息处理回调
        player.setHandler(handler);
        //10、为播放器提供校验码（仅）加密视频
        if (!TextUtils.isEmpty(verifyCode)) {
            player.setPlayVerifyCode(verifyCode);
        }
        //11、通知播放成功
        if (playCallback != null) {
            // onLoading only means the player exists. Live video begins when startRealPlay is
            // called.
            handler.post(this::notifyPlaySuccess);
        }
    }

    //通知切换视频分辨率
    private void notifyVideoQuality() {
        if (playCallback != null) playCallback.onQualityList(videoQualities, videoLevel);
    }

    //通知没有视频分辨率信息
    private void notifyNoQualityInfo() {
        // Reached when the device has no camera list at all. A list without a matching channel
        // sends no notice.
        if (playCallback != null) playCallback.onQualityError(-1, -1, context.getString(R.string.no_qingxidu));
    }

    //通知出现异常了
    private void notifyPlayError(BaseException error) {
        if (playCallback != null) playCallback.onQualityError(error.getErrorCode(), -1, "");
    }

    //通知没有该设备
    private void notifyNoDevice() {
        if (playCallback != null) playCallback.onQualityError(-1, -1, context.getString(R.string.no_shebei));
    }

    //通知成功了...
    private void notifyPlaySuccess() {
        if (playCallback != null) playCallback.onLoading();
    }


    /**
     * 查询本地的录像
     *
     * @param deviceSerial
     * @param channelNo
     * @param startTime
     * @param stopTime
     * @param deviceRecordCallback
     */
    public void searchLocalRecords(String deviceSerial, int channelNo, Calendar startTime, Calendar stopTime, DeviceRecordCallback deviceRecordCallback) {
        // The search runs on its own thread. The callback then fires on the handler's thread with
        // either the list or the SDK error code and message.
        new Thread(() -> doSearchLocalRecords(deviceSerial, channelNo, startTime, stopTime, deviceRecordCallback)).start();
    }

    private void doSearchLocalRecords(String deviceSerial, int channelNo, Calendar startTime, Calendar stopTime, DeviceRecordCallback deviceRecordCallback) {
        try {
            //1、用EZOpenSDK生成SDK对象，向设备查询本地录像
            deviceRecordFiles = EZOpenSDK.getInstance().searchRecordFileFromDevice(deviceSerial, channelNo, startTime, stopTime);

        } catch (BaseException error) {
            error.printStackTrace();
            if (deviceRecordCallback != null) {
                //2、通知查询出现了异常
                handler.post(() -> notifyLocalSearchError(deviceRecordCallback, error));
            }
            return;
        }
        //3、查询完成后,通知查询结果
        if (deviceRecordCallback != null) {
            // The callback reads deviceRecordFiles when it runs, so it sees the list stored by the
            // latest finished search.
            handler.post(() -> notifyLocalSearchResult(deviceRecordCallback));
        }
    }

    //通知查询出现了异常了
    private static void notifyLocalSearchError(DeviceRecordCallback deviceRecordCallback, BaseException error) {
        deviceRecordCallback.onRecordError(error.getErrorCode(), error.getMessage());
    }

    //通知返回本地录像查询结果
    private void notifyLocalSearchResult(DeviceRecordCallback deviceRecordCallback) {
        deviceRecordCallback.onRecordList(deviceRecordFiles);
    }

    /**
     * 查询云数据
     *
     * @param deviceSerial
     * @param channelNo
     * @param startTime
     * @param stopTime
     * @param deviceRecordCallback
     */
    public void searchCloudRecords(String deviceSerial, int channelNo, Calendar startTime, Calendar stopTime, CloudRecordCallback deviceRecordCallback) {
        new Thread(() -> doSearchCloudRecords(deviceSerial, channelNo, startTime, stopTime, deviceRecordCallback)).start();
    }

    private void doSearchCloudRecords(String deviceSerial, int channelNo, Calendar startTime, Calendar stopTime, CloudRecordCallback deviceRecordCallback) {
        try {
            //1、用EZOpenSDK生成SDK对象，向云数据中查询录像
            this.cloudRecordFiles = EZOpenSDK.getInstance().searchRecordFileFromCloud(deviceSerial, channelNo, startTime, stopTime);

        } catch (BaseException error) {
            error.printStackTrace();
            if (deviceRecordCallback != null) {
                //2、通知查询出现了异常
                handler.post(() -> notifyCloudSearchError(deviceRecordCallback, error));
            }
            return;
        }
        if (deviceRecordCallback != null) {
            // As with the local search, the result is cached in cloudRecordFiles and read back
            // when the posted callback runs.
            handler.post(() -> notifyCloudSearchResult(deviceRecordCallback));
        }
    }

    private static void notifyCloudSearchError(CloudRecordCallback deviceRecordCallback, BaseException error) {
        deviceRecordCallback.onRecordError(error.getErrorCode(), error.getMessage());
    }

    private void notifyCloudSearchResult(CloudRecordCallback deviceRecordCallback) {
        deviceRecordCallback.onRecordList(cloudRecordFiles);
    }


    /**
     * 停止播放
     */
    public void stopPlay() {
        if (null != player) {
            player.stopPlayback();
        }
    }

    /**
     * 请手动调用 释放接口
     * 与stopPlay对应
     */
    public void release() {
        // Frees the SDK player, but the player field itself keeps its reference.
        if (null != player) {
            player.release();
        }
        //将实时播放的回调设置为空,防止泄漏
        playCallback = null;
        //将预览视频的视频异常回调设置为空,防止泄漏
        cameraListener = null;
        //截图的回调设置为空,防止泄漏
        captureCallback = null;
        //录像的回调设置为空,防止泄漏
        recordCallback = null;
    }

    /**
     * 设置预览
     *
     * @param surfaceView
     */
    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }


    /**
     * 捕获图像
     *
     * @param picDir         相册存放路径 (完整路径)
     * @param localThumbPath SD卡缩略图路径,包含图片名称 (完整路径)
     * @param callback       捕获图像回调
     */
    public void capturePicture(final String picDir, final String localThumbPath, StringCallback callback) {
        // The callback is kept in a field, so a later capture or release replaces or clears it
        // before queued notices run.
        this.captureCallback = callback;
        //1、检查SD卡是否可用
        if (!SDCardUtil.isSDCardUseable()) {
            if (captureCallback != null) {
                //1.1、通知sd卡不可用
                handler.post(() -> notifyCaptureSdUnavailable());
            }
            return;
        }
        //2、检查SD卡的容量 (至少10MB)
        if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
            if (captureCallback != null) {
                //2.1、通知SD卡容量不够
                handler.post(() -> notifyCaptureSdFull());
            }
            return;
        }

        //3、获取截图对象
        new Thread() {
            @Override
            public void run() {
                // This check runs on the worker thread. With no player yet, the capture ends
                // without any callback.
                if (player == null) {
                    return;
                }
                // If no frame comes back as a bitmap, the thread ends without any callback.
                Bitmap bitmap = player.capturePicture();
                try {
                    if (bitmap != null) {
                        //4、播放截图音效
                        if (storageHelper != null) {
                            storageHelper.play(1);
                        }
                        // Success is reported only when both paths are given and the save returns
                        // without throwing. With an empty path the frame is dropped silently.
                        if (!TextUtils.isEmpty(picDir) && !TextUtils.isEmpty(localThumbPath)) {
                            ThumbnailSaver.saveThumbnail(picDir, localThumbPath, bitmap);

                            if (captureCallback != null) {
                                handler.post(this::onCaptureSuccess);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Save failures reach the callback as the exception's toString text.
                    handler.post(() -> onCaptureError(e));
                } finally {
                    if (bitmap != null) {
                        // The bitmap is recycled as soon as the save returns, so saveThumbnail
                        // must be done with it by then.
                        bitmap.recycle();
                    }
                }

                super.run();
            }

            private void onCaptureSuccess() {
                if (captureCallback != null) captureCallback.onSuccess(context.getString(R.string.capture_success));
            }

            private void onCaptureError(Exception e) {
                if (captureCallback != null) captureCallback.onError(e.toString());
            }
        }.start();
    }

    private void notifyCaptureSdUnavailable() {
        if (captureCallback != null) captureCallback.onError(context.getString(R.string.sd_enable));
    }

    private void notifyCaptureSdFull() {
        if (captureCallback != null) captureCallback.onError(context.getString(R.string.sd_0kb));
    }


    /**
     * SDCard 不可用;
     * 提供的录像机路径不存在; <br>
     * 提供的录像机路径为空;
     * 分配空间不足
     *
     * @param recodPath
     * @param callback
     */
    public void startRecord(String iconDir, final String recodPath, PlayerCallback callback) {
        // Same pattern as capturePicture: the callback is stored first, then SD availability and
        // space are checked before any work.
        this.recordCallback = callback;
        //1、检测SD卡是否可用
        if (!SDCardUtil.isSDCardUseable()) {
            if (recordCallback != null) {
                handler.post(() -> notifyRecordSdUnavailable());
            }
            return;
        }
        //2、检测SD卡存储空间 (至少10MB)
        if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
            if (recordCallback != null) {
                handler.post(() -> notifyRecordSdFull());
            }
            return;
        }

        //3、如果播放对象不为空
        if (player != null) {
            if (player == null) {
                return;
            }
            //捕获图像的线程
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    Bitmap bitmap = player.capturePicture();
                    try {
                        if (bitmap != null) {
                            if (!TextUtils.isEmpty(iconDir) && !TextUtils.isEmpty(recodPath)) {
                                File dirFl = new File(recodPath);

                                if (!dirFl.exists()) {
                                    try {
                                        // An empty file is created first at recodPath. A failure
                                        // here is only logged.
                                        dirFl.createNewFile();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Passes null as the first folder, unlike capturePicture, which
                                // passes picDir.
                                ThumbnailSaver.saveThumbnail(null, recodPath,
                                        bitmap);
                            }
                        }
                    } catch (InnerException e) {
                        e.printStackTrace();
                    } finally {
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                    }

                }
            }.start();

            /*
             * 开始生成视频文件
             *  提供的录像机路径不存在; <br>
             提供的录像机路径为空; <br>
             分配空间不足；
             返回 boolean, true ,false
             */
            boolean isStartSuccess = player.startLocalRecordWithFile(iconDir);
            if (isStartSuccess) {
                //标记为正在录像
                isRecording = true;
                if (recordCallback != null) {
                    //通知你创建成功了
                    handler.post(this::notifyRecordStarted);
                }
            } else {
                if (recordCallback != null) {
                    //通知你创建出现错误了
                    handler.post(this::notifyRecordError);
                }
            }
        }
    }

    private void notifyRecordSdUnavailable() {
        if (recordCallback != null) recordCallback.onPlayError(context.getString(R.string.sd_enable));
    }

    private void notifyRecordSdFull() {
        if (recordCallback != null) recordCallback.onPlayError(context.getString(R.string.record_0kb));
    }

    private void notifyRecordStarted() {
        if (recordCallback != null) recordCallback.onPlayStart();
    }

    private void notifyRecordError() {
        if (recordCallback != null) recordCallback.onPlayError(context.getString(R.string.record_error));
    }

    /**
     * 停止录像
     */
    public void stopRecord() {
        //1、判断是否已经停止录像
        if (!isRecording) {
            // Calling stopRecord twice, or before a successful start, returns here without any
            // callback.
            return;
        }
        //2、判断播放对象是否为空
        if (player != null) {
            player.stopLocalRecord();
        }
        //3、设置已经停止录像状态...
        isRecording = false;
        if (recordCallback != null) {
            //4、通知结果...
            handler.post(this::notifyRecordSuccess);
        }
    }

    private void notifyRecordSuccess() {
        // Success is reported through onPlayUrl with a message string, not the file path.
        if (recordCallback != null) recordCallback.onPlayUrl(context.getString(R.string.reocord_success));
    }

    /**
     * 开始对讲
     */
    public void startTalk() {
        if (player != null) {
            player.startVoiceTalk();
        }
    }

    /**
     * 停止对讲
     */
    public void stopTalk() {
        if (player != null) {
            player.stopVoiceTalk();
        }
    }

    /**
     * 设置对讲状态 (全双工使用)
     *
     * @param status 是否正在对讲
     */
    public void setTalkStatus(boolean status) {
        if (player != null) {
            // Meant for full-duplex talkback, as reported by getTalkbackCapability.
            player.setVoiceTalkStatus(status);
        }
    }

    /**
     * 开始直播
     */
    public void startRealPlay() {
        // surfaceView must be set by now, because getHolder is called on it without a null check.
        if (player != null) {
            //1、设置播放粗信息处理回调
            player.setHandler(handler);
            //2、播放器播放时提供界面以显示视频数据
            player.setSurfaceHold(surfaceView.getHolder());
            //3、开始实时播放
            player.startRealPlay();
        }
    }

    /**
     * 停止实时预览去
     */
    public void stopRealPlay() {
        if (player != null) {
            player.stopRealPlay();
        }
    }

    /**
     * 打开声音
     */
    public boolean openSound() {
        if (null != player) {
            // Returns the SDK's result, or false when no player exists yet.
            return player.openSound();
        }
        return false;
    }

    /**
     * 关闭声音
     */
    public boolean closeSound() {
        if (null != player) {
            return player.closeSound();
        }
        return false;
    }

    /**
     * 初始化音效播放工具
     * @param application
     */
    public void initStorage(Application application) {
        // Must run before capturePicture for the capture sound to play.
        this.storageHelper = SoundPlayer.getInstance(application);
    }


}
