// Stand-in for the unserved EZVIZ Open SDK (com.videogo): the entry point to the EZVIZ devices and
// their cloud. Plain and local: every device answers, supports PTZ and full-duplex talk, and has
// cameras 1..16 offering three qualities (fluent, balanced, HD); quality changes are kept per
// camera; record searches answer with segments of the asked day up to now (device: hh:00-hh:50 of
// every hour, cloud: hh:00-hh:30 of every even hour); PTZ commands succeed; decryptData returns
// the data unchanged. Device calls need the access token set first (error 10002 otherwise).
package com.videogo.openapi;

import android.app.Application;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZAccessToken;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZVideoQualityInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EZOpenSDK {

    /** Error code of a missing or expired access token. */
    public static final int ERROR_ACCESS_TOKEN = 10002;
    private static final int CAMERA_COUNT = 16;

    private static EZOpenSDK instance;
    private static boolean showLog;

    private Application application;
    private String appKey;
    private String accessToken;
    private final Map<String, EZDeviceInfo> devices = new HashMap<>();

    public static synchronized boolean initLib(Application application, String appKey) {
        EZOpenSDK sdk = getInstance();
        sdk.application = application;
        sdk.appKey = appKey;
        return true;
    }

    public static synchronized EZOpenSDK getInstance() {
        if (instance == null) {
            instance = new EZOpenSDK();
        }
        return instance;
    }

    public static void showSDKLog(boolean show) {
        showLog = show;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /** The token set last, or null when none was set. */
    public EZAccessToken getEZAccessToken() {
        return accessToken == null ? null : new EZAccessToken(accessToken);
    }

    public synchronized EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        checkToken();
        EZDeviceInfo device = devices.get(deviceSerial);
        if (device == null) {
            List<EZCameraInfo> cameras = new ArrayList<>();
            for (int cameraNo = 1; cameraNo <= CAMERA_COUNT; cameraNo++) {
                ArrayList<EZVideoQualityInfo> qualities = new ArrayList<>();
                qualities.add(new EZVideoQualityInfo(EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET.getVideoLevel()));
                qualities.add(new EZVideoQualityInfo(EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel()));
                qualities.add(new EZVideoQualityInfo(EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel()));
                cameras.add(new EZCameraInfo(cameraNo, qualities, EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED));
            }
            device = new EZDeviceInfo(deviceSerial, EZConstants.EZTalkbackCapability.EZTalkbackFullDuplex, true, cameras);
            devices.put(deviceSerial, device);
        }
        return device;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(this, deviceSerial, cameraNo);
    }

    public void setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        for (EZCameraInfo camera : getDeviceInfo(deviceSerial).getCameraInfoList()) {
            if (camera.getCameraNo() == cameraNo) {
                camera.setVideoLevel(EZConstants.EZVideoLevel.valueOf(videoLevel));
            }
        }
    }

    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                              EZConstants.EZPTZAction action, int speed) throws BaseException {
        return getDeviceInfo(deviceSerial).isSupportPTZ();
    }

    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo,
                                                               Calendar startTime, Calendar stopTime) throws BaseException {
        getDeviceInfo(deviceSerial);
        List<EZDeviceRecordFile> files = new ArrayList<>();
        for (Calendar[] segment : segments(startTime, stopTime, 1, 50)) {
            files.add(new EZDeviceRecordFile(segment[0], segment[1]));
        }
        return files;
    }

    public List<EZCloudRecordFile> searchRecordFileFromCloud(String deviceSerial, int cameraNo,
                                                             Calendar startTime, Calendar stopTime) throws BaseException {
        getDeviceInfo(deviceSerial);
        List<EZCloudRecordFile> files = new ArrayList<>();
        for (Calendar[] segment : segments(startTime, stopTime, 2, 30)) {
            files.add(new EZCloudRecordFile(segment[0], segment[1]));
        }
        return files;
    }

    /** Encrypted pictures of the stand-in devices are plain: the data comes back as given. */
    public byte[] decryptData(byte[] data, String key) {
        return data;
    }

    boolean hasAccessToken() {
        return accessToken != null && !accessToken.isEmpty();
    }

    private void checkToken() throws BaseException {
        if (!hasAccessToken()) {
            throw new BaseException("accessToken is missing or expired", ERROR_ACCESS_TOKEN);
        }
    }

    /**
     * Segments hh:00 to hh:minutes for every everyHours-th hour that overlap [from, to], clipped to
     * that range and to now.
     */
    private static List<Calendar[]> segments(Calendar from, Calendar to, int everyHours, int minutes) {
        List<Calendar[]> result = new ArrayList<>();
        long end = Math.min(to.getTimeInMillis(), System.currentTimeMillis());
        Calendar hour = (Calendar) from.clone();
        hour.set(Calendar.MINUTE, 0);
        hour.set(Calendar.SECOND, 0);
        hour.set(Calendar.MILLISECOND, 0);
        while (hour.getTimeInMillis() < end) {
            if (hour.get(Calendar.HOUR_OF_DAY) % everyHours == 0) {
                Calendar start = (Calendar) hour.clone();
                Calendar stop = (Calendar) hour.clone();
                stop.add(Calendar.MINUTE, minutes);
                if (start.before(from)) {
                    start = (Calendar) from.clone();
                }
                if (stop.getTimeInMillis() > end) {
                    stop.setTimeInMillis(end);
                }
                if (start.before(stop)) {
                    result.add(new Calendar[]{start, stop});
                }
            }
            hour.add(Calendar.HOUR_OF_DAY, 1);
        }
        return result;
    }
}
