/*
 * Drives the photo preview screen under Robolectric with three picture paths, checking its
 * position label, the delete confirmation dialog and the MessageInfo events it posts on the
 * default EventBus. Each test instance subscribes to the bus in register and collects every posted
 * MessageInfo into posted, and unregister removes it afterwards. previewIntent builds the launch
 * Intent from an index and an edit flag. tap clicks a view and then drains the main looper, so
 * dialog, pager and label updates have landed before the next assertion.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.activity.photopreview;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.msg.MessageInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoListPreviewActivityTest {

    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test and holds
     * only the events from that test.
     */
    private final List<MessageInfo> posted = new ArrayList<>();

    @Subscribe
    public void onMessage(MessageInfo message) {
        posted.add(message);
    }

    @Before
    public void register() {
        // Registration runs before the test body builds the activity, so a delete event posted
        // from the first confirmation is already caught.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // The default bus is a process-wide singleton and would keep this instance subscribed into
        // later tests without this call.
        EventBus.getDefault().unregister(this);
    }

    /** The Intent the campus screens build (PublicityPublishActivity.previewAttach and the detail screens). */
    private static Intent previewIntent(int index, boolean edit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoListPreviewActivity.class);
        intent.putExtra("_current_select_index", index);
        // Three entries, so index 1 is the middle picture and the label reads position over count,
        // one-based.
        intent.putExtra("_img_data_list", new ArrayList<>(Arrays.asList(
                "/sdcard/DCIM/a.jpg", "https://img.example/b.jpg", "/sdcard/DCIM/c.jpg")));
        intent.putExtra("_is_edit", edit);
        return intent;
    }

    private static String label(PhotoListPreviewActivity activity) {
        // The label has the form "position/count", for example "2/3" for index 1 of three
        // pictures.
        return ((TextView) activity.findViewById(R.id.photo_id_num_tv)).getText().toString();
    }

    private static void tap(PhotoListPreviewActivity activity, int id) {
        activity.findViewById(id).performClick();
        // A click may only post work to the main looper, so the looper is idled before anything is
        // read back.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editModeDeletesTheShownPictureAfterConfirming() {
        PhotoListPreviewActivity activity =
                Robolectric.buildActivity(PhotoListPreviewActivity.class, previewIntent(1, true)).setup().get();
        ViewPager pager = activity.findViewById(R.id.photo_id_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", label(activity));

        // Cancel keeps the picture.
        tap(activity, R.id.photo_id_delete_iv);
        assertEquals(activity.getString(R.string.ym_basicres_delete_pic_tip),
                ((TextView) activity.findViewById(R.id.tv_message)).getText().toString());
        // The negative button closes the dialog without deleting, so nothing is posted and the
        // pager still holds three pages.
        tap(activity, R.id.btn_negative);
        assertTrue(posted.isEmpty());
        assertEquals(3, pager.getAdapter().getCount());

        // Confirm deletes the middle picture; the label now counts 2.
        tap(activity, R.id.photo_id_delete_iv);
        tap(activity, R.id.btn_positive);
        assertEquals(1, posted.size());
        assertEquals("_photo_list_preview_delete", posted.get(0).getType());
        // The event carries the zero-based index of the removed page: the middle picture, index 1.
        assertEquals(1, ((PhotoDeleteResult) posted.get(0).getData()).getIndex());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("2/2", label(activity));

        // Deleting the last page steps back to the one before; deleting the only one closes the screen.
        tap(activity, R.id.photo_id_delete_iv);
        tap(activity, R.id.btn_positive);
        // After the first delete the list is two long and shows index 1, the last page. Deleting
        // it posts index 1 and the pager steps back to index 0, so the label reads "1/1".
        assertEquals(1, ((PhotoDeleteResult) posted.get(1).getData()).getIndex());
        assertEquals("1/1", label(activity));
        tap(activity, R.id.photo_id_delete_iv);
        tap(activity, R.id.btn_positive);
        // With one picture left, its delete posts index 0 and the activity finishes instead of
        // showing an empty pager.
        assertEquals(0, ((PhotoDeleteResult) posted.get(2).getData()).getIndex());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTapOnTheQuestionDeletesNothing() {
        PhotoListPreviewActivity activity =
                Robolectric.buildActivity(PhotoListPreviewActivity.class, previewIntent(1, true)).setup().get();
        tap(activity, R.id.photo_id_delete_iv);
        // Tapping the question text is not one of the two buttons, so no event is posted and all
        // three pages stay.
        tap(activity, R.id.tv_message);
        assertTrue(posted.isEmpty());
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.photo_id_viewpager)).getAdapter().getCount());
    }

    @Test
    public void viewModeOffersNoDelete() {
        PhotoListPreviewActivity activity =
                Robolectric.buildActivity(PhotoListPreviewActivity.class, previewIntent(2, false)).setup().get();
        // Index 2 of three gives "3/3". Without the edit flag the delete icon is hidden.
        assertEquals("3/3", label(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.photo_id_delete_iv).getVisibility());
    }
}
