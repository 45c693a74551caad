/*
 * Shows the user's account details and lets them replace the profile photo. Details come from the
 * PERSONAL_INFO extra when it holds a PersonalResponseBody, otherwise from the presenter. Tapping
 * the photo, name, update text or root view opens a bottom sheet; picking an option first requests
 * storage and camera permission, then opens the image picker or the camera writing to a file.
 * onActivityResult turns the image into a file Uri for the presenter's upload, whose callbacks
 * refresh the header image and record the new URL, which is handed back to the calling screen on
 * back navigation.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.accountinfo;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.base.BasicMVPActivity;
import com.hikvision.minerva.b_ym_basicfun.function.personal.PersonalContract;
import com.hikvision.minerva.b_ym_basicfun.function.personal.PersonalPresenterImpl;
import com.hikvision.minerva.b_ym_basicfun.function.personal.bean.response.PersonalResponseBody;
import com.hikvision.minerva.c_ym_basiclib.image.ImageLoader;
import com.hikvision.minerva.c_ym_basiclib.rxpermission.PermissionResult;
import com.hikvision.minerva.c_ym_basiclib.rxpermission.RxPermissions;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.NotificationDialog;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibCircleImageView;
import com.hikvision.minerva.c_ym_basiclib.util.FilePaths;
import com.hikvision.minerva.c_ym_basiclib.util.ImageUtils;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;
import com.hikvision.minerva.c_ym_basiclib.util.SystemUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.Serializable;

public class AccountInfoActivity extends BasicMVPActivity<PersonalPresenterImpl> implements PersonalContract.PersonalView {
    YmBasiclibCircleImageView mImgBasicfunAccountinfoActHeader;
    TextView mTvBasicfunAccountinfoActName;
    TextView mTvBasicfunAccountinfoActUpdate;
    TextView mTvBasicfunAccountinfoActUsernameTitle;
    TextView mTvBasicfunAccountinfoActUsername;
    TextView mTvBasicfunAccountinfoActOtherInfoTitle;
    TextView mTvBasicfunAccountinfoActPhoneTitle;
    TextView mTvBasicfunAccountinfoActPhone;
    TextView mTvBasicfunAccountinfoActRemarkTitle;
    TextView mTvBasicfunAccountinfoActRemark;

    /**
     * Distinct request codes let onActivityResult tell a camera result from a picker result.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 146;
    private static final int PICK_PHOTO_REQUEST_CODE = 147;

    /**
     * Rebuilt on every qualifying tap; dismissed before permissions are asked.
     */
    private DialogPlus photoDialog;

    /**
     * Set together by takePhoto just before the camera starts and checked when its result arrives.
     */
    private String photoPath;
    private Uri photoUri;
    private RxPermissions rxPermissions;
    /**
     * The running permission request; disposed when its first result is handled.
     */
    private Disposable permissionDisposable;
    /**
     * Photo URL reported by the presenter during this visit; when non-empty it is returned to the
     * caller on back.
     */
    private String headerUrl;

    @Override
    protected void initPermissions() {
        super.initPermissions();
        // Each permission request goes through this instance.
        rxPermissions = new RxPermissions(this);
    }

    @Override
    protected void initComponent() {
        createActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Any other extra type, or none, falls back to a server load.
        Serializable info = getIntent().getSerializableExtra("PERSONAL_INFO");
        if (info instanceof PersonalResponseBody) {
            showPersonalInfo((PersonalResponseBody) info);
        } else {
            presenter.loadPersonalInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_basicfun_accountinfo_act;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Four views open the same photo sheet; the root layout id is among them, so a tap on the
        // root layout does too.
        if (id == R.id.tv_basicfun_accountinfo_act_update
                || id == R.id.img_basicfun_accountinfo_act_header
                || id == R.id.tv_basicfun_accountinfo_act_name
                || id == R.id.constraintlayout_rootview) {
            // One click listener serves all sheet options; they are told apart by view id once
            // permission is granted.
            photoDialog = DialogPlus.newDialog(this)
                    .setContentHolder(new ViewHolder(R.layout.ym_leave_dialog_photo))
                    .setCancelable(true)
                    .setGravity(Gravity.BOTTOM)
                    .setOnClickListener(this::onPhotoDialogClick)
                    .create();
            photoDialog.show();
        }

    }

    private void onPhotoDialogClick(DialogPlus dialog, View view) {
        // The sheet closes before the permission prompt, whatever option was tapped, cancel
        // included.
        dismissPhotoDialog();
        requestPhotoPermission(view);
    }

    private void requestPhotoPermission(View view) {
        // All three permissions are requested together, and the tapped option view rides along so
        // the right action runs afterwards.
        permissionDisposable = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(permissionResult -> onPermissionResult(view, permissionResult));
    }

    private void onPermissionResult(View view, PermissionResult permissionResult) throws Exception {
        // Disposing on the first result stops further results of this request reaching the
        // handler.
        if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
        }
        // Granted: act on the tapped option; the cancel option does nothing more.
        if (permissionResult.granted) {
            int id = view.getId();
            if (id == R.id.tv_leave_dialog_photo_album) {
                //选择相册
                SystemUtils.pickImage(getActivity(), PICK_PHOTO_REQUEST_CODE);
            } else if (id == R.id.tv_leave_dialog_photo_take) {
                //拍照
                takePhoto();
            } else if (id == R.id.tv_leave_dialog_photo_cancel) {
                //取消
            }
        } else if (permissionResult.shouldShowRequestPermissionRationale) {//用户拒绝了授权但没有选择“不再提示”
            // Denied but still askable: a non-cancelable prompt whose grant button repeats the
            // request for the same option and whose refuse button just closes it.
            new NotificationDialog.Builder(getContext())
                    .setCancelable(false)
                    .setTitle(com.hikvision.minerva.b_ym_video.R.string.ym_basicres_prompt)
                    .setMessage(com.hikvision.minerva.b_ym_video.R.string.ym_basicres_refuse_permission_prompt)
                    .setPositiveButton(com.hikvision.minerva.b_ym_video.R.string.ym_basicres_grant, (dialog, which) -> retryPermissionRequest(view, dialog, which))
                    .setNegativeButton(com.hikvision.minerva.b_ym_video.R.string.ym_basicres_refuse, AccountInfoActivity::dismissDialog)
                    .create()
                    .show();
        } else {//用户拒绝了授权并且选择了“不再提示”
            // Denied with no further prompts allowed: offer a settings button instead of retrying,
            // since asking again would not show the system dialog.
            new NotificationDialog.Builder(getContext())
                    .setTitle(com.hikvision.minerva.b_ym_video.R.string.ym_basicres_prompt)
                    .setMessage(com.hikvision.minerva.b_ym_video.R.string.ym_basicres_refuse_permission_prompt)
                    .setPositiveButton(com.hikvision.minerva.b_ym_video.R.string.ym_basicres_set, this::openAppSettings)
                    .setNegativeButton(com.hikvision.minerva.b_ym_video.R.string.ym_basicres_refuse, AccountInfoActivity::dismissPrompt)
                    .create()
                    .show();
        }
    }

    /**
     * Retries with the original option view, so a later grant still opens the album or camera as
     * chosen.
     */
    private void retryPermissionRequest(View view, DialogInterface dialog, int which) {
        requestPhotoPermission(view);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Closes the prompt, then opens the settings page through
     * SystemUtils.openOverlayPermissionSettings.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        dialog.dismiss();
        SystemUtils.openOverlayPermissionSettings(getActivity());
    }

    private static void dismissPrompt(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Without mounted external storage no file is made and the camera is not started, with no
     * message; an exception anywhere shows the failure toast.
     */
    private void takePhoto() {
        try {
            //调用系统相机的Intent
            Intent takePictureIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            String state = Environment.getExternalStorageState();
            String path = FilePaths.getPersonalDir();
            File imageFile = null;
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File fPath = new File(path);
                if (!fPath.exists()) {
                    fPath.mkdirs();
                }
                // File name is the current time in milliseconds plus .JPEG, so a time of 12345
                // gives path + "/12345.JPEG"; the directory is created first if missing.
                String ymd = String.valueOf(SystemUtils.getCurrentTimeMillis());
                String imagePath = ymd + ".JPEG";
                photoPath = path + "/" + imagePath;
                imageFile = new File(photoPath);
            }
            if (imageFile != null) {
                // The camera writes straight to this file Uri; photoUri and photoPath let
                // onActivityResult find it.
                photoUri = Uri.fromFile(imageFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(takePictureIntent, TAKE_PHOTO_REQUEST_CODE);
            }
        } catch (Exception e) {
            showToast(R.string.ym_basicfun_photo_fail_prompt);
        }
    }

    /**
     * No cropping happens here; the Uri goes straight to the presenter's upload.
     */
    private void cropImage(Uri uri) {
        presenter.uploadHeader(uri);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case TAKE_PHOTO_REQUEST_CODE:
                // Needs both values from takePhoto; the captured file is overwritten by a
                // compressed copy, source and destination being the same path, before the upload.
                if (photoUri != null && isNotEmpty(photoPath)) {
                    String imagePath = photoUri.getPath();
                    ImageUtils.saveCompressedImage(imagePath, imagePath, 500);
                    cropImage(photoUri);
                }
                break;
            case PICK_PHOTO_REQUEST_CODE:
                // The picked image's path comes from the returned intent and is rewrapped as a
                // file Uri for the upload.
                String path = SystemUtils.getFilePathFromIntent(data, getContext());
                cropImage(Uri.fromFile(new File(path)));
                break;
            default:
                break;
        }
    }

    private void dismissPhotoDialog() {
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
    }

    @Override
    public void showPersonalInfo(PersonalResponseBody responseBody) {
        // nullToEmpty makes missing fields show as blank text.
        mTvBasicfunAccountinfoActName.setText(StringUtils.nullToEmpty(responseBody.getName()));
        mTvBasicfunAccountinfoActPhone.setText(StringUtils.nullToEmpty(responseBody.getPhone()));
        mTvBasicfunAccountinfoActRemark.setText(StringUtils.nullToEmpty(responseBody.getDescription()));
        mTvBasicfunAccountinfoActUsername.setText(StringUtils.nullToEmpty(responseBody.getUserName()));
        // The default header drawable covers both loading and failure; a SimpleTarget sets the
        // result on the circle view directly.
        ImageLoader.with(getContext())
                .url(responseBody.getPhotoUrl())
                .placeholder(R.drawable.ym_basicfun_personal_default_header)
                .error(R.drawable.ym_basicfun_personal_default_header)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mImgBasicfunAccountinfoActHeader.setImageDrawable(resource);
                    }
                });
    }

    @Override
    public void showUpdateResult(boolean success, String url) {
        // Failure adds nothing here; the presenter has already hidden the loading view.
        if (success) {
            showMessage(R.string.ym_basicres_update_success);
            ImageLoader.with(getContext())
                    .url(url)
                    .placeholder(R.drawable.ym_basicfun_personal_default_header)
                    .error(R.drawable.ym_basicfun_personal_default_header)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            mImgBasicfunAccountinfoActHeader.setImageDrawable(resource);
                        }
                    });
        }
    }

    @Override
    public void setHeaderUrl(String url) {
        // Remembered only for the result sent back on navigation.
        this.headerUrl = url;
    }

    @Override
    public void onNavigationBackClick(View view) {
        // Only after an upload reported a URL is result code 132 with the HEADER_PIC_URL extra
        // set, and it is set before the base back handling runs.
        if (isNotEmpty(headerUrl)) {
            Intent intent = new Intent();
            intent.putExtra("HEADER_PIC_URL", headerUrl);
            setResult(132, intent);
        }
        super.onNavigationBackClick(view);
    }
}
