package com.hikvision.minerva.classphoto.classphotopublish;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.minerva.R;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.classphoto.ClassPhotoActivity;
import com.hikvision.minerva.classphoto.ClassPhotoActivityTest;
import com.hikvision.minerva.classphoto.upload.ClassPhotoUploader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.hikvision.minerva.classphoto.ClassPhotoActivityTest.api;
import static com.hikvision.minerva.classphoto.ClassPhotoActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassPhotoPublishActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() throws Exception {
        ClassPhotoActivityTest.logInAsEditor(serverRule);
        ClassPhotoUploader.getInstance().init();
        ClassPhotoActivityTest.albumWithPhotos(serverRule, "Sports day");
    }

    /** Opens the album's publish screen the way the album list does: a tap on its row. */
    public static ClassPhotoPublishActivity openAlbum() throws Exception {
        ClassPhotoActivity list = ClassPhotoActivityTest.start();
        RecyclerView rows = list.findViewById(R.id.rec_classphoto);
        waitFor(() -> rows.findViewById(R.id.tv_info) != null);
        rows.findContainingItemView(rows.findViewById(R.id.tv_info)).performClick();
        ShadowLooper.idleMainLooper();
        ClassPhotoPublishActivity publish = Robolectric.buildActivity(ClassPhotoPublishActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TextView count = publish.findViewById(R.id.tv_num);
        waitFor(() -> count.getText().length() > 0);
        return publish;
    }

    private JsonObject stored() throws Exception {
        return api(serverRule, "GET", "classbrand/classalbum/actions/getAlbumList?classId=cls-1a", null)
                .getAsJsonArray().get(0).getAsJsonObject();
    }

    private static void confirm() {
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void publishesAnAlbumThenWithdrawsIt() throws Exception {
        ClassPhotoPublishActivity publish = openAlbum();
        assertEquals("2张照片", ((TextView) publish.findViewById(R.id.tv_num)).getText().toString());
        TextView action = publish.findViewById(R.id.tv_publish_one);
        assertEquals("发布", action.getText().toString());
        action.performClick();
        confirm();
        waitFor(publish::isFinishing);
        assertEquals("PUBLISH", stored().get("status").getAsString());

        ClassPhotoPublishActivity published = openAlbum();
        TextView withdraw = published.findViewById(R.id.tv_publish_one);
        assertEquals("撤回", withdraw.getText().toString());
        withdraw.performClick();
        confirm();
        waitFor(published::isFinishing);
        assertEquals("NOPUBLISH", stored().get("status").getAsString());
    }

    @Test
    public void withoutReleaseRightsAnEditorCannotPublish() throws Exception {
        SharedPrefs.saveAccountValue("CLASS_PRERELEASE", false);
        SharedPrefs.saveAccountValue("CLASS_RELEASE", false);
        ClassPhotoPublishActivity publish = openAlbum();
        TextView action = publish.findViewById(R.id.tv_publish_one);
        action.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("很抱歉，您没有该功能项的发布权限。", ShadowToast.getTextOfLatestToast());
        assertEquals("NOPUBLISH", stored().get("status").getAsString());
    }
}
