/*
 * Drives face entry end to end against the ServerRule's server: the face list opens, a student's
 * row is tapped, PhotoActivity takes a picture on a faked surface and PhotoResultActivity confirms
 * the upload. Each step hands the Intent the previous screen started to the next screen, which
 * Robolectric builds, so the helpers chain as confirm(takePicture(tapStudent(name))). Assertions
 * read the server's seed directly, which the upload changes, and one test edits that seed mid-flow
 * so the server refuses. A login and the camera and storage permissions are set before every test.
 */
package com.hikvision.minerva.b_ym_face;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_face.function.facelist.FaceListActivity;
import com.hikvision.minerva.b_ym_face.function.facelist.adapter.FaceListAdapter;
import com.hikvision.minerva.b_ym_face.function.photo.PhotoResultActivity;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.photo.PhotoActivity;
import com.hikvision.minerva.server.Seed;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import static com.hikvision.minerva.Gestures.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Taking a student's face from the list, and viewing and retaking an entered one. */
@RunWith(RobolectricTestRunner.class)
public class FaceEntryTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        FaceTesting.login(serverRule);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The list view wraps the real adapter in an LRecyclerViewAdapter, so the FaceListAdapter
     * holding the student rows is taken out with getInnerAdapter.
     */
    private static FaceListAdapter adapter(Activity activity) {
        LRecyclerView list = activity.findViewById(R.id.rec_facelist_act_list_show);
        return (FaceListAdapter) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
    }

    /** Opens the face list as HomeFragment does and taps the student's row; returns the Intent it starts. */
    private Intent tapStudent(String name) throws Exception {
        FaceListActivity list = Robolectric.buildActivity(FaceListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FaceListActivity.class)).setup().get();
        // Rows arrive from the server asynchronously, so the name search below waits until the
        // adapter holds at least one.
        awaitMain(() -> adapter(list).getItemCount() > 0);
        LRecyclerView rows = list.findViewById(R.id.rec_facelist_act_list_show);
        int position = 0;
        // Walks the data to the first row with that name; a name that is not loaded runs past the
        // end and fails with an index exception.
        while (!adapter(list).getData().get(position).getStudentName().equals(name)) {
            position++;
        }
        // row 0 of the wrapper is the refresh header
        rows.findViewHolderForAdapterPosition(position + 1).itemView.performClick();
        // The click only queues an activity start, so the Intent is read from the shadow's queue
        // for the caller to build.
        return shadowOf(list).getNextStartedActivity();
    }

    /** PhotoActivity started with the Intent: the camera opens and the shutter is pressed; returns what it starts. */
    private static Intent takePicture(Intent photoIntent) {
        assertEquals(PhotoActivity.class.getName(), photoIntent.getComponent().getClassName());
        PhotoActivity camera = Robolectric.buildActivity(PhotoActivity.class, photoIntent).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) camera.findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.sf_photo_act_show)).getFakeSurfaceHolder();
        // The callbacks the camera screen registered on the fake holder are told the surface
        // exists, so the shutter press below finds it ready.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        camera.findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.img_photo_act_take).performClick();
        return shadowOf(camera).getNextStartedActivity();
    }

    /** PhotoResultActivity shows the new picture; confirming uploads it and closes the screen. */
    private static void confirm(Intent resultIntent) throws Exception {
        assertEquals(PhotoResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        PhotoResultActivity result = Robolectric.buildActivity(PhotoResultActivity.class, resultIntent).setup().get();
        TextView choose = result.findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.tv_photo_result_act_result_choose);
        // The button's label shows this screen came from a fresh picture, not from viewing an
        // entered face, where the same button reads the re-entry string.
        assertEquals(result.getString(com.hikvision.minerva.c_ym_basiclib.R.string.ym_basiclib_photo_result_choose), choose.getText().toString());
        choose.performClick();
        // The upload is asynchronous; the screen finishing marks its end, after which the latest
        // toast is the success message.
        awaitMain(result::isFinishing);
        assertEquals("人脸采集成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Looks a student up by id in the server's live seed, so a test sees what an upload stored; an
     * unknown id fails with the id as its message.
     */
    private Seed.Student student(String id) {
        for (Seed.Student student : serverRule.server().seed.students) {
            if (student.studentId.equals(id)) {
                return student;
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void aFaceTakenForAStudentWithoutOneIsUploadedAndShownInTheList() throws Exception {
        confirm(takePicture(tapStudent("安宇")));

        // st-1 is 安宇, whose face was empty before; the stored path is generated, so only its
        // prefix and its .jpg ending are checked.
        String stored = student("st-1").studentFacepicUrl;
        assertTrue(stored, stored.startsWith("oss/student_pic/u-1001/") && stored.endsWith(".jpg"));
        // The list, opened again, shows the new face of 安宇 and no "not entered" mark.
        FaceListActivity list = Robolectric.buildActivity(FaceListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FaceListActivity.class)).setup().get();
        // 13 is the number of students the seed gives this teacher; waiting for all of them means
        // the reloaded page is in.
        awaitMain(() -> adapter(list).getItemCount() == 13);
        StudentResponseBodyRow anYu = adapter(list).getData().get(0);
        // The list shows the stored relative path prefixed with the server origin and a slash.
        assertEquals(serverRule.server().origin() + "/" + stored, anYu.getStudentFacepicUrl());
        LRecyclerView rows = list.findViewById(R.id.rec_facelist_act_list_show);
        // Adapter position 1 is the first data row, after the refresh header.
        assertEquals(android.view.View.GONE, rows.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_face_item_not_entry).getVisibility());
    }

    @Test
    public void anEnteredFaceIsShownAndCanBeRetaken() throws Exception {
        // 陈博 already has a face, so the tap opens PhotoResultActivity to view it instead of the
        // camera, passing the face's full URL as an extra.
        Intent view = tapStudent("陈博");
        assertEquals(PhotoResultActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(serverRule.server().origin() + "/oss/face/st-2.png", view.getStringExtra("PHOTO_PIC_URL"));
        PhotoResultActivity shown = Robolectric.buildActivity(PhotoResultActivity.class, view).setup().get();
        // When the face was recorded (the seed's time).
        assertEquals("2024-02-26 09:30:00", ((TextView) shown.findViewById(
                com.hikvision.minerva.c_ym_basiclib.R.id.tv_photo_result_act_again_take)).getText().toString());
        TextView again = shown.findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.tv_photo_result_act_result_choose);
        assertEquals(shown.getString(com.hikvision.minerva.c_ym_basiclib.R.string.ym_basiclib_photo_again_entry), again.getText().toString());

        // Re-entry opens the camera for the same student; the new face replaces the old one.
        again.performClick();
        confirm(takePicture(shadowOf(shown).getNextStartedActivity()));
        String stored = student("st-2").studentFacepicUrl;
        assertNotEquals("oss/face/st-2.png", stored);
        assertTrue(stored, stored.startsWith("oss/student_pic/"));
        // The result screen opened for viewing stays open while the retake runs.
        assertFalse(shown.isFinishing());
    }

    @Test
    public void aResultScreenGivenANewPhotoRetakesForThatPhotosStudent() throws Exception {
        ActivityController<PhotoResultActivity> shown = Robolectric.buildActivity(PhotoResultActivity.class, tapStudent("陈博")).setup();
        // The same result screen receives a new Intent carrying 李春's fresh picture. The retake it
        // then starts must be for st-3, the student of that newest Intent, not for 陈博, whom it
        // opened with.
        shown.newIntent(takePicture(tapStudent("李春")));
        shown.get().findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.tv_photo_result_act_again_take).performClick();
        Intent camera = shadowOf(shown.get()).getNextStartedActivity();
        assertEquals("st-3", ((StudentResponseBodyRow) camera.getBundleExtra("BUNDLE").getSerializable("STUDENT_INFO")).getStudentId());
    }

    @Test
    public void aRefusedFaceUpdateKeepsTheScreenOpenWithTheServersMessage() throws Exception {
        Intent resultIntent = takePicture(tapStudent("李春"));
        // Meanwhile the student left the teacher's classes.
        student("st-3").classId = "cls-1b";
        PhotoResultActivity result = Robolectric.buildActivity(PhotoResultActivity.class, resultIntent).setup().get();
        result.findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.tv_photo_result_act_result_choose).performClick();
        awaitMain(() -> "学生不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(result.isFinishing());
        assertEquals("", student("st-3").studentFacepicUrl);
    }
}
