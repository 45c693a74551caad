/*
 * Checks one dialog rule under Robolectric: a YesNoDialog built with setCancelable(false) is still
 * showing after the back key is handled. The dialog is hosted in a bare activity set up only for
 * it.
 */
package com.hikvision.minerva.b_ym_campus.widget.dialog;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class YesNoDialogTest {

    @Test
    public void aDialogMadeUncancelableStaysOnBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YesNoDialog dialog = new YesNoDialog.Builder(activity).setMessage("?").setCancelable(false).create();
        dialog.show();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
