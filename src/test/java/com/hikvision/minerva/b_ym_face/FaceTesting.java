package com.hikvision.minerva.b_ym_face;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;

import static org.junit.Assert.assertNotNull;

/** Login and view lookups shared by the face and leave screen tests. */
public final class FaceTesting {

    private FaceTesting() {
    }

    /**
     * Logs the seeded teacher in through the server and keeps what a login keeps that the face and
     * leave screens read: the token TokenInterceptor sends, the school name and the permissions.
     */
    public static void login(ServerRule serverRule) {
        String token = serverRule.server().login("linmei", com.hikvision.minerva.c_ym_basiclib.util.StringUtils.encrypt("Teach-2024"));
        assertNotNull(token);
        SharedPrefs.saveAccountValue("HTTPS_TOKEN_V1.2.0", token);
        SharedPrefs.saveAccountValue("SCHOOLNAME", serverRule.server().seed.school.name);
        SharedPrefs.saveAccountValue("FACE_ENTRY_PERMISSION", true);
        SharedPrefs.saveAccountValue("LEAVE_STUDENT_PERMISSION", true);
    }

    /** The shown view under root whose text is exactly text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text: the nearest view from it upwards that has a click listener. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no shown text " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
