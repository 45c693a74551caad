package com.hikvision.minerva.b_ym_campus.function;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.R;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfoDTO;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the campus tests share: starting and following screens, reading and pressing views, asking the server. */
public final class CampusScreens {
    private CampusScreens() {
    }

    /** Starts the screen with the Intent MindPanCardActivity's ActivityLauncher builds. */
    public static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Starts the screen the activity asked for last (its own Intent, extras and all); it must be a type. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        try {
            Class<?> started = Class.forName(next.getComponent().getClassName());
            assertTrue(started.getName(), type.isAssignableFrom(started));
            return type.cast(Robolectric.buildActivity(started.asSubclass(Activity.class), next).setup().get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** GET origin + /v1/minerva/ + path with the saved token: the JSON the server answers. */
    public static JsonObject get(ServerRule serverRule, String path) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(serverRule.server().origin() + "/v1/minerva/" + path).openConnection();
        http.setRequestProperty("Authorization", "bearer " + SharedPrefs.getAccountValue("HTTPS_TOKEN_V1.2.0", ""));
        try (Reader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }

    /** Presses the positive button of the latest dialog (DialogUtils.showConfirmDialog's YesNoDialog). */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no confirm dialog", dialog != null && dialog.isShowing());
        dialog.findViewById(R.id.tv_dialog_yes).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Presses a control as a user finds it: shown, an image showing its picture, a text control its word. */
    public static void press(View control) {
        assertTrue("not shown", control.isShown());
        if (control instanceof ImageView) {
            assertNotNull("no picture", ((ImageView) control).getDrawable());
        } else if (control instanceof TextView) {
            assertTrue("no word", ((TextView) control).getText().length() > 0);
        }
        control.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the first shown view under root whose text is text; false if none shows it. */
    public static boolean clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            return false;
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
        return true;
    }

    /** The first shown text view under view whose text is text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the row at position of a LRecyclerView (row 0 is the one under the refresh header). */
    public static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position + 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position + 1);
        assertNotNull("no row " + position, holder);
        holder.itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The shown row whose view id reads text, or null. */
    public static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The text of view id in each shown row of the list, top down. */
    public static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** The texts of all visible TextViews under view, in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Taps the middle of a shown view as a finger does: scrolled into sight, down and up 50 ms later at that point
     * of its window, so whichever view lies on top there takes the tap.
     */
    public static void tap(View view) {
        assertTrue("nothing to tap", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2F;
        float y = at[1] + view.getHeight() / 2F;
        long down = SystemClock.uptimeMillis();
        Gestures.send(view.getRootView(), down, down, MotionEvent.ACTION_DOWN, x, y);
        Gestures.send(view.getRootView(), down, down + 50, MotionEvent.ACTION_UP, x, y);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps the editor's target item and answers as PublishObjectChooseActivity does (request 4112, result 4113)
     * with the classes (each named by its id); the chooser's Intent.
     */
    public static Intent chooseClasses(Activity editor, String... ids) {
        while (shadowOf(editor).getNextStartedActivityForResult() != null) {
            // (started intents are kept application-wide; start from an empty queue)
        }
        tap(editor.findViewById(R.id.choice_object));
        Intent chooser = shadowOf(editor).getNextStartedActivityForResult().intent;
        ArrayList<ClassInfoDTO> classes = new ArrayList<>();
        for (String id : ids) {
            ClassInfoDTO c = new ClassInfoDTO();
            c.setClassId(id);
            c.setClassName(id);
            classes.add(c);
        }
        shadowOf(editor).receiveResult(chooser, 4113, new Intent().putExtra("_publish_obj_result_data", classes));
        return chooser;
    }

    /** Adds a picture as a user does: the add cell (permissions granted), the photo dialog's album, a 1x1 PNG back. */
    public static void addAlbumPicture(Activity publish, RecyclerView pictures) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_goto_album).performClick();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "open-day.png");
        Files.write(picture.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNoWHAAAAOEAeE2qCkcAAAAAElFTkSuQmCC"));
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        Gestures.awaitMain(() -> pictures.getAdapter().getItemCount() == 2);
    }
}
