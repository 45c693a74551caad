package com.hikvision.handi.b_ym_duty;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.handi.PdeScreens;
import com.hikvision.handi.b_ym_duty.base.bean.DutyInfo;
import com.hikvision.handi.b_ym_duty.function.choosesudent.ChooseStudentActivity;
import com.hikvision.handi.b_ym_duty.function.classduty.CalendarActivity;
import com.hikvision.handi.b_ym_duty.function.classduty.ClassDutyActivity;
import com.hikvision.handi.b_ym_duty.function.classduty.adapter.ClassDutyAdapter;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.hikvision.handi.PdeScreens.texts;
import static com.hikvision.handi.PdeScreens.views;
import static com.hikvision.handi.PdeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
// Tall enough for a class of ten students on one screen.
@Config(qualifiers = "w411dp-h1400dp")
public class ClassDutyActivityTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Before
    public void setUp() {
        TestLogin.login();
        // The class the screen shows first (the one the teacher left it on).
        SharedPrefs.saveAccountValue("classDuty", "cls-2a");
    }

    /** As MindPanCardActivity starts it: ActivityLauncher.startActivity, no extras. */
    private ClassDutyActivity start() throws InterruptedException {
        ClassDutyActivity activity = Robolectric.buildActivity(ClassDutyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassDutyActivity.class)).setup().get();
        waitFor(() -> dutyNames(activity).size() == 3);
        return activity;
    }

    /** The rows the list holds; a reload puts new rows in. */
    private static List<DutyInfo> rows(Activity activity) {
        LRecyclerView list = activity.findViewById(R.id.rec_duty_class_act_list_show);
        return ((ClassDutyAdapter) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter()).getData();
    }

    private static List<String> dutyNames(Activity activity) {
        return texts(activity.findViewById(R.id.rec_duty_class_act_list_show), R.id.tv_duty_item_name);
    }

    @Test
    public void picksADayAndEightStudentsAndPublishes() throws Exception {
        ClassDutyActivity duty = start();
        assertEquals(Arrays.asList("扫地", "擦黑板", "擦窗户"), dutyNames(duty));

        // Another day, picked in the calendar (tomorrow, unless that starts a new semester).
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        String md = new SimpleDateFormat("MM-dd").format(day.getTime());
        if (md.equals("02-01") || md.equals("09-01")) {
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        DutyInfo todays = rows(duty).get(0);
        duty.findViewById(R.id.tv_item_filter_view_menu_name).performClick();
        CalendarActivity calendar = PdeScreens.follow(duty, CalendarActivity.class);
        View month = (View) PdeScreens.withText(calendar.getWindow().getDecorView(),
                day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月").getParent();
        PdeScreens.withText(month, String.valueOf(day.get(Calendar.DAY_OF_MONTH))).performClick();
        PdeScreens.returnResult(calendar, duty);
        // Today's rows stay until the picked day's arrive; a row picked before that is today's.
        waitFor(() -> dutyNames(duty).size() == 3 && rows(duty).get(0) != todays);

        // Students for "擦黑板": sorted by the letter of their (pinyin) name.
        views(duty.findViewById(R.id.rec_duty_class_act_list_show), R.id.ll_duty_all).get(1).performClick();
        ChooseStudentActivity choose = PdeScreens.follow(duty, ChooseStudentActivity.class);
        View list = choose.findViewById(R.id.rec_student_manage_act_list_show);
        waitFor(() -> texts(list, R.id.tv_duty_student_name).size() == 10);
        assertEquals(Arrays.asList("何兰", "李雷", "刘洋", "马骏", "钱艾", "孙刚", "王芳", "徐凯", "周慧", "张伟"),
                texts(list, R.id.tv_duty_student_name));
        // At most eight: after eight ticks the rest can no longer be ticked.
        List<View> boxes = views(list, R.id.cb_duty_checkbox);
        for (int i = 0; i < 8; i++) {
            boxes.get(i).performClick();
            waitFor(() -> true);
            boxes = views(list, R.id.cb_duty_checkbox);
        }
        assertEquals(8, texts(choose.findViewById(R.id.ll_student_choosed), R.id.tv_duty_item_student_name).size());
        assertFalse(boxes.get(8).isEnabled());
        assertFalse(((CheckBox) boxes.get(9)).isChecked());
        choose.findViewById(R.id.tv_student_finish).performClick();
        PdeScreens.returnResult(choose, duty);

        // Saved: the server stores the roster and the reloaded list shows it (the chosen row shows
        // the names before the reload too).
        DutyInfo chosen = rows(duty).get(1);
        duty.findViewById(R.id.btn_duty_act_submit).performClick();
        duty.getWindow().getDecorView().findViewById(R.id.btn_positive).performClick();
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> rows(duty).size() == 3 && rows(duty).get(1) != chosen && texts(duty.findViewById(R.id.rec_duty_class_act_list_show), R.id.tv_duty_item_student_name)
                .equals(Arrays.asList("何兰", "李雷", " ... ")));

        // The roster was saved for the picked day only: today's is still empty.
        if (!day.getTime().toString().equals(Calendar.getInstance().getTime().toString())) {
            ClassDutyActivity again = start();
            waitFor(() -> texts(again.findViewById(R.id.rec_duty_class_act_list_show), R.id.tv_duty_no_student).size() == 3);
        }
    }
}
