package com.hikvision.minerva.b_ym_campus.function;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** What the campus board tests share: waiting, reading list rows, pressing dialog buttons, asking the server. */
public final class CampusScreens {
    private CampusScreens() {
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The text of view id in each shown row of the list, top down. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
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

    /** Clicks the view showing text under root. */
    public static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Presses the positive button of the latest dialog (DialogUtils.showConfirmDialog's YesNoDialog). */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no confirm dialog", dialog != null && dialog.isShowing());
        dialog.findViewById(com.hikvision.minerva.R.id.tv_dialog_yes).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** GET path (relative to the API base) with the logged-in token; the answer's envelope. */
    public static JsonObject get(ServerRule rule, String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(rule.server().origin() + "/v1/minerva/" + path).openConnection();
        connection.setRequestProperty("Authorization", "bearer " + SharedPrefs.getAccountValue("HTTPS_TOKEN_V1.2.0", ""));
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return com.google.gson.JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
