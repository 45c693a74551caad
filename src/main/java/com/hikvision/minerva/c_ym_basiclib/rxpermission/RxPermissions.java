/*
 * Turns Android runtime permission requests into RxJava Observables. requestEach checks every
 * permission first. When all are held it answers at once. Otherwise it attaches or reuses a
 * UI-less fragment, asks the system through it, and returns that fragment's subject, which emits
 * one result per permission and completes when the system answers. request folds those results
 * into one combined result.
 */
package com.hikvision.minerva.c_ym_basiclib.rxpermission;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Runtime permissions as Observables. Permissions already granted answer at once; the others are
 * asked for through a headless fragment of the activity, which emits the user's answers.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * One result for all the permissions: granted if every one is granted.
     */
    public Observable<PermissionResult> request(String... permissions) {
        // toList waits for completion. Example: one permission granted and one denied gives
        // granted false; rationale is true if any answer has it.
        return requestEach(permissions).toList().map(results -> {
            // Starting from the count check keeps the result false if fewer answers arrive than
            // were asked for; an empty request gives 0 == 0 and so granted.
            boolean granted = results.size() == permissions.length;
            boolean rationale = false;
            for (PermissionResult result : results) {
                granted &= result.granted;
                rationale |= result.shouldShowRequestPermissionRationale;
            }
            return new PermissionResult(TextUtils.join(",", permissions), granted, rationale);
        }).toObservable();
    }

    /**
     * One result per permission.
     */
    public Observable<PermissionResult> requestEach(String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            allGranted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            return Observable.fromArray(permissions).map(p -> new PermissionResult(p, true, false));
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // commitNow attaches the fragment synchronously, because requestPermissions below
            // needs an attached fragment.
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        // A fresh subject on each call. It does not replay, so the caller must subscribe before
        // the system answers.
        fragment.subject = PublishSubject.create();
        fragment.requestPermissions(permissions, 42);
        return fragment.subject;
    }

    public static class PermissionFragment extends Fragment {
        PublishSubject<PermissionResult> subject;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                subject.onNext(new PermissionResult(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED,
                        shouldShowRequestPermissionRationale(permissions[i])));
            }
            subject.onComplete();
        }
    }
}
