package com.hikvision.minerva.b_ym_basicfun.function.basic;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.hikvision.minerva.b_ym_basicfun.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Drives the login host (BasicActivity, started as StartActivity starts it) in tests. */
public final class LoginScreens {
    public final BasicActivity activity;

    public LoginScreens() {
        activity = Robolectric.buildActivity(BasicActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BasicActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /** The fragment shown in the host. */
    public Fragment shown() {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frm_basicfun_basic_act_fragment_group);
    }

    /** Types text into the YmBasiclibInputView of that id on the shown fragment. */
    public void type(int inputId, String text) {
        EditText edit = shown().getView().findViewById(inputId).findViewById(R.id.et_basiclib_inputview_layout_input);
        edit.setText(text);
    }

    public void click(int id) {
        shown().getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits (up to 20 s) for the Rx io work and the main looper until condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 2000; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Waits for the next screen the host starts and returns its class name. */
    public String nextScreen() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    public static View view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }
}
