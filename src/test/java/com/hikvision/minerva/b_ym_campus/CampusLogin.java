package com.hikvision.minerva.b_ym_campus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Dialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers to start and follow the campus screens. */
public final class CampusLogin {

    private CampusLogin() {
    }

    /** Starts the screen with the Intent MindPanCardActivity's ActivityLauncher builds. */
    public static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Starts the screen the activity asked for last (its own Intent, extras and all). */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next);
            return controller.setup().get();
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

    /** Presses the confirm button of the dialog shown last (DialogUtils' yes/no dialog). */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        dialog.findViewById(R.id.tv_dialog_yes).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the first view under root (shown or not) whose text is text. */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view " + text, view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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
    public static void clickRow(android.support.v7.widget.RecyclerView list, int position) {
        list.scrollToPosition(position + 1);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        android.support.v7.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position + 1);
        assertNotNull("no row " + position, holder);
        holder.itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The texts of all visible TextViews under view, in layout order. */
    public static List<String> texts(View view) {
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
}
