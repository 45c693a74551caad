package com.hikvision.minerva.classphoto;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.minerva.R;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.classphoto.album.act.AlbumAct;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassPhotoActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        logInAsEditor(serverRule);
    }

    /** Logs linmei in and grants the class publish rights LoginSubscriber stores. */
    static void logInAsEditor(ServerRule serverRule) {
        SharedPrefs.saveAccountValue("HTTPS_TOKEN_V1.2.0", serverRule.server().login("linmei", "Teach-2024"));
        SharedPrefs.saveAccountValue("LOGIN_INFO", "{\"userId\":\"u-1001\"}");
        SharedPrefs.saveAccountValue("CLASS_ALBUM", true);
        SharedPrefs.saveAccountValue("CLASS_VIDEO", true);
        SharedPrefs.saveAccountValue("CLASS_EDIT", true);
        SharedPrefs.saveAccountValue("CLASS_PRERELEASE", true);
        SharedPrefs.saveAccountValue("CLASS_RELEASE", true);
    }

    /** As MindPanCardActivity opens it (menu case 4). */
    static ClassPhotoActivity start() throws Exception {
        Activity launcher = Robolectric.buildActivity(Activity.class).create().get();
        ClassPhotoActivity screen = Robolectric.buildActivity(ClassPhotoActivity.class,
                new Intent(launcher, ClassPhotoActivity.class)).setup().get();
        TextView tab = screen.findViewById(R.id.view_choiceclass).findViewById(R.id.tv_item_filter_view_menu_name);
        waitFor(() -> tab.getText().length() > 0);
        return screen;
    }

    @Test
    public void createsAnAlbumForThePickedClassAndListsIt() throws Exception {
        ClassPhotoActivity screen = start();
        View empty = screen.findViewById(R.id.tv_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.fab_add).performClick();
        ShadowLooper.idleMainLooper();
        View dialog = screen.getWindow().getDecorView().findViewById(R.id.et_name).getRootView();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("Spring outing");
        dialog.findViewById(R.id.tv_sure).performClick();

        // The new album goes straight on to the local picture picker.
        waitFor(() -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && AlbumAct.class.getName().equals(next.getComponent().getClassName());
        });

        ((com.github.jdsjlzx.recyclerview.LRecyclerView) screen.findViewById(R.id.rec_classphoto)).refresh();
        RecyclerView list = screen.findViewById(R.id.rec_classphoto);
        waitFor(() -> empty.getVisibility() == View.GONE);
        ShadowLooper.idleMainLooper();
        TextView name = list.findViewById(R.id.tv_info);
        assertEquals("Spring outing", name.getText().toString());
        assertEquals("未发布", ((TextView) list.findViewById(R.id.tv_status)).getText().toString());
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
