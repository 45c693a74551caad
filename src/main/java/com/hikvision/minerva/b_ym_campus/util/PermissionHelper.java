/*
 * requestPermissions checks each permission against the activity and asks the system only for
 * those not yet granted, so an empty missing list fires the listener inside that call. The host
 * activity must forward its own onRequestPermissionsResult to the method of the same name here,
 * which fires the listener only when every returned result is a grant. The request code is not
 * checked on the way back, so any forwarded result counts. Set the listener before requesting, or
 * an early grant goes unheard.
 */
package com.hikvision.minerva.b_ym_campus.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests of the publish screens: the grant listener runs once every asked
 * permission is granted (at once when they already are).
 */
public class PermissionHelper {

    public interface PermissionGrantListener {
        void PermissionGrant();
    }

    /**
     * Adds nothing to PermissionGrantListener; an instance of it can be passed to setGrantListener
     * like any other.
     */
    public interface PermissionListener extends PermissionGrantListener {
    }

    private final Activity activity;
    private PermissionGrantListener grantListener;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void setGrantListener(PermissionGrantListener grantListener) {
        this.grantListener = grantListener;
    }

    public void requestPermissions(int requestCode, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty array, which Android delivers when the request is interrupted, fires nothing.
        if (grantResults == null || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        onGranted();
    }

    private void onGranted() {
        if (grantListener != null) {
            grantListener.PermissionGrant();
        }
    }
}
