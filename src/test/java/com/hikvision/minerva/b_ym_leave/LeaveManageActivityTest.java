/*
 * Robolectric tests of the leave list screen, run against the local test server that ServerRule
 * provides. Before each test, logIn signs in through FaceTesting.login and keeps the stored token,
 * which post needs to create leaves through the server's HTTP endpoint. start, adapter and
 * leaveIds build the screen and read the rows it shows; the other leave tests in this package call
 * them too. Each check polls with awaitMain until the list reaches the expected ids, because the
 * rows and the filter menus arrive from separate requests.
 */
package com.hikvision.minerva.b_ym_leave;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.b_ym_common.function.leave.adapter.LeaveManageAdapter;
import com.hikvision.minerva.b_ym_common.function.leave.bean.response.LeaveManageResponseRowBody;
import com.hikvision.minerva.b_ym_face.FaceTesting;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.LeaveManageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.hikvision.minerva.Gestures.awaitMain;
import static com.hikvision.minerva.b_ym_face.FaceTesting.clickText;
import static com.hikvision.minerva.b_ym_face.FaceTesting.findText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeaveManageActivityTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Bearer token for post. It is only filled once logIn has run, so post must not be called from
     * a static context or before the login.
     */
    private String token;

    @Before
    public void logIn() {
        FaceTesting.login(serverRule);
        // Reads the token that login stored in the account preferences. It falls back to an empty
        // string when nothing is stored under that key.
        token = (String) com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs.getAccountValue("HTTPS_TOKEN_V1.2.0", "");
    }

    /** HomeFragment (function type 2): ActivityLauncher.startActivityWithBundle with SCHOOLNAME. */
    static LeaveManageActivity start(ServerRule serverRule) {
        Bundle bundle = new Bundle();
        // The school name is taken from the server's seed data, so it agrees with what the server
        // returns.
        bundle.putString("SCHOOLNAME", serverRule.server().seed.school.name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaveManageActivity.class);
        intent.putExtras(bundle);
        // The same bundle goes in both as plain extras and under "BUNDLE", so SCHOOLNAME is found
        // whichever way the activity reads its arguments.
        intent.putExtra("BUNDLE", bundle);
        // setup() takes the activity through create, start, resume and visible, so its first
        // requests are already under way on return.
        return Robolectric.buildActivity(LeaveManageActivity.class, intent).setup().get();
    }

    static LeaveManageAdapter adapter(LeaveManageActivity activity) {
        LRecyclerView list = activity.findViewById(R.id.rec_leave_manage_act_list_show);
        // LRecyclerView wraps the real adapter in an LRecyclerViewAdapter. getInnerAdapter unwraps
        // it to the LeaveManageAdapter whose data holds only leave rows, without the wrapper's
        // extra rows.
        return (LeaveManageAdapter) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
    }

    static List<String> leaveIds(LeaveManageActivity activity) {
        List<String> ids = new ArrayList<>();
        // Ids keep the adapter's order, so the equals checks in the tests also check the order of
        // the rows.
        for (LeaveManageResponseRowBody row : adapter(activity).getData()) {
            ids.add(row.getLeaveId());
        }
        return ids;
    }

    private static PopupWindow popup() {
        // The latest popup shown anywhere in the app. choose relies on this being the menu that
        // the previous click opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void choose(String text) throws Exception {
        // The popup is looked up again on each poll, because a menu can be filled in after it
        // opens.
        awaitMain(() -> findText(popup().getContentView(), text) != null);
        clickText(popup().getContentView(), text);
    }

    @Test
    public void leavesAreFilteredByClassAndByState() throws Exception {
        LeaveManageActivity activity = start(serverRule);
        // With no filter, the three seeded leaves show as lv-3, lv-2, lv-1.
        awaitMain(() -> leaveIds(activity).equals(Arrays.asList("lv-3", "lv-2", "lv-1")));
        View filter = activity.findViewById(R.id.niecece);

        // The filter's menus come from their own request (the classes), which may answer after
        // the list.
        awaitMain(() -> findText(filter, "滨江小学") != null);
        // Opens the class menu by its current label, then picks grade and class; only lv-2 belongs
        // to 小学二年级 3班.
        clickText(filter, "滨江小学");
        choose("小学二年级");
        choose("3班");
        awaitMain(() -> leaveIds(activity).equals(Arrays.asList("lv-2")));

        clickText(filter, "滨江小学");
        // "全部" clears the class filter, so all three seeded leaves come back.
        choose("全部");
        awaitMain(() -> leaveIds(activity).size() == 3);

        clickText(filter, "请假状态");
        // Each state option leaves exactly one seeded leave: 未开始 gives lv-3, 已结束 gives lv-1 and
        // 请假中 gives lv-2.
        choose("未开始");
        awaitMain(() -> leaveIds(activity).equals(Arrays.asList("lv-3")));
        clickText(filter, "请假状态");
        choose("已结束");
        awaitMain(() -> leaveIds(activity).equals(Arrays.asList("lv-1")));
        clickText(filter, "请假状态");
        choose("请假中");
        awaitMain(() -> leaveIds(activity).equals(Arrays.asList("lv-2")));
    }

    @Test
    public void moreLeavesLoadWhenTheListIsScrolledToTheEnd() throws Exception {
        // 20 more one-day leaves of 安宇, through the app's create endpoint: 23 in all.
        for (int day = 10; day < 30; day++) {
            // Each new leave falls on its own day, 10 to 29 days from today. For example, day 10
            // with today 2 March gives "2025-03-12" in ISO form.
            String date = LocalDate.now().plusDays(day).toString();
            // startType 0 and endType 1 are the morning and afternoon halves, as
            // NewLeaveActivityTest shows. Each leave therefore covers one whole day.
            post("{\"studentId\":\"st-1\",\"startDate\":\"" + date + "\",\"startType\":0,\"endDate\":\"" + date
                    + "\",\"endType\":1,\"leaveType\":0,\"leaveReason\":\"Training\"}");
        }
        LeaveManageActivity activity = start(serverRule);
        // The first page holds 20 rows, so 3 of the 23 leaves are still to load.
        awaitMain(() -> leaveIds(activity).size() == 20);
        LRecyclerView list = activity.findViewById(R.id.rec_leave_manage_act_list_show);
        // Scrolling to the last position of the wrapping adapter, which counts its extra rows,
        // triggers the load of the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        awaitMain(() -> leaveIds(activity).size() == 23);
        // The 20 created leaves fill the first page. The second page appends the three seeded ones
        // in their usual order, at positions 20 to 22.
        assertEquals(Arrays.asList("lv-3", "lv-2", "lv-1"), leaveIds(activity).subList(20, 23));
    }

    private void post(String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverRule.server().origin()
                + "/v1/minerva/leave/leaveApplication").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // The scheme word is sent lowercase ("bearer"), followed by the token read in logIn.
        connection.setRequestProperty("Authorization", "bearer " + token);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // The body is read before the status is checked. HttpURLConnection throws an IOException
        // from getInputStream on an error status, so a failed request ends the test at this line.
        String answer = new String(readAll(connection), StandardCharsets.UTF_8);
        // The response body serves as the assertion message, so a failure shows what the server
        // said.
        assertEquals(answer, 200, connection.getResponseCode());
        // A 200 status alone is not enough: the JSON body must also report "code":0.
        assertEquals(answer, true, answer.contains("\"code\":0"));
    }

    private static byte[] readAll(HttpURLConnection connection) throws Exception {
        try (java.io.InputStream in = connection.getInputStream()) {
            // InputStream.readAllBytes needs Java 9 or later. try-with-resources closes the stream
            // even when reading fails.
            return in.readAllBytes();
        }
    }
}
