/*
 * Tests of the class chooser used when publishing notices, and of ObjectSelectedActivity, the
 * screen that reviews the chosen classes. The screen qualifiers give a 411dp by 1400dp screen.
 * start signs in with TestLogin and builds the chooser with the extras a caller passes: module,
 * result code 4113, auth flag and an empty previous selection. PdeScreens reads the texts and
 * views in lists, waitFor polls, and PdeScreens.returnResult hands the review's answer back to the
 * chooser. The second test first publishes a class notice through CampusScreens, so that the
 * server's record of recently chosen classes changes.
 */
package com.hikvision.minerva.b_ym_publish;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.handi.PdeScreens;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_campus.function.CampusScreens;
import com.hikvision.minerva.b_ym_campus.function.classnotice.ClassNoticeActivity;
import com.hikvision.minerva.b_ym_campus.function.classnotice.publish.ClassNoticePublishActivity;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfoDTO;
import com.hikvision.minerva.b_ym_publish.function.publishobj.ObjectSelectedActivity;
import com.hikvision.minerva.b_ym_publish.function.publishobj.PublishObjectChooseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.hikvision.handi.PdeScreens.texts;
import static com.hikvision.handi.PdeScreens.views;
import static com.hikvision.handi.PdeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class PublishObjectChooseActivityTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /** As UrgentNoticePublishActivity.chooseObjects starts it (request 4112). */
    private PublishObjectChooseActivity start() {
        // start signs in on its own; the test that builds its chooser another way calls
        // TestLogin.login itself.
        TestLogin.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishObjectChooseActivity.class);
        intent.putExtra("_classrel_module", "campusPublicity");
        // The chooser finishes with this code, which the first test checks on return.
        intent.putExtra("_activity_response_code", 4113);
        intent.putExtra("_auth_Flag", "school");
        // An empty list means no class is chosen when the screen opens.
        intent.putExtra("_memory_class_info_data", new ArrayList<ClassInfoDTO>());
        return Robolectric.buildActivity(PublishObjectChooseActivity.class, intent).setup().get();
    }

    private static String confirmText(android.app.Activity activity) {
        // The confirm text counts the chosen classes: "确定" for none, "确定(2)" for two.
        return ((TextView) activity.findViewById(R.id.add_id_confirm_tv)).getText().toString();
    }

    @Test
    public void choosesClassesReviewsThemAndHandsThemBack() throws Exception {
        PublishObjectChooseActivity choose = start();
        View groups = choose.findViewById(R.id.add_id_data_rv);
        // The school has two grades, in this order.
        waitFor(() -> texts(groups, R.id.add_id_gradle_check_tv).size() == 2);
        assertEquals(Arrays.asList("小学一年级", "小学二年级"), texts(groups, R.id.add_id_gradle_check_tv));
        // Recently used by this module (the server's record), shown apart.
        waitFor(() -> texts(choose.findViewById(R.id.add_id_select_lasttime_rv), R.id.item_id_class_name_tv).size() == 2);

        // Select all, and off again.
        choose.findViewById(R.id.add_id_all_choose_iv).performClick();
        // Select all ticks both classes, 1班 of 一年级 and 3班 of 二年级, so the count is 2.
        waitFor(() -> confirmText(choose).equals("确定(2)"));
        // The button ignores a second tap within 1.5 s of wall-clock time (ClickUtils' debounce).
        Thread.sleep(1600);
        choose.findViewById(R.id.add_id_all_choose_iv).performClick();
        waitFor(() -> confirmText(choose).equals("确定"));
        // Class level: open 一年级 and tick 1班.
        views(groups, R.id.add_id_gradle_ll).get(0).performClick();
        waitFor(() -> texts(groups, R.id.drafts_id_edit_all_check_tv).size() == 1);
        assertEquals("1班", texts(groups, R.id.drafts_id_edit_all_check_tv).get(0));
        ((View) views(groups, R.id.add_id_class_choose_iv).get(0).getParent()).performClick();
        waitFor(() -> confirmText(choose).equals("确定(1)"));
        // Grade level: tick all of 二年级.
        views(groups, R.id.add_id_gradle_choose_iv).get(1).performClick();
        waitFor(() -> confirmText(choose).equals("确定(2)"));
        List<String> chosen = texts(choose.findViewById(R.id.add_id_select_now_rv), R.id.item_id_class_name_tv);
        assertEquals(2, chosen.size());
        // The chips scroll in their strip, which ends short of "更多".
        assertTrue(choose.findViewById(R.id.add_id_select_now_rv).getRight() < choose.findViewById(R.id.current_more_tv).getLeft());

        // Review the chosen ones and confirm there: the caller gets them back.
        choose.findViewById(R.id.current_more_tv).performClick();
        // follow builds the activity that the "更多" tap started.
        ObjectSelectedActivity review = PdeScreens.follow(choose, ObjectSelectedActivity.class);
        waitFor(() -> texts(review.findViewById(R.id.publicity_object_list_rv), R.id.item_id_name_tv).size() == 2);
        review.findViewById(R.id.add_id_confirm_tv).performClick();
        // Hands the review's confirm result to the chooser, which then finishes with its own
        // result.
        PdeScreens.returnResult(review, choose);

        assertTrue(choose.isFinishing());
        assertEquals(4113, shadowOf(choose).getResultCode());
        Intent result = shadowOf(choose).getResultIntent();
        List<ClassInfoDTO> classes = (List<ClassInfoDTO>) result.getSerializableExtra("_publish_obj_result_data");
        // The classes come back in grade order, with their ids.
        assertEquals(Arrays.asList("cls-1a", "cls-2a"), Arrays.asList(classes.get(0).getClassId(), classes.get(1).getClassId()));
        // Both of the school's classes are chosen, so the result is flagged as all selected.
        assertTrue(result.getBooleanExtra("_is_result_all_selected", false));
    }

    @Test
    public void theClassesOfTheLastPublishAreOfferedAsRecentlyChosen() throws Exception {
        TestLogin.login();
        // Before, the teacher's class notices went to 3班; now one goes to 1班.
        ClassNoticePublishActivity publish = newClassNotice();
        ((EditText) publish.findViewById(R.id.edit_title).findViewById(R.id.et_reason)).setText("Open day");
        ((EditText) publish.findViewById(R.id.edit_content).findViewById(R.id.et_reason)).setText("Parents welcome at 9.");
        // Chooses 1班 for this notice.
        CampusScreens.chooseClasses(publish, "cls-1a");
        publish.findViewById(R.id.ym_campus_textview).performClick();
        // Confirms the publish dialog; on success the publish screen finishes.
        CampusScreens.confirm();
        waitFor(publish::isFinishing);

        // The next notice's class chooser offers 1班 as recently chosen.
        PublishObjectChooseActivity choose = Robolectric.buildActivity(PublishObjectChooseActivity.class,
                CampusScreens.chooseClasses(newClassNotice())).setup().get();
        View recent = choose.findViewById(R.id.add_id_select_lasttime_rv);
        // After the publish, only 1班, shown with its section and grade, is offered as recently
        // chosen.
        waitFor(() -> texts(recent, R.id.item_id_class_name_tv).equals(Arrays.asList("小学一年级1班")));
    }

    @Test
    public void theReviewSelectsAllInOneTapAfterItsOnlyClassWasUnticked() throws Exception {
        // As onCurrentMoreClick opens the review of the chosen classes.
        ClassInfo info = new ClassInfo();
        info.setStudySectionName("小学");
        info.setGradeName("一年级");
        info.setName("1班");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ObjectSelectedActivity.class);
        intent.putExtra("_act_title", "已选");
        // "_current_history" is the type the test passes to open the review of the chosen classes.
        intent.putExtra("_type", "_current_history");
        intent.putExtra("_data", new ArrayList<>(Arrays.asList(info)));
        ObjectSelectedActivity review = Robolectric.buildActivity(ObjectSelectedActivity.class, intent).setup().get();
        View rows = review.findViewById(R.id.publicity_object_list_rv);
        waitFor(() -> views(rows, R.id.item_id_name_tv).size() == 1);
        ((View) views(rows, R.id.item_id_name_tv).get(0).getParent()).performClick();
        // Unticking the only class leaves the count empty.
        assertEquals("确定", confirmText(review));

        review.findViewById(R.id.add_id_all_choose_ll).performClick();
        // One tap on select all ticks the class again, so the count is back to one.
        assertEquals("确定(1)", confirmText(review));
    }

    /** A new class notice, as its list's add button opens it, once it has its first class. */
    private static ClassNoticePublishActivity newClassNotice() throws InterruptedException {
        ClassNoticeActivity list = CampusScreens.start(ClassNoticeActivity.class);
        list.findViewById(R.id.fab_add).performClick();
        ClassNoticePublishActivity publish = CampusScreens.follow(list, ClassNoticePublishActivity.class);
        // The notice is returned only once its strip of classes shows at least one child.
        waitFor(() -> ((ViewGroup) publish.findViewById(R.id.ll_horizontal)).getChildCount() > 0);
        return publish;
    }
}
