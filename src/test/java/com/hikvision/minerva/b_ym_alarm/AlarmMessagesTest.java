package com.hikvision.minerva.b_ym_alarm;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.MsgNumberView;
import com.hikvision.minerva.b_ym_alarm.function.alarmdevice.AlarmDeviceFragment;
import com.hikvision.minerva.b_ym_basicfun.function.home.MessagesTab;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.MessageFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.hikvision.minerva.Gestures.awaitMain;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AlarmMessagesTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        MessagesTab.login(serverRule.server());
    }

    @Test
    public void devicesListShowsUnhandledCounts() throws Exception {
        MessageFragment messages = MessagesTab.open();
        RecyclerView list = deviceList(messages);
        awaitMain(() -> texts(list, R.id.tv_basicfun_alarm_msg_item_name).size() == 3);
        assertEquals("[Hall camera, Main gate camera, Lab recorder]", texts(list, R.id.tv_basicfun_alarm_msg_item_name).toString());
        assertEquals("[3, 20]", texts(list, R.id.mv_basicfun_alarm_msg_item_count).toString());
    }

    /** The alarm devices page's list, once the page is shown. */
    static RecyclerView deviceList(MessageFragment messages) throws InterruptedException {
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
                texts.add(String.valueOf(view instanceof MsgNumberView
                        ? ((MsgNumberView) view).getText() : ((TextView) view).getText()));
            }
        }
        return texts;
    }
}
