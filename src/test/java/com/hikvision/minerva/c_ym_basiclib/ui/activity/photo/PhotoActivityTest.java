/*
 * Tests PhotoActivity: it shows the title from its intent, saves a taken picture as a .jpg and
 * starts the screen named in the bundle with the file's path. It also opens the camera on a turned
 * display without the failure toast, offers app settings when the camera is refused, and throws
 * when no target class is given. faceIntent builds the launch intent. startWithSurfaceReady builds
 * the screen and calls surfaceCreated on each registered callback of the fake holder itself, which
 * lets the activity reach its camera step. startWithCameraReady grants the camera and storage
 * permissions before doing the same.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.activity.photo;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.photopreview.PhotoListPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    /** The Intent the face screens build (FaceListActivity via ActivityLauncher.startActivityWithBundle). */
    private static Intent faceIntent(boolean withTarget) {
        StudentResponseBodyRow student = new StudentResponseBodyRow();
        // Only the class name is set on the student row; the title shown on screen comes from
        // PHOTO_SHOW_TITLE.
        student.setClassName("一年级1班");
        Bundle bundle = new Bundle();
        bundle.putSerializable("STUDENT_INFO", student);
        bundle.putString("PHOTO_SHOW_TITLE", "张三");
        if (withTarget) {
            // Leaving this key out is the case aMissingTargetClassIsRefused expects to throw
            // IllegalArgumentException.
            bundle.putString("PHOTO_ACTIVITY_TOGO_CLASS", PhotoListPreviewActivity.class.getName());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class);
        // The same bundle is kept in both places, spread as extras and nested under "BUNDLE".
        intent.putExtras(bundle);
        intent.putExtra("BUNDLE", bundle);
        return intent;
    }

    /** Starts the screen with the camera permissions granted; its surface becomes ready, so it opens the camera. */
    private static PhotoActivity startWithCameraReady() {
        // These three grants come before the start; the refusal test grants none, so the activity
        // records a permission request there.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return startWithSurfaceReady();
    }

    /** Starts the screen; once its surface is ready it asks for the camera. */
    private static PhotoActivity startWithSurfaceReady() {
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, faceIntent(true)).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) activity.findViewById(R.id.sf_photo_act_show)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return activity;
    }

    @Test
    public void takingAPictureSavesItAndHandsItToTheTargetScreen() {
        PhotoActivity activity = startWithCameraReady();
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tv_photo_act_name_and_back)).getText().toString());

        // After the click the next started activity must be the target, carrying the preview flag,
        // the title and a PHOTO path to a non-empty .jpg, and this screen must be finishing.
        activity.findViewById(R.id.img_photo_act_take).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoListPreviewActivity.class.getName(), started.getComponent().getClassName());
        Bundle handed = started.getBundleExtra("BUNDLE");
        assertTrue(handed.getBoolean("PHOTO_IS_TAKE_PHOTO_AFTER_SHOW_PATTERN"));
        assertEquals("张三", handed.getString("PHOTO_SHOW_TITLE"));
        String path = handed.getString("PHOTO");
        assertTrue(path, path.endsWith(".jpg") && new File(path).length() > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCameraOpensWithTheScreenTurned() {
        Application app = RuntimeEnvironment.getApplication();
        // The rotation is set before the screen starts; the test passes when no toast has been
        // shown at all.
        shadowOf(((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        startWithCameraReady();
        // A quarter turn is 90 degrees for the camera, which opens without the failure toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCameraRefusedForGoodOffersTheAppsSettings() {
        PhotoActivity activity = startWithSurfaceReady();
        // The user refuses and asks not to be asked again (so no rationale), then picks settings.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] refused = new int[asked.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // The result goes straight to the fragment tagged "RxPermissions", where the permission
        // request was made.
        activity.getSupportFragmentManager().findFragmentByTag("RxPermissions")
                .onRequestPermissionsResult(42, asked, refused);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive)).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void aMissingTargetClassIsRefused() {
        // create alone is enough to throw; setup is not reached.
        assertThrows(IllegalArgumentException.class,
                () -> Robolectric.buildActivity(PhotoActivity.class, faceIntent(false)).create());
    }
}
