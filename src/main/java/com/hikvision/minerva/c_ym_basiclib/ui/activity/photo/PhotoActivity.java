/*
 * Full-screen photo screen that asks for camera and storage permissions, shows a live preview on a
 * resizable surface, takes one JPEG and passes its file path to another activity named by an
 * intent extra. Opening is driven by the surface: surfaceCreated, and onResume when the view is
 * activated, request permissions, and a grant opens either the legacy Camera or, when
 * isCamera2Mode returns true, a camera2 device whose callbacks run on a background handler thread.
 * On the legacy path, configureLegacyParameters sizes the preview against the container, and the
 * shutter ends in onPictureTaken, which saves the bytes, launches the next screen and finishes. On
 * the camera2 path, a picture is taken by a state machine in captureCallback (focus lock, optional
 * exposure precapture, then still capture), driven by the shared captureState field. onPause
 * releases whichever camera is open, and a lens switch releases the camera and reopens it through
 * the permission request.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.activity.photo;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.rxpermission.PermissionResult;
import com.hikvision.minerva.c_ym_basiclib.rxpermission.RxPermissions;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.StatusActivity;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.NotificationDialog;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.util.FilePaths;
import com.hikvision.minerva.c_ym_basiclib.util.ImageUtils;
import com.hikvision.minerva.c_ym_basiclib.util.SoundPlayer;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;
import com.hikvision.minerva.c_ym_basiclib.util.SystemUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 拍照
 */
public class PhotoActivity extends StatusActivity implements Camera.PictureCallback, ImageReader.OnImageAvailableListener, SurfaceHolder.Callback {
    /**
     * Maps each Surface.ROTATION_* display rotation to a degree offset that getJpegOrientation
     * adds in; it is filled once in the static block below.
     */
    private static final SparseIntArray orientations = new SparseIntArray();
    private RxPermissions rxPermissions;
    // 指定默认设备
    private int defaultFacing = CameraCharacteristics.LENS_FACING_FRONT;
    /**
     * Legacy camera handle, set by openCamera and reset to null by releaseLegacyCamera;
     * takePictureLegacy shows a toast and setFlashMode returns unchanged while it is null.
     */
    private Camera camera;
    @BindView(R.id.Rl_phone)
    RelativeLayout mRlPhone;
    @BindView(R.id.sf_photo_act_show)
    ResizeAbleSurfaceView mSfPhotoActShow;
    @BindView(R.id.tv_photo_act_name_and_back)
    TextView mTvPhotoActNameAndBack;
    @BindView(R.id.img_photo_act_switch)
    ImageView mImgPhotoActSwitch;
    @BindView(R.id.img_photo_act_flash)
    ImageView mImgPhotoActFlash;
    @BindView(R.id.img_photo_act_frame)
    ImageView mImgPhotoActFrame;
    @BindView(R.id.img_photo_act_take)
    ImageView mImgPhotoActTake;

    private SurfaceHolder surfaceHolder;
    /**
     * Shared by triggerAutoFocus, runPrecaptureSequence, resetFocusAfterCapture and processResult.
     * Its value picks the branch processResult runs for each capture result, moving from 1 to 4
     * directly or through 2 and 3 when precapture is needed. No branch handles 4, so results are
     * ignored until the reset sets it back to 0.
     */
    private int captureState = STATE_PREVIEW;
    private static final int STATE_PREVIEW = 0;
    private static final int STATE_WAITING_LOCK = 1;
    private static final int STATE_WAITING_PRECAPTURE = 2;
    private static final int STATE_WAITING_NON_PRECAPTURE = 3;
    private static final int STATE_PICTURE_TAKEN = 4;
    /**
     * Id of the camera2 device picked by openCamera2: the first id whose LENS_FACING matches.
     */
    private String cameraId;
    private CameraCaptureSession captureSession;
    private CameraDevice cameraDevice;
    private HandlerThread backgroundThread;
    /**
     * Camera2 device, session and ImageReader callbacks are given this handler; it is non-null
     * only between startBackgroundThread and stopBackgroundThread.
     */
    private Handler backgroundHandler;
    private ImageReader imageReader;
    /**
     * Sensor mounting angle in degrees, read in openCamera2 and added in getJpegOrientation.
     */
    private int sensorOrientation;
    /**
     * Class name of the activity opened after a photo is saved; readIntent rejects the launch when
     * it is empty.
     */
    private String toGoClassName;
    // jpeg图片质量
    private int jpegQuality = 80;
    // 默认后置摄像头
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Device models, matched against Build.MODEL ignoring case, for which releaseLegacyCamera
     * hides and reshows the preview view.
     */
    private static final String[] unsupportedModels = {"PBBM30"};
    // ImageReader最大图片数
    private int maxImages = 2;
    /**
     * Created in createCameraPreviewSession. The focus, precapture and reset steps set triggers on
     * it and submit one-shot captures built from it. triggerAutoFocus does nothing while it or
     * captureSession is null.
     */
    private CaptureRequest.Builder previewRequestBuilder;

    /**
     * Only full-screen mode is set here; nothing is injected.
     */
    @Override
    protected void injectDependencies() {
        // 全屏
        SystemUtils.setFullScreen(this);
    }

    /**
     * Creates the permission helper. It then requires the PHOTO_ACTIVITY_TOGO_CLASS extra and
     * throws IllegalArgumentException when isNotEmpty rejects it, so the screen cannot run without
     * a destination.
     */
    @Override
    protected void readIntent() {
        rxPermissions = new RxPermissions(this);
        toGoClassName = getIntent().getStringExtra("PHOTO_ACTIVITY_TOGO_CLASS");
        if (!isNotEmpty(toGoClassName)) {
            throw new IllegalArgumentException("Please set togo class");
        }
        this.getIntent()
                .getSerializableExtra("STUDENT_INFO");
    }

    /**
     * Registering this activity as surface callback is what later triggers camera opening in
     * surfaceCreated. toggleFlash(false) only sets the flash icon and shows no toast when flash is
     * unsupported. The title comes from the PHOTO_SHOW_TITLE extra, passed through nullToEmpty.
     */
    @Override
    protected void initViews() {
        surfaceHolder = mSfPhotoActShow.getHolder();
        surfaceHolder.addCallback(this);
        toggleFlash(false);
        mTvPhotoActNameAndBack.setText(StringUtils.nullToEmpty(getIntent().getStringExtra("PHOTO_SHOW_TITLE")));
    }

    /**
     * 获取设备型号
     */
    public static String getDeviceModel() {
        // Build.MODEL is the string compared against unsupportedModels by isUnsupportedModel.
        return Build.MODEL;
    }

    static {
        // 设置摄像的方向
        orientations.append(Surface.ROTATION_0, 90);
        // Example: ROTATION_90 gives 0, so with a sensor at 90 degrees getJpegOrientation yields
        // (0 + 90 + 270) % 360 = 0.
        orientations.append(Surface.ROTATION_90, 0);
        orientations.append(Surface.ROTATION_180, 270);
        orientations.append(Surface.ROTATION_270, 180);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_basiclib_activity_photo;
    }

    /**
     * 点击拍照
     */
    public void takePhoto() {
        // Camera2 starts with an autofocus trigger and finishes asynchronously in captureCallback;
        // the legacy path takes the picture right away.
        if (isCamera2Mode()) {
            triggerAutoFocus();
        } else {
            takePictureLegacy();
        }
    }

    /**
     * Receives the JPEG bytes from takePicture and stops the preview. It saves them in the face
     * directory under a millisecond timestamp name, then reuses the BUNDLE extra, or a new Bundle
     * when it is absent, to carry the result to toGoClassName before finishing.
     */
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        camera.stopPreview();
        Bundle bundle = getIntent()
                .getBundleExtra("BUNDLE");
        if (null == bundle) {
            bundle = new Bundle();
        }
        // 输出至文件
        String path = FilePaths.getFaceDir() + SystemUtils.getCurrentTimeMillis() +
                ".jpg";
        ImageUtils.saveBytesAsImage(data, path);
        // Keys for the destination: PHOTO is the saved path, the show-pattern flag is always true
        // here, and PHOTO_TAKE_TYPE is the Camera.CameraInfo facing constant (back 0, front 1).
        bundle.putString("PHOTO", path);
        bundle.putBoolean("PHOTO_IS_TAKE_PHOTO_AFTER_SHOW_PATTERN", true);
        bundle.putInt("PHOTO_TAKE_TYPE", cameraFacing);
        // 跳转到待绘制图片的下一个Activity
        ActivityLauncher.startActivityByName(this, toGoClassName, bundle);
        // Finishing after the launch means back navigation from the next screen skips this camera
        // screen.
        finish();
    }

    /**
     * Handles, by view id, the shutter, the flash button, the lens-switch button and the title,
     * which acts as back.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.img_photo_act_take) {
            takePhoto();
        } else if (i == R.id.img_photo_act_flash) {
            // 切换闪光灯
            toggleFlash(true);
        } else if (i == R.id.img_photo_act_switch) {
            // 翻转摄像头
            if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            } else if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
            }
            // The open camera is released first. requestCameraPermission then reopens it with the
            // new cameraFacing once the grant comes back. A facing value other than back or front
            // is left unchanged.
            releaseCamera();
            requestCameraPermission();
        } else if (i == R.id.tv_photo_act_name_and_back) {
            finish();
        }
    }

    // 切换闪光灯状态
    private void toggleFlash(boolean isNeedHandTip) {
        // Reads the current flash mode: "on" becomes off and any other mode becomes on, with the
        // icon following. isNeedHandTip is false from initViews, so the unsupported-flash toast
        // appears only after a tap.
        if (ImageUtils.supportsFlash(camera)) {
            if (camera.getParameters().getFlashMode().equals("on")) {
                setFlashMode(false);
                mImgPhotoActFlash.setImageResource(R.drawable.ym_bascilib_photo_flash_off);
            } else {
                setFlashMode(true);
                mImgPhotoActFlash.setImageResource(R.drawable.ym_bascilib_photo_flash_on);
            }
        } else if (isNeedHandTip) {
            ToastUtil.show(R.string.ym_basiclib_device_not_support);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opening waits for the surface because both camera paths attach the preview to it.
        requestCameraPermission();
    }

    /**
     * Requests camera and both storage permissions. A grant opens the camera for the current mode.
     * A denial that can still be explained shows a non-cancelable dialog to ask again or leave. A
     * permanent denial shows a dialog that opens a settings screen or leaves. It is also the
     * reopen path after a lens switch and on resume.
     */
    private void requestCameraPermission() {
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<PermissionResult>() {
                    @Override
                    public void accept(PermissionResult permissionResult) throws Exception {
                        handlePermission(permissionResult);
                    }

                    public void handlePermission(PermissionResult permissionResult) throws Exception {
                        if (permissionResult.granted) {
                            // Camera2 opens by defaultFacing, a CameraCharacteristics LENS_FACING
                            // value; the legacy path opens by cameraFacing, which the lens-switch
                            // button toggles.
                            if (isCamera2Mode()) {
                                openCamera2(defaultFacing);
                            } else {
                                openCamera(cameraFacing);
                            }
                        } else if (permissionResult.shouldShowRequestPermissionRationale) { // Denied case
                            new NotificationDialog.Builder(getActivity())
                                    .setCancelable(false)
                                    .setTitle(R.string.ym_basicres_prompt)
                                    .setMessage(R.string.ym_basicres_refuse_permission_prompt)
                                    .setPositiveButton(R.string.ym_basicres_grant, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Retry issues the whole request again, so its result
                                            // comes back through handlePermission.
                                            requestCameraPermission();
                                        }
                                    })
                                    .setNegativeButton(R.string.ym_basicres_refuse, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    })
                                    .create()
                                    .show();
                        } else { // Permanently denied case
                            // Unlike the dialog above, this one is cancelable.
                            new NotificationDialog.Builder(getActivity())
                                    .setTitle(R.string.ym_basicres_prompt)
                                    .setMessage(R.string.ym_basicres_refuse_permission_prompt)
                                    .setPositiveButton(R.string.ym_basicres_set, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            SystemUtils.openOverlayPermissionSettings(getContext());
                                        }
                                    })
                                    .setNegativeButton(R.string.ym_basicres_refuse, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    })
                                    .create()
                                    .show();
                        }
                    }
                });
    }

    /**
     * Runs from onPause and before a lens switch. On camera2 the device, session and reader are
     * closed before the background thread stops, so the handler still exists while they close.
     */
    private void releaseCamera() {
        if (isCamera2Mode()) {
            closeCamera2();
            stopBackgroundThread();
        } else {
            releaseLegacyCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (!isCamera2Mode()) {
            if (holder.getSurface() == null) {
                return;
            }
            if (camera != null) {
                camera.stopPreview();
                try {
                    camera.setPreviewDisplay(holder);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                camera.startPreview();
            }
        }
    }

    /**
     * Returns false, so each isCamera2Mode branch takes the legacy Camera path; the camera2 fields
     * and callbacks are reached only when this returns true.
     */
    private boolean isCamera2Mode() {
        return false;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onImageAvailable(ImageReader reader) {
    }

    /**
     * Starts the camera2 state machine: it sets AF_TRIGGER_START, moves to WAITING_LOCK and sends
     * one capture, whose results processResult handles on backgroundHandler.
     */
    private void triggerAutoFocus() {
        if (previewRequestBuilder != null && captureSession != null) {
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
            try {
                captureState = STATE_WAITING_LOCK;
                captureSession.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private void takePictureLegacy() {
        if (camera != null) {
            // takePicture needs a running preview, and onPictureTaken stops it. The shutter takes
            // no second tap while the picture is taken; the screen finishes once it is saved.
            mImgPhotoActTake.setEnabled(false);
            camera.startPreview();
            // Three-argument takePicture: the shutter callback plays a sound, no raw callback is
            // given, and this activity receives the JPEG in onPictureTaken.
            camera.takePicture(new Camera.ShutterCallback() {
                @Override
                public void onShutter() {
                    SoundPlayer.getInstance(getActivity()).play(1);
                }
            }, null, this);
        } else {
            showToast(R.string.ym_basiclib_camera_init_fail_prompt);
        }
    }

    /**
     * Camera.open throws RuntimeException when the camera cannot be opened, caught below as an
     * open failure. Parameters are configured before the preview display is attached and started.
     */
    private void openCamera(int cameraFacing) {
        try {
            camera = Camera.open(cameraFacing);
            if (camera != null) {
                configureLegacyParameters();
                try {
                    camera.setPreviewDisplay(mSfPhotoActShow.getHolder());
                    camera.startPreview();
                } catch (IOException e) {
                    showToast(R.string.ym_basiclib_device_not_support);
                }
            } else {
                showToast(R.string.ym_basiclib_device_not_support);
            }
        } catch (RuntimeException ex) {
            showToast(R.string.ym_basiclib_camera_open_fail);
        }
    }

    /**
     * 相机配置
     */
    private void configureLegacyParameters() {
        // Needs an open camera and a laid-out container, since the preview size is chosen from
        // mRlPhone's width and height.
        Camera.Parameters parameters = camera.getParameters();
        // set expected camera size
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        for (int i = 0; i < previewSizes.size(); i++) {
            previewSizes.get(i);
        }
        // chooseSize returns a portrait size with width no larger than height, so the two are
        // swapped back for setPreviewSize. Example: a 1920x1080 size comes back as 1080x1920 and
        // is set as 1920x1080 again.
        Camera.Size expectedPreviewSize = chooseSize(previewSizes, mRlPhone.getWidth(), mRlPhone.getHeight());
        parameters.setPreviewSize(expectedPreviewSize.height, expectedPreviewSize.width);

        // configure preview surface
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            // Back facing uses the portrait size as the view size. Front facing fits the container
            // width and scales the height by the size's ratio with integer division: a container
            // 1080 wide and a 720x1280 size give 1080 * 1280 / 720 = 1920.
            mSfPhotoActShow.setDimensions(expectedPreviewSize.width, expectedPreviewSize.height);
        } else {
            mSfPhotoActShow.setDimensions(mRlPhone.getWidth(), mRlPhone.getWidth() * expectedPreviewSize.height / expectedPreviewSize.width);

        }

        // Rotates only the preview by 90 degrees for portrait; the saved JPEG's rotation is set
        // separately by setRotation below.
        camera.setDisplayOrientation(90);

        // set expected picture size
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        // The picture size is picked by ImageUtils.chooseCameraSize using the surface view's
        // width-to-height ratio.
        Camera.Size expectedPictureSize = ImageUtils.chooseCameraSize(pictureSizes, (float) mSfPhotoActShow.getWidth() / mSfPhotoActShow.getHeight());
        parameters.setPictureSize(expectedPictureSize.width, expectedPictureSize.height);

        // Surface.ROTATION_* values run from 0 to 3, so multiplying by 90 gives 0, 90, 180 or 270
        // degrees.
        parameters.setRotation(getWindow().getWindowManager().getDefaultDisplay().getRotation() * 90);
        parameters.setPictureFormat(ImageFormat.JPEG);
        parameters.setJpegQuality(jpegQuality);
        parameters.setJpegThumbnailQuality(jpegQuality);
        // None of the changes above take effect until they are applied here.
        camera.setParameters(parameters);
    }


    /**
     * Writes FLASH_MODE_ON or FLASH_MODE_OFF into the camera parameters and attaches the preview
     * display again; it does nothing while camera is null.
     */
    private void setFlashMode(boolean enableFlash) {
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            String flashMode = params.getFlashMode();
            if (enableFlash) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
            } else {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            camera.setParameters(params);
            try {
                camera.setPreviewDisplay(mSfPhotoActShow.getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks the first camera id whose LENS_FACING equals lensFacing. It creates a JPEG ImageReader
     * at the largest output size, stores the sensor orientation and opens the device
     * asynchronously, after which cameraStateCallback continues. With no camera ids it shows a
     * toast; with no matching lens, or on CameraAccessException, nothing happens.
     */
    private void openCamera2(int lensFacing) {
        CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager != null) {
            try {
                String[] cameraIdList = cameraManager.getCameraIdList();
                if (cameraIdList.length <= 0) {
                    showToast(R.string.ym_basiclib_device_not_support);
                    return;
                }
                for (String cameraId : cameraIdList) {
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                    Integer cameraDirection = characteristics.get(CameraCharacteristics.LENS_FACING);
                    if (cameraDirection != null && cameraDirection == lensFacing) {
                        this.cameraId = cameraId;
                        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                        // SizeComparator compares pixel area, so 4000x3000 beats 4032x2268
                        // (12,000,000 against 9,144,576).
                        Size largest = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)), new SizeComparator());
                        imageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(), ImageFormat.JPEG, maxImages);
                        imageReader.setOnImageAvailableListener(this, backgroundHandler);
                        // find the orientation of the sensor
                        sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                        // Returning after the first match means only one device is opened.
                        cameraManager.openCamera(this.cameraId, cameraStateCallback, backgroundHandler);
                        return;
                    }
                }
            } catch (CameraAccessException ex) {
                //Do nothing
            }
        }
    }

    /**
     * onOpened stores the device and builds the preview session. On disconnect or error the device
     * is closed and the field cleared, so closeCamera2 and captureStillPicture treat it as gone.
     */
    private CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice cameraDevice) {
            PhotoActivity.this.cameraDevice = cameraDevice;
            try {
                createCameraPreviewSession();
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            cameraDevice.close();
            PhotoActivity.this.cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice cameraDevice, int error) {
            cameraDevice.close();
            PhotoActivity.this.cameraDevice = null;
        }
    };

    /**
     * 屏幕适配
     */
    private Camera.Size chooseSize(List<Camera.Size> sizes, int w, int h) {
        // The first pass keeps sizes whose width/height ratio is within 0.1 of w/h and picks the
        // one whose height is closest to h. If none qualify, the second pass picks the closest
        // height and ignores the ratio. Example: w=1080 and h=1920 give a target of 0.5625, so
        // 1920x1080 (ratio 1.78) is skipped in the first pass and competes only in the second.
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) w / h;
        // A null list returns null before either pass.
        if (sizes == null) {
            return null;
        }
        Camera.Size optimalSize = null;

        // Try to find an size match aspect ratio and size
        double minDiffOfRatio = Double.MAX_VALUE;
        double minDiffOfHeight = Double.MAX_VALUE;
        for (Camera.Size currentSize : sizes) {
            double ratio = (double) currentSize.width / currentSize.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
                continue;
            if (Math.abs(currentSize.height - h) < minDiffOfHeight) {
                optimalSize = currentSize;
                minDiffOfHeight = Math.abs(currentSize.height - h);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            for (Camera.Size currentSize : sizes) {
                if (Math.abs(currentSize.height - h) < minDiffOfRatio) {
                    optimalSize = currentSize;
                    minDiffOfRatio = Math.abs(currentSize.height - h);
                }
            }
        }
        // The chosen Camera.Size object is changed in place so that width is the shorter side;
        // 1920x1080 becomes 1080x1920.
        if (optimalSize.width >= optimalSize.height) {
            int tempWidth = optimalSize.width;
            int tempHeight = optimalSize.height;
            // 横竖屏替换
            optimalSize.width = tempHeight;
            optimalSize.height = tempWidth;
        }
        return optimalSize;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isCamera2Mode()) {
            startBackgroundThread();
        }
        if (mSfPhotoActShow.isActivated()) {
            requestCameraPermission();
        }
    }

    /**
     * The handler is bound to the new thread's looper, so camera2 callbacks given
     * backgroundHandler run off the main thread.
     */
    private void startBackgroundThread() {
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        // quitSafely lets already-queued messages run, and join waits for the thread to end before
        // the fields are cleared; if the wait is interrupted, both fields stay set.
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
            backgroundThread = null;
            backgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    /**
     * Detaches the preview, takes the lock back and releases the camera. For models matched by
     * isUnsupportedModel, the preview view is set GONE and then VISIBLE right after.
     */
    private void releaseLegacyCamera() {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(null);
                camera.lock();
                camera.release();
                camera = null;
                if (isUnsupportedModel(getDeviceModel())) {
                    mSfPhotoActShow.setVisibility(View.GONE);
                    mSfPhotoActShow.setVisibility(View.VISIBLE);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否在机型列表中
     */
    private boolean isUnsupportedModel(String modal) {
        // Case-insensitive linear search; a null model gives false, since equalsIgnoreCase(null)
        // returns false.
        for (int i = 0; i < unsupportedModels.length; i++) {
            if (unsupportedModels[i].equalsIgnoreCase(modal)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Closes and clears device, session and reader, each behind its own null check, so a second
     * call or a call with nothing open does nothing.
     */
    public void closeCamera2() {
        if (null != cameraDevice) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (null != captureSession) {
            captureSession.close();
            captureSession = null;
        }
        if (null != imageReader) {
            imageReader.close();
            imageReader = null;
        }
    }

    /**
     * Runs when focus is locked but exposure has not converged. It sends one capture with
     * AE_PRECAPTURE_TRIGGER_START, after which processResult waits for AE to enter and then leave
     * PRECAPTURE.
     */
    private void runPrecaptureSequence() {
        try {
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
            captureState = STATE_WAITING_PRECAPTURE;
            captureSession.capture(previewRequestBuilder.build(), captureCallback,
                    backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a still request that targets only the ImageReader, with continuous-picture AF and a
     * JPEG orientation from the display rotation. It submits the request, then stops the repeating
     * preview and aborts in-flight captures. When the still completes, resetFocusAfterCapture
     * restarts the preview. Returns without capturing when the device or session is gone.
     */
    private void captureStillPicture() throws CameraAccessException {
        if (null == cameraDevice || captureSession == null) {
            return;
        }
        CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
        captureBuilder.addTarget(imageReader.getSurface());
        captureBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        int rotation = getWindow().getWindowManager().getDefaultDisplay().getRotation();
        captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, getJpegOrientation(rotation));
        CameraCaptureSession.CaptureCallback CaptureCallback = new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request,
                                           TotalCaptureResult result) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                    }
                });
                resetFocusAfterCapture();
            }
        };
        captureSession.capture(captureBuilder.build(), CaptureCallback, backgroundHandler);
        captureSession.stopRepeating();
        captureSession.abortCaptures();
    }

    /**
     * Example: ROTATION_0 maps to 90, so a sensor at 270 degrees gives (90 + 270 + 270) % 360 =
     * 270; the modulo keeps the result in 0..359.
     */
    private int getJpegOrientation(int rotation) {
        return (orientations.get(rotation) + sensorOrientation + 270) % 360;
    }

    /**
     * Preview requests target only the preview surface. The session is still created with the
     * ImageReader surface too, because a camera2 session can only send to surfaces declared when
     * it is configured. onConfigured drops the session if the device was closed in the meantime.
     */
    private void createCameraPreviewSession() throws CameraAccessException {
        previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        Surface previewSurface = surfaceHolder.getSurface();
        previewRequestBuilder.addTarget(previewSurface);
        cameraDevice.createCaptureSession(Arrays.asList(previewSurface, imageReader.getSurface()),
                new CameraCaptureSession.StateCallback() {
                    @Override
                    public void onConfigured(CameraCaptureSession cameraCaptureSession) {
                        if (cameraDevice == null) {
                            return;
                        }
                        captureSession = cameraCaptureSession;
                        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                                CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                        // Built before any trigger is set on the builder, so it is a plain
                        // continuous-AF preview that resetFocusAfterCapture can reuse.
                        previewRequest = previewRequestBuilder.build();
                        try {
                            captureSession.setRepeatingRequest(previewRequest,
                                    captureCallback, backgroundHandler);
                        } catch (CameraAccessException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {

                    }
                }, null);
    }

    /**
     * Kept so resetFocusAfterCapture can restart the same repeating preview.
     */
    private CaptureRequest previewRequest;
    /**
     * Serves the preview, focus, precapture and reset captures; every partial and final result
     * goes through processResult.
     */
    private CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        // PREVIEW and PICTURE_TAKEN results are ignored. While waiting for the lock, a missing AF
        // state takes the still at once. A locked AF, focused or not, takes the still when AE is
        // converged or absent and runs precapture otherwise. Any other AF state keeps waiting.
        private void processResult(CaptureResult partialResult) throws CameraAccessException {
            switch (captureState) {
                case STATE_PREVIEW:

                    break;
                case STATE_WAITING_LOCK:
                    Integer afState = partialResult.get(CaptureResult.CONTROL_AF_STATE);
                    if (afState == null) {
                        Logger.d("STATE_WAITING_LOCK111");
                        captureStillPicture();
                    } else if (afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                            || afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
                        Integer aeState = partialResult.get(CaptureResult.CONTROL_AE_STATE);
                        if (aeState == null ||
                                aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                            captureState = STATE_PICTURE_TAKEN;
                            Logger.d("STATE_WAITING_LOCK222");
                            captureStillPicture();
                        } else {
                            runPrecaptureSequence();
                        }
                    }
                    break;
                case STATE_WAITING_PRECAPTURE:
                    // Waits for AE to report PRECAPTURE or FLASH_REQUIRED, or no AE state, before
                    // watching for precapture to end.
                    Integer aeState = partialResult.get(CaptureResult.CONTROL_AE_STATE);
                    if (aeState == null ||
                            aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE ||
                            aeState == CaptureRequest.CONTROL_AE_STATE_FLASH_REQUIRED) {
                        captureState = STATE_WAITING_NON_PRECAPTURE;
                    }
                    break;
                case STATE_WAITING_NON_PRECAPTURE:
                    // Takes the still once AE is no longer in PRECAPTURE; moving to PICTURE_TAKEN
                    // first keeps later results from starting a second capture.
                    Integer aeState1 = partialResult.get(CaptureResult.CONTROL_AE_STATE);
                    if (aeState1 == null || aeState1 != CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                        captureState = STATE_PICTURE_TAKEN;
                        captureStillPicture();
                    }
                    break;
            }
        }

        @Override
        public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
            try {
                processResult(partialResult);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            try {
                processResult(result);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sends one AF_TRIGGER_CANCEL capture to release the focus lock. It then sets the state back
     * to preview and restarts the repeating previewRequest.
     */
    private void resetFocusAfterCapture() {
        try {
            // After this, the camera will go back to the normal state of preview.
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
            captureSession.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler);
            captureState = STATE_PREVIEW;
            captureSession.setRepeatingRequest(previewRequest, captureCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Orders sizes by pixel area; openCamera2 uses it with Collections.max.
     */
    private class SizeComparator implements Comparator<Size> {

        @Override
        public int compare(Size lhs, Size rhs) {
            // We cast here to ensure the multiplications won't overflow
            return Long.signum((long) lhs.getWidth() * lhs.getHeight() -
                    (long) rhs.getWidth() * rhs.getHeight());
        }
    }
}
