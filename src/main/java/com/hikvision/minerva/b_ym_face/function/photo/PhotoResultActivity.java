/*
 * Shows a photo for one student and lets the user either retake it or submit it as the student's
 * face. The PHOTO_IS_TAKE_PHOTO_AFTER_SHOW_PATTERN flag picks one of two modes. After a photo is
 * taken, the page loads the file at PHOTO, rotated according to the take type, and offers retake
 * or confirm. Otherwise it shows the stored picture from PHOTO_PIC_URL with the last update time
 * and offers to enter a new photo. initData reads top-level intent extras, while onNewIntent reads
 * the same keys from the BUNDLE extra; confirming hands the bytes to the presenter, which reports
 * back through showResult.
 */
package com.hikvision.minerva.b_ym_face.function.photo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_face.base.FaceMVPActivity;
import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.image.ImageLoader;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.photo.PhotoActivity;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.util.ImageUtils;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;
import com.hikvision.minerva.c_ym_basiclib.util.SystemUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * 拍照结果页面
 */

public class PhotoResultActivity extends FaceMVPActivity<PhotoResultPresenter>
        implements PhotoResultContract.PhotoResultView {
    
    /**
     * Decides both the button labels and what each tap does; it is set in initData and set again
     * in onNewIntent.
     */
    private boolean takePhotoAfterShow;
    
    /**
     * Rotated image bytes loaded in after-show mode; the field stays null in the other mode and is
     * replaced by a compressed copy before upload when the file is large.
     */
    private byte[] photoData;
    
    /**
     * Assigned by the view binding; these three views must be bound before initData or onNewIntent
     * write to them.
     */
    ImageView mImgPhotoResultActResult;
    TextView mTvPhotoResultActAgainTake;
    TextView mTvPhotoResultActResultChoose;
    
    private String photoPath;
    /**
     * Both entry points throw when the STUDENT_INFO extra is absent or of another type, because a
     * null extra also fails the instanceof check.
     */
    private StudentResponseBodyRow studentInfo;
    
    
    @Override
    protected void initWindow() {
        SystemUtils.setFullScreen(this);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.ym_basiclib_activity_photo_result;
    }
    
    @Override
    protected void initComponent() {
        buildComponent().inject(this);
    }
    
    @Override
    protected void initData() {
        Intent intent = getIntent();
        photoPath = intent.getStringExtra("PHOTO");
        Serializable extraInfo = getIntent().getSerializableExtra("STUDENT_INFO");
        if (extraInfo instanceof StudentResponseBodyRow) {
            studentInfo = (StudentResponseBodyRow) extraInfo;
        }
        else {
            throw new IllegalArgumentException("studentInfo is not empty!");
        }
        
        takePhotoAfterShow = intent.getBooleanExtra("PHOTO_IS_TAKE_PHOTO_AFTER_SHOW_PATTERN",
                false);
        // The take type defaults to 1; type 1 is rotated by -90 degrees and any other value by 90.
        int intExtra = intent.getIntExtra("PHOTO_TAKE_TYPE", 1);
        String picUrl = "";
        if (takePhotoAfterShow) {
            //接着拍照模式
            mTvPhotoResultActAgainTake.setText(R.string.ym_basiclib_take_photo_again);
            mTvPhotoResultActResultChoose.setText(R.string.ym_basiclib_photo_result_choose);
            
            if (isNotEmpty(photoPath)) {
                //需要判断一下拍照的方向
                if (intExtra == 1) {
                    photoData = ImageUtils.loadRotatedBytes(-90, photoPath);
                }
                else {
                    photoData = ImageUtils.loadRotatedBytes(90, photoPath);
                }
                ImageLoader.with(getContext())
                        .bytes(photoData)
                        .placeholder(R.drawable.ym_basicres_default_large_header)
                        .error(R.drawable.ym_basicres_default_large_header)
                        .into(mImgPhotoResultActResult);
            }
            else {
                mImgPhotoResultActResult.setImageResource(R.drawable.ym_basicres_default_large_header);
            }
        }
        else {
            // Outside after-show mode the retake label shows the student's last update time,
            // passed through safeString before display.
            mTvPhotoResultActAgainTake.setText(StringUtils.safeString
                    (SystemUtils.formatDateTime(studentInfo.getUpdateTime())));
            mTvPhotoResultActResultChoose.setText(R.string.ym_basiclib_photo_again_entry);
            picUrl = getIntent().getStringExtra("PHOTO_PIC_URL");
            ImageLoader.with(getContext())
                    .url(picUrl)
                    .placeholder(R.drawable.ym_basicres_default_large_header)
                    .error(R.drawable.ym_basicres_default_large_header)
                    .into(mImgPhotoResultActResult);
            
        }
        
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes this intent the one whose BUNDLE onClick forwards to the camera.
        setIntent(intent);
        // Here every value comes from the BUNDLE extra rather than from top-level extras as in
        // initData, so a launcher reusing this page must nest the values there.
        Bundle extras = intent.getBundleExtra("BUNDLE");
        photoPath = extras.getString("PHOTO");
        Serializable extraInfo = extras.getSerializable("STUDENT_INFO");
        if (extraInfo instanceof StudentResponseBodyRow) {
            studentInfo = (StudentResponseBodyRow) extraInfo;
        }
        else {
            throw new IllegalArgumentException("studentInfo is not empty!");
        }
        
        takePhotoAfterShow = extras.getBoolean("PHOTO_IS_TAKE_PHOTO_AFTER_SHOW_PATTERN",
                false);
        int intExtra = extras.getInt("PHOTO_TAKE_TYPE", 1);
        String picUrl;
        if (takePhotoAfterShow) {
            //接着拍照模式
            mTvPhotoResultActAgainTake.setText(R.string.ym_basiclib_take_photo_again);
            mTvPhotoResultActResultChoose.setText(R.string.ym_basiclib_photo_result_choose);
            
            if (isNotEmpty(photoPath)) {
                //需要判断一下拍照的方向
                if (intExtra == 1) {
                    photoData = ImageUtils.loadRotatedBytes(-90, photoPath);
                }
                else {
                    photoData = ImageUtils.loadRotatedBytes(90, photoPath);
                }
                ImageLoader.with(getContext())
                        .bytes(photoData)
                        .placeholder(R.drawable.ym_basicres_default_large_header)
                        .error(R.drawable.ym_basicres_default_large_header)
                        .into(mImgPhotoResultActResult);
            }
            else {
                mImgPhotoResultActResult.setImageResource(R.drawable.ym_basicres_default_large_header);
            }
        }
        else {
            mTvPhotoResultActAgainTake.setText(StringUtils.safeString
                    (SystemUtils.formatDateTime(studentInfo.getUpdateTime())));
            mTvPhotoResultActResultChoose.setText(R.string.ym_basiclib_photo_again_entry);
            picUrl = extras.getString("PHOTO_PIC_URL");
            ImageLoader.with(getContext())
                    .url(picUrl)
                    .placeholder(R.drawable.ym_basicres_default_large_header)
                    .error(R.drawable.ym_basicres_default_large_header)
                    .into(mImgPhotoResultActResult);
            
        }
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The BUNDLE extra of the current intent is forwarded unchanged to PhotoActivity.
        Intent intent = getIntent();
        Bundle bundleExtra = intent.getBundleExtra("BUNDLE");
        if (id == R.id.tv_photo_result_act_again_take) {
            // Retake acts only in after-show mode; in the other mode this label shows the update
            // time, and tapping it does nothing.
            if (takePhotoAfterShow) {
                //接着拍照模式，跳转拍照界面
                ActivityLauncher.startActivityWithBundle(this, PhotoActivity.class,
                        bundleExtra);
            }
            
            
        }
        else if (id == R.id.tv_photo_result_act_result_choose) {
            // Outside after-show mode this button means new entry and opens the camera; in
            // after-show mode it submits the shown photo.
            if (!takePhotoAfterShow) {
                //进行拍照
                ActivityLauncher.startActivityWithBundle(this, PhotoActivity.class,
                        bundleExtra);
            }
            else {
                //需要判断path是否存在，如果存在去生成文件，
                File photoFile = new File(photoPath);
    
                // A missing file ends the tap with no upload and no message.
                if (photoFile.exists()) {
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(photoFile);
                        // available() on the freshly opened stream serves as the file size; the
                        // log prints it in kilobytes by integer division, e.g. 300000 bytes logs
                        // 292.
                        int available = fis.available();
                        Log.d("byte拍摄图片",available/1024+"");
                        //进行一开始保存的重新压缩的bytes处理
                        if (photoData != null) {
                            //只有大于150000字节的图片才进行压缩
                            if (available > 150000) {
                                byte[] bytes = ImageUtils.compressToSizeLimit(ImageUtils
                                        .bytesToBitmap(photoData));
                                photoData = bytes;
                            }
        
                            //进行人脸的重新提交
                            presenter.uploadFace(photoData, studentInfo.getStudentId(),
                                    studentInfo.getStudentNumber());
                        }
                        else {
                            // photoData is null when the photo was never loaded, so nothing is
                            // sent.
                            showToast(R.string.ym_basicres_pic_data_empty_prompt);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (fis != null) {
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    
                }
            }
        }
        else if (id == R.id.img_photo_result_act_back) {
            finish();
        }
    }
    
    /**
     * On success a fixed toast is shown and the page closes; on failure it stays open and shows
     * the presenter's message, so the user can try again.
     */
    @Override
    public void showResult(final boolean isSuccess, final String msg) {
        //判断上传人脸是否成功
        if (isSuccess) {
            showSuccessToast("人脸采集成功");
            finish();
        } else {
            //上传人脸失败
            showErrorToast(msg);
        }
    }
}
