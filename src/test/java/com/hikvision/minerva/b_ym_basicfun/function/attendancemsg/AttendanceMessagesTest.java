package com.hikvision.minerva.b_ym_basicfun.function.attendancemsg;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.home.MessagesTab;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.MessageFragment;
import com.hikvision.minerva.c_ym_basiclib.push.bean.PushReceiveBody;
import com.hikvision.minerva.c_ym_basiclib.repository.db.DatabaseManager;
import com.hikvision.minerva.server.Seed;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.hikvision.minerva.Gestures.awaitMain;
import static org.junit.Assert.assertEquals;

/**
 * Attendance messages are the "salary" (late arrival) pushes PushHandler keeps in the ObjectBox
 * store; the server does not serve them. ObjectBox's JVM native library is served for x86-64
 * only, so this test runs only there.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceMessagesTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void latePushesListedTenPerPage() throws Exception {
        String arch = System.getProperty("os.arch");
        Assume.assumeTrue("ObjectBox store needs x86-64", arch.equals("amd64") || arch.equals("x86_64"));
        // Screens of earlier tests stay subscribed to the process-wide RxBus: start from a fresh one.
        java.lang.reflect.Field bus = com.hikvision.minerva.c_ym_basiclib.util.RxBus.class.getDeclaredField("mBus");
        bus.setAccessible(true);
        bus.set(com.hikvision.minerva.c_ym_basiclib.util.RxBus.getInstance(),
                io.reactivex.processors.PublishProcessor.create().toSerialized());
        MessagesTab.login(serverRule.server());
        MessageFragment messages = MessagesTab.open();
        DatabaseManager.getBox(PushReceiveBody.class).removeAll();

        // 12 late arrivals of this school, one of another school
        List<Seed.Student> students = serverRule.server().seed.students.subList(0, 7);
        for (int i = 0; i < 13; i++) {
            Seed.Student student = students.get(i % students.size());
            String className = "";
            for (Seed.Clazz clazz : serverRule.server().seed.classes()) {
                if (clazz.classId.equals(student.classId)) {
                    className = clazz.name;
                }
            }
            String tenant = i == 12 ? "ten-other" : serverRule.server().seed.school.tenantId;
            MessagesTab.push("{\"title\":\"Late\",\"text\":\"" + student.studentName + "\",\"extra\":{"
                    + "\"pushModuleType\":\"salary\",\"tenantId\":\"" + tenant + "\",\"personnelName\":\""
                    + student.studentName + "\",\"personnelNo\":\"" + student.studentNumber + "\",\"personnelId\":\""
                    + student.studentId + "\",\"departmentName\":\"" + className + "\",\"dateTime\":\""
                    + String.format("2024-05-06 08:%02d:00", 10 + i) + "\"}}");
        }
        awaitMain(() -> DatabaseManager.getBox(PushReceiveBody.class).count() == 13);

        TabLayout tabs = messages.getView().findViewById(R.id.rec_basicfun_attendancemsg_act_msg_tab);
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        RecyclerView list = messages.getChildFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.rec_basicfun_attendancemsg_act_msg_show);
        awaitMain(() -> list.getAdapter().getItemCount() - 2 == 10);
        // newest first
        assertEquals("2024-05-06 08:21:00", texts(list, R.id.tv_basicres_attendance_msg_item_time).get(0));

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        awaitMain(() -> list.getAdapter().getItemCount() - 2 == 12);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        awaitMain(() -> texts(list, R.id.tv_basicres_attendance_msg_item_time).contains("2024-05-06 08:10:00"));
        assertEquals(students.get(0).studentName + " " + students.get(0).studentNumber,
                rowText(list, "2024-05-06 08:10:00"));
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** The name line of the row showing that time. */
    private static String rowText(RecyclerView list, String time) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(R.id.tv_basicres_attendance_msg_item_time);
            if (view != null && time.contentEquals(view.getText())) {
                return ((TextView) list.getChildAt(i).findViewById(R.id.tv_basicfun_attendance_msg_item_name)).getText().toString();
            }
        }
        return null;
    }
}
