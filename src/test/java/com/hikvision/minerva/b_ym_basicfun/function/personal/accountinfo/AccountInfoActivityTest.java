/*
 * Tests the account page against the fake server. The first test opens it from the me tab's header
 * and waits for the seeded profile. It grants storage and camera permissions, chooses the album in
 * the change sheet and returns a red PNG from the cache directory as the gallery's result. It then
 * waits for Glide to show a red bitmap and confirms with a direct authorized POST that the server
 * now holds a photo URL under its upload path. The second test makes every later profile request
 * fail, proving the page reuses the profile the me tab already loaded.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.accountinfo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.MeFragment;
import com.hikvision.minerva.b_ym_basicfun.function.personal.PersonalPagesTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountInfoActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void anAvatarPickedFromTheGalleryIsUploadedAndShown() throws Exception {
        TestLogin.login();
        // The me tab opens the account page (request 148) from its header.
        MeFragment me = PersonalPagesTest.openMeTab();
        // The header opens the account page for a result, so the intent is read from the
        // for-result queue of the fragment's activity.
        me.getView().findViewById(R.id.img_basicfun_personal_act_header).performClick();
        ShadowActivity.IntentForResult open = shadowOf(me.getActivity()).getNextStartedActivityForResult();
        assertEquals(AccountInfoActivity.class.getName(), open.intent.getComponent().getClassName());

        // Built from the captured intent, so whatever the me tab put into it reaches the page.
        AccountInfoActivity activity = Robolectric.buildActivity(AccountInfoActivity.class, open.intent).setup().get();
        // Polled because the profile arrives asynchronously; the name and phone come from the
        // server's seeded user.
        Gestures.awaitMain(() -> "林梅".equals(text(activity, R.id.tv_basicfun_accountinfo_act_name)));
        assertEquals("13800000001", text(activity, R.id.tv_basicfun_accountinfo_act_phone));

        // The user allows storage and camera, taps "change", then "album" in the sheet.
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the tap, so the page's permission checks pass on the first try.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        activity.findViewById(R.id.tv_basicfun_accountinfo_act_update).performClick();
        // The sheet appears asynchronously, so the album option is polled for before being
        // clicked.
        Gestures.awaitMain(() -> activity.getWindow().getDecorView().findViewById(R.id.tv_leave_dialog_photo_album) != null);
        activity.getWindow().getDecorView().findViewById(R.id.tv_leave_dialog_photo_album).performClick();
        // peek leaves the request in the queue, so the next line can still take it.
        Gestures.awaitMain(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // The gallery hands back a red picture.
        File picture = new File(app.getCacheDir(), "red.png");
        // A 16x16 bitmap filled with rgb(220, 20, 20): its red channel of 220 passes the > 180
        // check below, while the blue avatar it replaces does not.
        Bitmap red = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.rgb(220, 20, 20));
        try (OutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the 100 quality setting has no effect and the pixel comes back
            // unchanged.
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult delivers the result to the activity's onActivityResult with the request
        // code the pick was started with.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // Polled until Glide shows a bitmap drawable whose top-left pixel has a red channel above
        // 180.
        ImageView header = activity.findViewById(R.id.img_basicfun_accountinfo_act_header);
        // (The seeded avatar it replaces is blue.)
        Gestures.awaitMain(() -> header.getDrawable() instanceof GlideBitmapDrawable
                && Color.red(((GlideBitmapDrawable) header.getDrawable()).getBitmap().getPixel(0, 0)) > 180);

        // The server keeps the uploaded picture as the user's avatar.
        String center = post(serverRule.server().origin() + "/v1/minerva/basic/homepage/actions/getMyCenter");
        // The reply must carry a photoUrl that starts with the server origin followed by
        // /oss/user_photo/, the path the fake server gives to uploads.
        assertTrue(center, center.contains("\"photoUrl\":\"" + serverRule.server().origin() + "/oss/user_photo/"));
    }

    /**
     * The account page shows the profile the me tab holds at once: the server refuses any further
     * profile request, so asking again would leave the name empty.
     */
    @Test
    public void theAccountPageShowsTheMeTabsProfileWithoutAskingAgain() throws Exception {
        TestLogin.login();
        MeFragment me = PersonalPagesTest.openMeTab();
        TextView name = me.getView().findViewById(R.id.tv_basicfun_personal_act_name);
        // Waits for the tab's own load, so the profile is held before the endpoint is made to
        // fail.
        Gestures.awaitMain(() -> name.getText().length() > 0);
        // From here any profile request gets error 42, so the page would show an empty name if it
        // asked again.
        serverRule.server().api("POST", "basic/homepage/actions/getMyCenter",
                call -> call.envelope(42, "The profile was asked again", null));
        me.getView().findViewById(R.id.tv_basicfun_personal_act_account_info).performClick();
        ShadowActivity.IntentForResult open = shadowOf(me.getActivity()).getNextStartedActivityForResult();
        AccountInfoActivity activity = Robolectric.buildActivity(AccountInfoActivity.class, open.intent).setup().get();
        // Compared with the tab's text rather than a literal, so the check holds whatever name the
        // seed gives.
        assertEquals(name.getText().toString(), text(activity, R.id.tv_basicfun_accountinfo_act_name));
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A POST with the saved token, as the app sends it. */
    private static String post(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        // With no saved token the header is "bearer " followed by the empty default.
        connection.setRequestProperty("Authorization", "bearer " + com.hikvision.minerva.c_ym_basiclib.repository.prefs
                .SharedPrefs.getAccountValue("HTTPS_TOKEN_V1.2.0", ""));
        // setDoOutput with an output stream closed at once sends the POST with an empty body
        // before the reply is read.
        connection.setDoOutput(true);
        connection.getOutputStream().close();
        StringBuilder body = new StringBuilder();
        // HttpURLConnection throws IOException from getInputStream on an error status, which fails
        // the test.
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            char[] buffer = new char[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.append(buffer, 0, n);
            }
        }
        return body.toString();
    }
}
