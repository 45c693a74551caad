/*
 * Exercises the class album screen end to end against the rule's server. The tests cover creating
 * an album through the add dialog and listing it, listing the albums of a class chosen with
 * ChoiceClassViewTest.pickClass, and the edit-right and blank-name guards. They also cover picking
 * two local photos in AlbumAct and handing them to ClassPhotoPublishActivity. Before each test,
 * logIn stores a token, a login record and all five class rights, then resets the uploader queue.
 * The public static helpers set up the same state for other test classes, and api calls the
 * server's HTTP API directly with the stored token to seed or inspect data.
 */
package com.hikvision.minerva.classphoto;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.minerva.R;
import com.hikvision.minerva.MediaStoreRows;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.classchoice.ui.ChoiceClassViewTest;
import com.hikvision.minerva.classphoto.album.act.AlbumAct;

import android.content.ContentValues;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import com.hikvision.minerva.classphoto.classphotopublish.ClassPhotoPublishActivity;
import com.hikvision.minerva.classphoto.upload.ClassPhotoUploader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hikvision.minerva.server.MinervaServer;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;


import static com.hikvision.minerva.Gestures.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassPhotoActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        // The rights must be stored before start builds the activity, because tests such as the
        // edit-rights one change a flag and then launch.
        logInAsEditor(serverRule);
        // As BasicActivity does after a login: a fresh upload queue.
        ClassPhotoUploader.getInstance().init();
    }

    /** Logs linmei in and grants the class publish rights LoginSubscriber stores. */
    public static void logInAsEditor(ServerRule serverRule) {
        SharedPrefs.saveAccountValue("HTTPS_TOKEN_V1.2.0", serverRule.server().login("linmei", com.hikvision.minerva.c_ym_basiclib.util.StringUtils.encrypt("Teach-2024")));
        // A minimal login record holding only the user id.
        SharedPrefs.saveAccountValue("LOGIN_INFO", "{\"userId\":\"u-1001\"}");
        // All five class rights are granted. A test switches one off afterwards to check its
        // guard, as the edit-rights test does with CLASS_EDIT.
        SharedPrefs.saveAccountValue("CLASS_ALBUM", true);
        SharedPrefs.saveAccountValue("CLASS_VIDEO", true);
        SharedPrefs.saveAccountValue("CLASS_EDIT", true);
        SharedPrefs.saveAccountValue("CLASS_PRERELEASE", true);
        SharedPrefs.saveAccountValue("CLASS_RELEASE", true);
    }

    /** As MindPanCardActivity opens it (menu case 4). */
    public static ClassPhotoActivity start() throws Exception {
        // The Intent is built from a created Activity rather than the application context, as when
        // another screen opens this one.
        Activity launcher = Robolectric.buildActivity(Activity.class).create().get();
        ClassPhotoActivity screen = Robolectric.buildActivity(ClassPhotoActivity.class,
                new Intent(launcher, ClassPhotoActivity.class)).setup().get();
        // the class tab is made when the class list arrives
        awaitMain(() -> {
            // The tab lives inside the ChoiceClassView and is null until the class list has come
            // back.
            TextView tab = screen.findViewById(R.id.view_choiceclass).findViewById(R.id.tv_item_filter_view_menu_name);
            return tab != null && tab.getText().length() > 0;
        });
        return screen;
    }

    @Test
    public void createsAnAlbumForThePickedClassAndListsIt() throws Exception {
        ClassPhotoActivity screen = start();
        View empty = screen.findViewById(R.id.tv_empty);
        // The first class has no albums yet, so the empty view showing means the initial load has
        // finished.
        awaitMain(() -> empty.getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.fab_add).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog's views are not in the activity's content, so et_name is found through the
        // decor view and its root view is used for the other controls.
        View dialog = screen.getWindow().getDecorView().findViewById(R.id.et_name).getRootView();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("Spring outing");
        // Confirming creates the album on the server for the currently chosen class and then
        // starts AlbumAct, which the next wait looks for.
        dialog.findViewById(R.id.tv_sure).performClick();

        // The new album goes straight on to the local picture picker.
        awaitMain(() -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && AlbumAct.class.getName().equals(next.getComponent().getClassName());
        });

        ((com.github.jdsjlzx.recyclerview.LRecyclerView) screen.findViewById(R.id.rec_classphoto)).refresh();
        RecyclerView list = screen.findViewById(R.id.rec_classphoto);
        awaitMain(() -> empty.getVisibility() == View.GONE);
        ShadowLooper.idleMainLooper();
        TextView name = list.findViewById(R.id.tv_info);
        assertEquals("Spring outing", name.getText().toString());
        // A freshly created album is listed with the unpublished status text.
        assertEquals("未发布", ((TextView) list.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void listsTheAlbumsOfThePickedClass() throws Exception {
        // The album is seeded for the second class, so it only appears after that class is picked.
        api(serverRule, "POST", "classbrand/classalbum", "{\"classId\":\"cls-2a\",\"albumName\":\"Class 2A trip\"}");
        ClassPhotoActivity screen = start();
        View empty = screen.findViewById(R.id.tv_empty);
        awaitMain(() -> empty.getVisibility() == View.VISIBLE);

        View filter = screen.findViewById(R.id.view_choiceclass);
        // Index 1 is the second class, whose id is cls-2a.
        String picked = ChoiceClassViewTest.pickClass(filter, 1);
        RecyclerView list = screen.findViewById(R.id.rec_classphoto);
        awaitMain(() -> list.findViewById(R.id.tv_info) != null);
        assertEquals("Class 2A trip", ((TextView) list.findViewById(R.id.tv_info)).getText().toString());
        // The tab names the class whose albums show.
        assertEquals(picked, ((TextView) filter.findViewById(R.id.tv_item_filter_view_menu_name)).getText().toString());
    }

    @Test
    public void addingNeedsEditRightsAndANonBlankName() throws Exception {
        // With edit rights off, the add button only toasts and no dialog opens, so et_name is not
        // found.
        SharedPrefs.saveAccountValue("CLASS_EDIT", false);
        ClassPhotoActivity screen = start();
        screen.findViewById(R.id.fab_add).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("很抱歉，您没有该功能项的编辑权限。", ShadowToast.getTextOfLatestToast());
        assertEquals(null, screen.getWindow().getDecorView().findViewById(R.id.et_name));

        SharedPrefs.saveAccountValue("CLASS_EDIT", true);
        // Past ClickUtils' guard against repeated taps (1.5 s of wall time).
        Thread.sleep(1600);
        screen.findViewById(R.id.fab_add).performClick();
        ShadowLooper.idleMainLooper();
        View dialog = screen.getWindow().getDecorView().findViewById(R.id.et_name).getRootView();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("   ");
        dialog.findViewById(R.id.tv_sure).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("名称不能全为空格", ShadowToast.getTextOfLatestToast());
        assertEquals(0, api(serverRule, "GET", "classbrand/classalbum/actions/getAlbumList?classId=cls-1a", null).getAsJsonArray().size());
    }

    @Test
    public void picksLocalPhotosAndUploadsThemIntoTheNewAlbum() throws Exception {
        // The picture files live in the app's cache dir. Only their media store rows tell the
        // picker about them.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        dir.mkdirs();
        MediaStoreRows.install();
        for (String name : new String[]{"a.jpg", "b.png"}) {
            File file = new File(dir, name);
            // Eight bytes per file, so the SIZE column records 8.
            Files.write(file.toPath(), new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns.DATA, file.getPath());
            row.put(MediaStore.MediaColumns.MIME_TYPE, name.endsWith("jpg") ? "image/jpeg" : "image/png");
            row.put(MediaStore.MediaColumns.SIZE, file.length());
            // The media store keeps DATE_MODIFIED in seconds, while File.lastModified returns
            // milliseconds, hence the division by 1000.
            row.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
        // External storage is reported as mounted before the screen starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        ClassPhotoActivity screen = start();
        screen.findViewById(R.id.fab_add).performClick();
        ShadowLooper.idleMainLooper();
        View dialog = screen.getWindow().getDecorView().findViewById(R.id.et_name).getRootView();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("Sports day");
        dialog.findViewById(R.id.tv_sure).performClick();
        Intent[] pickerIntent = new Intent[1];
        // The lambda cannot assign a local, so the started Intent is captured in a one-element
        // array.
        awaitMain(() -> (pickerIntent[0] = shadowOf(screen).peekNextStartedActivity()) != null);

        // The local picker lists the media store's pictures; both are picked.
        AlbumAct picker = Robolectric.buildActivity(AlbumAct.class, pickerIntent[0]).setup().get();
        GridView grid = picker.findViewById(R.id.gridView1);
        // The grid fills asynchronously, so the test waits for both media store rows to appear
        // before selecting them.
        awaitMain(() -> grid.getChildCount() == 2);
        grid.getChildAt(0).findViewById(R.id.fl_item_select).performClick();
        grid.getChildAt(1).findViewById(R.id.fl_item_select).performClick();
        picker.findViewById(R.id.tv_upload).performClick();
        ShadowLooper.idleMainLooper();
        if (!picker.isFinishing()) {
            // Not on Wi-Fi: confirm the use of mobile data.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        }
        // Whether or not the mobile data dialog appeared, confirming the upload must finish the
        // picker.
        assertTrue(picker.isFinishing());
        // The picker's result Intent is fed back to the screen as the answer to the request it
        // started.
        shadowOf(screen).receiveResult(pickerIntent[0], Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();

        // The publish screen takes the picks, uploads them through OSS and shows the stored album.
        Intent publishIntent = shadowOf(screen).getNextStartedActivity();
        ClassPhotoPublishActivity publish = Robolectric.buildActivity(ClassPhotoPublishActivity.class, publishIntent).setup().get();
        TextView count = publish.findViewById(R.id.tv_num);
        // The count text is set once the picked photos have been taken in. The uploader's queue is
        // expected to be empty afterwards.
        awaitMain(() -> count.getText().toString().equals("2张照片"));
        assertEquals("Sports day", ((TextView) publish.findViewById(R.id.tv_photoName)).getText().toString());
        assertEquals(0, ClassPhotoUploader.getInstance().getPics().size());
    }

    /** An album of class cls-1a holding two photos already uploaded (objects the storage holds); returns its id. */
    public static String albumWithPhotos(ServerRule serverRule, String name) throws Exception {
        // The create call returns the new album's id as its data string.
        String albumId = api(serverRule, "POST", "classbrand/classalbum", "{\"classId\":\"cls-1a\",\"albumName\":\"" + name + "\"}").getAsString();
        String origin = serverRule.server().origin();
        // Both pictures point at paths under the server's own origin, so the screens can load them
        // from the test server.
        api(serverRule, "POST", "classbrand/classalbum/actions/batchAddPic", "{\"classId\":\"cls-1a\",\"albumId\":\"" + albumId
                + "\",\"picList\":[{\"picName\":\"run\",\"picUrl\":\"" + origin + "/oss/face/st-2.png\",\"picSize\":1},"
                + "{\"picName\":\"jump\",\"picUrl\":\"" + origin + "/oss/face/st-6.png\",\"picSize\":1}]}");
        return albumId;
    }

    /** Adds 1班 videos by name (the last added is listed first) and publishes that newest one. */
    public static void classVideosWithTheNewestPublished(ServerRule serverRule, String... names) throws Exception {
        // One image URL serves both as the video file and as its first frame.
        String url = serverRule.server().origin() + "/oss/face/st-2.png";
        for (String name : names) {
            api(serverRule, "POST", "classbrand/classvideo", "{\"classId\":\"cls-1a\",\"videoList\":[{\"videoName\":\"" + name
                    + "\",\"videoSize\":\"1\",\"videoUrl\":\"" + url + "\",\"firstPicUrl\":\"" + url + "\"}]}");
        }
        // The list puts the last added video first, so element 0 is the newest. It is then
        // published through its own action path.
        String newest = api(serverRule, "GET", "classbrand/classvideo/actions/getVideoList?classId=cls-1a", null)
                .getAsJsonArray().get(0).getAsJsonObject().get("videoId").getAsString();
        api(serverRule, "POST", "classbrand/classvideo/" + newest + "/actions/updateToPublish", "{}");
    }

    /** Calls the server as the logged-in user; returns the answer's data as JSON. */
    public static JsonElement api(ServerRule serverRule, String method, String path, String json) throws Exception {
        // The path is appended after MinervaServer.API with no leading slash, for example
        // "classbrand/classalbum".
        HttpURLConnection connection = (HttpURLConnection) new URL(
                serverRule.server().origin() + MinervaServer.API + path).openConnection();
        connection.setRequestMethod(method);
        // Sends the stored token with a lowercase "bearer" prefix, or an empty token when none is
        // stored.
        connection.setRequestProperty("Authorization", "bearer " + SharedPrefs.getAccountValue("HTTPS_TOKEN_V1.2.0", ""));
        // A body is sent only when json is given. GET calls pass null and send none.
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection.getInputStream throws on an HTTP error status, so such a reply fails
        // the calling test with an IOException.
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject answer = new Gson().fromJson(in, JsonObject.class);
            // A non-zero code fails the test, and the whole answer is used as the failure message.
            assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
            // The data element is returned as it is, so callers read it as a string, array or
            // object as the endpoint requires.
            return answer.get("data");
        }
    }

}
