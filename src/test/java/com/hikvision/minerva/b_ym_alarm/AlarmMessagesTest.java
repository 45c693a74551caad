/*
 * Tests the alarm part of the messages tab against the test server, logging in before each test.
 * It covers the device list with unhandled counts, the empty page without alarm permission and the
 * new-alarm header after a push. It also covers paged loading of a device's records, batch
 * handling and the detail screen's picture and handling. Helpers open the tab, find its alarm
 * device page, and build the records activity from the intent a device row's tap started. texts
 * reads labels from on-screen rows only, and awaitMain lets background work finish. Handling is
 * checked by querying the server directly with the saved token.
 */
package com.hikvision.minerva.b_ym_alarm;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.MsgNumberView;
import com.hikvision.minerva.server.MinervaServer;
import com.hikvision.minerva.b_ym_alarm.function.alarmdevice.AlarmDeviceFragment;
import com.hikvision.minerva.b_ym_alarm.function.alarmdetail.AlarmDetailActivity;
import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.AlarmRecordListActivity;
import com.hikvision.minerva.b_ym_basicfun.function.home.MessagesTab;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.MessageFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.hikvision.minerva.Gestures.awaitMain;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmMessagesTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        // JUnit runs the rule's before ahead of @Before methods, so the server is up when the
        // login is posted.
        TestLogin.login();
    }

    @Test
    public void devicesListShowsUnhandledCounts() throws Exception {
        MessageFragment messages = MessagesTab.open();
        RecyclerView list = deviceList(messages);
        awaitMain(() -> texts(list, R.id.tv_basicfun_alarm_msg_item_name).size() == 3);
        assertEquals("[礼堂摄像机, 校门摄像机, 实验室录像机]", texts(list, R.id.tv_basicfun_alarm_msg_item_name).toString());
        // texts skips views that are not visible, so three devices give only two counts; one
        // device's count view is not shown.
        assertEquals("[3, 20]", texts(list, R.id.mv_basicfun_alarm_msg_item_count).toString());
    }

    @Test
    public void withoutAlarmAuthorityDevicesPageStaysEmpty() throws Exception {
        // The alarm permission flag saved by the login is overwritten before the tab opens, so the
        // page reads it as denied.
        SharedPrefs.saveAccountValue("ALARM", false);
        MessageFragment messages = MessagesTab.open();
        RecyclerView list = deviceList(messages);
        // The empty view is looked up from the list's parent.
        View empty = ((View) list.getParent()).findViewById(R.id.ym_basicfun_message_empty);
        awaitMain(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void alarmPushShowsNewAlarmHeader() throws Exception {
        RecyclerView list = deviceList(MessagesTab.open());
        awaitMain(() -> texts(list, R.id.tv_basicfun_alarm_msg_item_name).size() == 3);
        assertTrue(texts(list, R.id.tv_basiclib_item_new_prompt).isEmpty());

        // The push names the event module and one device serial; the header must appear on the
        // device list without a reload.
        MessagesTab.push("{\"title\":\"Alarm\",\"text\":\"移动侦测\","
                + "\"extra\":{\"pushModuleType\":\"event\",\"eventRes\":\"CAM-GATE-01\"}}");
        awaitMain(() -> !texts(list, R.id.tv_basiclib_item_new_prompt).isEmpty());
        assertEquals("[您有新报警，点击查看↑]", texts(list, R.id.tv_basiclib_item_new_prompt).toString());
    }

    @Test
    public void deviceRecordsLoadMoreByDirection() throws Exception {
        AlarmRecordListActivity records = openDevice("校门摄像机");
        RecyclerView list = records.findViewById(R.id.rec_alarmdevicelist_act_device_list_show);
        // newest first: 20 of the 25 on the first page
        assertEquals("2024-05-06 12:00:00", texts(list, R.id.tv_alarm_device_item_alarm_time).get(0));
        // The adapter holds two entries beyond the records, so 22 items mean 20 records.
        assertEquals(20, list.getAdapter().getItemCount() - 2);

        // Scrolling to the last item asks for the next page, which brings the records to all 25 of
        // the device.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        awaitMain(() -> list.getAdapter().getItemCount() - 2 == 25);
        // A second scroll and idle bind the newly loaded last rows so the oldest time is on
        // screen.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> times = texts(list, R.id.tv_alarm_device_item_alarm_time);
        assertEquals("2024-05-06 08:00:00", times.get(times.size() - 1));
    }

    @Test
    public void batchHandlingStoresStateAndOpinion() throws Exception {
        handleShownRows(openDevice("校门摄像机"));
    }

    @Test
    public void batchHandlingUnderNewAlarmHeaderTakesShownRowsOnly() throws Exception {
        AlarmRecordListActivity records = openDevice("校门摄像机");
        RecyclerView list = records.findViewById(R.id.rec_alarmdevicelist_act_device_list_show);
        // The push arrives while the records screen is open, so the header sits above the rows
        // during the batch handling.
        MessagesTab.push("{\"title\":\"Alarm\",\"text\":\"越界侦测\","
                + "\"extra\":{\"pushModuleType\":\"event\",\"eventRes\":\"CAM-GATE-01\"}}");
        awaitMain(() -> !texts(list, R.id.tv_basiclib_item_new_prompt).isEmpty());
        handleShownRows(records);
    }

    /**
     * Batch-handles the unhandled rows on screen with an opinion typed with forbidden keys; checks
     * the server holds exactly those rows handled with the filtered opinion.
     */
    private void handleShownRows(AlarmRecordListActivity records) throws Exception {
        RecyclerView list = records.findViewById(R.id.rec_alarmdevicelist_act_device_list_show);
        List<String> shown = texts(list, R.id.tv_alarm_device_item_alarm_time);
        // Counts the unhandled labels among the rows on screen only; the dialog title and the
        // server check both rest on this number.
        long unhandled = texts(list, R.id.tv_alarm_device_item_handle_state).stream().filter("未处理"::equals).count();
        assertTrue(unhandled > 0);

        records.findViewById(R.id.tv_basiclib_title_bar_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // DialogPlus shows its content inside the activity's window
        View dialog = records.getWindow().getDecorView();
        TextView title = dialog.findViewById(R.id.tv_alarm_dialog_handle_opinions_title);
        assertTrue(title.getText().toString(), title.getText().toString().contains(String.valueOf(unhandled)));
        EditText opinion = dialog.findViewById(R.id.et_alarm_dialog_handle_opinions_content);
        // typed one key at a time: the keys * ' [ ] ? % ？ \ are dropped
        for (char c : "Seen [at] the gate?".toCharArray()) {
            // Appending one character at a time lets the field's filter see each key; "Seen [at]
            // the gate?" loses "[", "]" and "?" and becomes "Seen at the gate".
            opinion.append(String.valueOf(c));
        }
        assertEquals("Seen at the gate", opinion.getText().toString());
        dialog.findViewById(R.id.tv_alarm_dialog_handle_opinions_confirm).performClick();
        awaitMain(() -> !texts(list, R.id.tv_alarm_device_item_handle_state).contains("未处理"));

        // A page size of 25 fetches all of the device's records in one answer, shown or not.
        JsonArray rows = serverGet("event/events?pageNo=1&pageSize=25&direction=default&deviceSerial=CAM-GATE-01")
                .getAsJsonObject("data").getAsJsonArray("rows");
        int handledNow = 0;
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            String detail = row.get("dealDetail") == null ? null : row.get("dealDetail").getAsString();
            // the shown rows are all handled now; the others keep their seeded state
            boolean wasShown = shown.contains(row.get("dateTime").getAsString());
            // A row must be handled when it was on screen or already had a detail seeded; every
            // other row must still be unhandled.
            assertEquals(row.get("dateTime").getAsString(), wasShown || detail != null ? 1 : 0, row.get("status").getAsInt());
            // Only shown rows may carry the new opinion; rows handled earlier keep their own
            // detail, so the count must equal the unhandled rows counted before.
            if ("Seen at the gate".equals(detail)) {
                assertTrue(wasShown);
                handledNow++;
            }
        }
        assertEquals(unhandled, handledNow);
    }

    @Test
    public void alarmDetailShowsPictureAndIsHandled() throws Exception {
        AlarmRecordListActivity records = openDevice("校门摄像机");
        RecyclerView list = records.findViewById(R.id.rec_alarmdevicelist_act_device_list_show);
        // the newest alarm, 12:00, is not handled yet; a tap opens its detail
        rowWith(list, R.id.tv_alarm_device_item_alarm_time, "2024-05-06 12:00:00").performClick();
        // Building the detail with the started intent gives it the record's extras.
        Intent intent = shadowOf(records).getNextStartedActivity();
        AlarmDetailActivity detail = Robolectric.buildActivity(AlarmDetailActivity.class, intent).setup().get();
        View picture = detail.findViewById(R.id.img_alarm_detail_act_pic);
        // the picture key comes RSA-encrypted with this screen's key; the picture loads once it is read
        awaitMain(() -> picture.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_nocrash).getVisibility());
        // the picture handed to the image view: the device's picture after EZOpenSDK.decryptData
        File[] shown = detail.getCacheDir().listFiles((dir, name) -> name.endsWith(".dec"));
        assertEquals(1, shown.length);
        // The cached file must match, byte for byte, what the test server serves at that path.
        byte[] served = new URL(serverRule.server().origin() + "/event/pictures/gate.png").openStream().readAllBytes();
        assertArrayEquals(served, Files.readAllBytes(shown[0].toPath()));
        assertEquals("移动侦测", text(detail, R.id.tv_alarm_detail_act_alarm_title));
        assertEquals("校门摄像机", text(detail, R.id.tv_alarm_detail_act_device_name));
        assertEquals("通道1", text(detail, R.id.tv_alarm_detail_act_channel));
        assertEquals("未处理", text(detail, R.id.tv_alarm_detail_act_handle_state));

        ((EditText) detail.findViewById(R.id.et_alarm_detail_act_handle_result)).setText("Visitor let in");
        detail.findViewById(R.id.btn_alarm_detail_act_submit).performClick();
        awaitMain(detail::isFinishing);

        // A fresh screen from the same intent reloads the record, so its state comes from the
        // server, not from the finished screen.
        AlarmDetailActivity again = Robolectric.buildActivity(AlarmDetailActivity.class, intent).setup().get();
        awaitMain(() -> "已处理".equals(text(again, R.id.tv_alarm_detail_act_handle_state)));
        assertEquals("Visitor let in", text(again, R.id.tv_alarm_detail_act_handle_result));
        assertEquals("林梅", text(again, R.id.tv_alarm_detail_act_handler));
        assertEquals(View.GONE, again.findViewById(R.id.btn_alarm_detail_act_submit).getVisibility());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only attached children are searched, so the row must be on screen; a miss fails the test.
     */
    private static View rowWith(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the device's row on the messages tab and starts the screen that tap asks for. */
    private AlarmRecordListActivity openDevice(String name) throws Exception {
        MessageFragment messages = MessagesTab.open();
        RecyclerView devices = deviceList(messages);
        awaitMain(() -> texts(devices, R.id.tv_basicfun_alarm_msg_item_name).contains(name));
        rowWith(devices, R.id.tv_basicfun_alarm_msg_item_name, name).performClick();
        // The tap starts the records screen from the fragment's host activity, so the intent is
        // read from that activity's shadow.
        Intent intent = shadowOf(messages.getActivity()).getNextStartedActivity();
        AlarmRecordListActivity records = Robolectric.buildActivity(AlarmRecordListActivity.class, intent).setup().get();
        RecyclerView list = records.findViewById(R.id.rec_alarmdevicelist_act_device_list_show);
        awaitMain(() -> !texts(list, R.id.tv_alarm_device_item_alarm_time).isEmpty());
        return records;
    }

    /** Asks the server directly (API path), with the logged-in token. */
    private JsonObject serverGet(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverRule.server().origin()
                + MinervaServer.API + path).openConnection();
        // The token saved by the login is sent as a bearer header; without it the server would
        // answer as for a visitor.
        connection.setRequestProperty("Authorization", "bearer " + SharedPrefs.getAccountValue("HTTPS_TOKEN_V1.2.0", ""));
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }

    /** The alarm devices page's list, once the page is shown. */
    static RecyclerView deviceList(MessageFragment messages) throws InterruptedException {
        // The device page is the first child fragment; waiting for its view keeps the lookup from
        // running before the page is created.
        awaitMain(() -> !messages.getChildFragmentManager().getFragments().isEmpty()
                && messages.getChildFragmentManager().getFragments().get(0).getView() != null);
        AlarmDeviceFragment devices = (AlarmDeviceFragment) messages.getChildFragmentManager().getFragments().get(0);
        return devices.getView().findViewById(R.id.rec_alarmhandle_act_alarm_list_show);
    }

    /** The texts of the visible rows' views with that id (shown ones only). */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null && view.getVisibility() == View.VISIBLE) {
                // MsgNumberView is read through its own getText; every other view with the id is
                // cast to TextView.
                texts.add(String.valueOf(view instanceof MsgNumberView
                        ? ((MsgNumberView) view).getText() : ((TextView) view).getText()));
            }
        }
        return texts;
    }
}
