/*
 * Feeds thirteen late-arrival pushes through PushHandler and then checks the attendance page of
 * the messages tab: ten rows load first, twelve after scrolling, newest first, and a tap marks one
 * row read in the ObjectBox store and hides its dot. Before any screen opens, the test swaps
 * RxBus's private bus by reflection. Each stored push posts an EmptyEvent, and the test counts
 * those events to know when storing is done. The helpers find the AttendanceFragment among the
 * messages fragment's children, unwrap the LRecyclerViewAdapter that wraps the list, and find a
 * laid-out row by its time text.
 */
package com.hikvision.minerva.b_ym_basicfun.function.attendancemsg;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.b_ym_campus.function.CampusScreens;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.attendancemsg.adapter.AttendanceMsgAdapter;
import com.hikvision.minerva.b_ym_basicfun.function.home.MessagesTab;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.MessageFragment;
import com.hikvision.minerva.c_ym_basiclib.base.BaseEvents;
import com.hikvision.minerva.c_ym_basiclib.push.PushHandler;
import com.hikvision.minerva.c_ym_basiclib.push.bean.PushReceive;
import com.hikvision.minerva.c_ym_basiclib.push.bean.PushReceiveBody;
import com.hikvision.minerva.c_ym_basiclib.repository.db.DatabaseManager;
import com.hikvision.minerva.c_ym_basiclib.util.JsonUtils;
import com.hikvision.minerva.c_ym_basiclib.util.RxBus;
import com.hikvision.minerva.server.Seed;

import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import static com.hikvision.minerva.Gestures.awaitMain;
import static org.junit.Assert.assertEquals;

/** Late-arrival ("salary") pushes that PushHandler stores in ObjectBox, listed on the messages tab's second page. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceMessagesTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void latePushesListedTenPerPageAndTapMarksRead() throws Exception {
        // Assume skips the test rather than failing it on other CPU architectures.
        Assume.assumeTrue("ObjectBox's JVM library is x86-64 only",
                System.getProperty("os.arch").matches("amd64|x86_64"));
        // Earlier tests' screens stay subscribed to the process-wide bus: start from a fresh one, and
        // count the EmptyEvents each stored push posts (on the store's thread).
        FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();
        // getDeclaredField reaches the field whatever its visibility, and setAccessible lets set
        // replace it on the singleton.
        Field field = RxBus.class.getDeclaredField("mBus");
        field.setAccessible(true);
        field.set(RxBus.getInstance(), bus);
        AtomicInteger saved = new AtomicInteger();
        // The subscription is made before login and the pushes, because a PublishProcessor does
        // not replay events posted before someone subscribes.
        bus.ofType(BaseEvents.EmptyEvent.class).subscribe(event -> saved.incrementAndGet());
        TestLogin.login();
        // Clearing the box first keeps leftovers from earlier tests out of the count of 13
        // asserted below.
        DatabaseManager.getBox(PushReceiveBody.class).removeAll();

        // 12 late arrivals at this school, one at another school, handed to PushHandler as the push
        // service does (before any screen is open, so no screen takes their events)
        Seed seed = serverRule.server().seed;
        // i % 7 cycles through the first seven seed students, so i = 0 and i = 7 are the same
        // student. Minutes are 10 + i, giving 08:10 to 08:22. The last push (i = 12, 08:22)
        // carries tenant "ten-other", so the newest listed row is expected to be 08:21.
        for (int i = 0; i < 13; i++) {
            Seed.Student student = seed.students.get(i % 7);
            String payload = "{\"title\":\"Late\",\"text\":\"" + student.studentName + "\",\"extra\":{"
                    + "\"pushModuleType\":\"salary\",\"tenantId\":\"" + (i == 12 ? "ten-other" : seed.school.tenantId)
                    + "\",\"personnelName\":\"" + student.studentName + "\",\"personnelNo\":\"" + student.studentNumber
                    + "\",\"dateTime\":\"" + String.format("2024-05-06 08:%02d:00", 10 + i) + "\"}}";
            PushHandler.handlePush(RuntimeEnvironment.getApplication(), true, JsonUtils.fromJson(PushReceive.class, payload));
        }
        // All stored and all their events posted before the tab opens: no "new message" header races the list.
        awaitMain(() -> saved.get() == 13);
        // All 13 are stored, including the one for the other tenant. Only the list leaves it out.
        assertEquals(13, DatabaseManager.getBox(PushReceiveBody.class).count());

        MessageFragment messages = MessagesTab.open();
        TabLayout tabs = messages.getView().findViewById(R.id.rec_basicfun_attendancemsg_act_msg_tab);
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        RecyclerView list = attendanceList(messages);
        AttendanceMsgAdapter rows = (AttendanceMsgAdapter) wrapper(list).getInnerAdapter();
        // The first page holds 10 of the 12 pushes for this school.
        awaitMain(() -> rows.getData() != null && rows.getData().size() == 10);
        // No header view means no "new message" header was added to the list.
        assertEquals(0, wrapper(list).getHeaderViewsCount());
        // newest first
        assertEquals("2024-05-06 08:21:00", CampusScreens.rowTexts(list, R.id.tv_basicres_attendance_msg_item_time).get(0));

        // Scrolling to the last adapter position brings in the next page, which holds the
        // remaining 2 rows (10 + 2 = 12).
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        awaitMain(() -> rows.getData().size() == 12);
        // A second scroll lays out the oldest row, 08:10. rowOf only searches attached children.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        awaitMain(() -> CampusScreens.rowTexts(list, R.id.tv_basicres_attendance_msg_item_time).contains("2024-05-06 08:10:00"));
        // The name cell shows the student's name and number joined by a space. The 08:10 row is i
        // = 0, which is student 0.
        assertEquals(seed.students.get(0).studentName + " " + seed.students.get(0).studentNumber,
                rowOf(list, "2024-05-06 08:10:00").<TextView>findViewById(R.id.tv_basicfun_attendance_msg_item_name).getText().toString());

        // a tap marks the row read: its dot goes, and the store keeps it read
        View row = rowOf(list, "2024-05-06 08:10:00");
        assertEquals(View.VISIBLE, row.findViewById(R.id.vw_basicfun_attendance_msg_item_flag).getVisibility());
        row.performClick();
        // Exactly one stored record is read, and it is the tapped 08:10 one.
        awaitMain(() -> DatabaseManager.getBox(PushReceiveBody.class).getAll().stream().filter(PushReceiveBody::isRead)
                .map(PushReceiveBody::getDateTime).collect(Collectors.toList()).equals(Collections.singletonList("2024-05-06 08:10:00")));
        awaitMain(() -> rowOf(list, "2024-05-06 08:10:00").findViewById(R.id.vw_basicfun_attendance_msg_item_flag).getVisibility() == View.GONE);
        // Marking a row read keeps its record in the store.
        assertEquals(13, DatabaseManager.getBox(PushReceiveBody.class).count());
    }

    private static RecyclerView attendanceList(MessageFragment messages) throws InterruptedException {
        // The child fragment and its view may not exist yet right after the tab click, so this
        // waits for both.
        awaitMain(() -> attendance(messages) != null && attendance(messages).getView() != null);
        return attendance(messages).getView().findViewById(R.id.rec_basicfun_attendancemsg_act_msg_show);
    }

    private static Fragment attendance(MessageFragment messages) {
        // Returns the first AttendanceFragment among the child fragments, or null while none is
        // attached.
        for (Fragment fragment : messages.getChildFragmentManager().getFragments()) {
            if (fragment instanceof AttendanceFragment) {
                return fragment;
            }
        }
        return null;
    }

    private static LRecyclerViewAdapter wrapper(RecyclerView list) {
        return (LRecyclerViewAdapter) list.getAdapter();
    }

    private static View rowOf(RecyclerView list, String time) {
        // Only rows currently laid out are searched. If no laid-out row shows the time, the test
        // fails with an AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(R.id.tv_basicres_attendance_msg_item_time);
            // contentEquals compares with the CharSequence directly, so spans in the text do not
            // matter.
            if (view != null && time.contentEquals(view.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + time);
    }
}
