package com.hikvision.minerva.b_ym_publish;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.handi.PdeScreens;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_common.function.search.adapter.SearchRecordAdapter;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfoDTO;
import com.hikvision.minerva.b_ym_publish.function.publishobj.PublishObjectChooseActivity;
import com.hikvision.minerva.b_ym_publish.function.publishobj.search.PublishObjectChooseSearchActivity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.hikvision.handi.PdeScreens.texts;
import static com.hikvision.handi.PdeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chooser's class search, as UrgentNoticePublishActivity reaches it through PublishObjectChooseActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class PublishObjectChooseSearchActivityTest {

    private static final int LIST = com.hikvision.minerva.c_ym_basiclib.R.id.rec_search_act_list_show;

    @Rule
    public ServerRule serverRule = new ServerRule();

    /** As UrgentNoticePublishActivity.chooseObjects starts it (request 4112). */
    private PublishObjectChooseActivity startChooser() throws Exception {
        TestLogin.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishObjectChooseActivity.class);
        intent.putExtra("_classrel_module", "campusPublicity");
        intent.putExtra("_activity_response_code", 4113);
        intent.putExtra("_auth_Flag", "school");
        intent.putExtra("_memory_class_info_data", new ArrayList<ClassInfoDTO>());
        PublishObjectChooseActivity choose = Robolectric.buildActivity(PublishObjectChooseActivity.class, intent).setup().get();
        waitFor(() -> texts(choose.findViewById(R.id.add_id_data_rv), R.id.add_id_gradle_check_tv).size() == 2);
        return choose;
    }

    /** The chooser's search strip opens the search (request 2049) with the loaded classes. */
    private static Intent searchIntent(PublishObjectChooseActivity choose) {
        choose.findViewById(R.id.search_ll).performClick();
        Intent search = shadowOf(choose).peekNextStartedActivityForResult().intent;
        assertEquals(PublishObjectChooseSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(2, ((List<?>) search.getSerializableExtra("_class_info_data_list")).size());
        return search;
    }

    private static void search(PublishObjectChooseSearchActivity activity, String text) {
        EditText edit = activity.findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.et_basiclib_searchbar_content);
        edit.setText(text);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static List<String> history(PublishObjectChooseSearchActivity activity) {
        List<String> entries = new ArrayList<>();
        Object adapter = ((LRecyclerView) activity.findViewById(LIST)).getTag();
        if (adapter instanceof SearchRecordAdapter) {
            for (SearchHistoryEntity entity : ((SearchRecordAdapter) adapter).getData()) {
                entries.add(StringUtils.toPlainText(entity.getSearchContent()));
            }
        }
        return entries;
    }

    @Test
    public void aClassIsFoundPickedHandedBackAndTheSearchKept() throws Exception {
        PublishObjectChooseActivity choose = startChooser();
        Intent searchIntent = searchIntent(choose);
        // The search screen reads its history from ObjectBox when it opens and saves each submitted
        // search there first; ObjectBox's JVM library loads on x86-64 only, so the rest needs it.
        Assume.assumeTrue("ObjectBox's JVM library is x86-64 only",
                System.getProperty("os.arch").matches("amd64|x86_64"));
        PublishObjectChooseSearchActivity activity = PdeScreens.follow(choose, PublishObjectChooseSearchActivity.class);
        // Of the teacher's 1班 and 3班 only the one named by the keyword is listed.
        search(activity, "3班");
        View list = activity.findViewById(LIST);
        waitFor(() -> texts(list, R.id.item_id_search_name_tv).size() == 1);
        assertEquals("小学二年级3班", texts(list, R.id.item_id_search_name_tv).get(0));

        // Picking it comes back to the chooser, which adds it to the selection.
        PdeScreens.withText(list, "小学二年级3班").performClick();
        assertEquals(2050, shadowOf(activity).getResultCode());
        assertEquals("cls-2a", ((ClassInfo) shadowOf(activity).getResultIntent().getSerializableExtra("_class_info_data")).getClassId());
        PdeScreens.returnResult(activity, choose);
        waitFor(() -> ((TextView) choose.findViewById(R.id.add_id_confirm_tv)).getText().toString().equals("确定(1)"));
        assertEquals(Collections.singletonList("小学二年级3班"),
                texts(choose.findViewById(R.id.add_id_select_now_rv), R.id.item_id_class_name_tv));

        // Opened again, the search shows the earlier search in its history. The strip ignores a
        // second tap within 1.5 s (ClickUtils' debounce), so let that time pass on both clocks.
        Thread.sleep(1600);
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        searchIntent(choose);
        PublishObjectChooseSearchActivity again = PdeScreens.follow(choose, PublishObjectChooseSearchActivity.class);
        waitFor(() -> history(again).contains("3班"));
        // A keyword no class name holds shows "no results" instead of a list.
        search(again, "Grade 3");
        waitFor(() -> again.findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.cl_empty).isShown());
        assertEquals("暂无搜索结果", ((TextView) again.findViewById(
                com.hikvision.minerva.c_ym_basiclib.R.id.tv_basiclib_item_data_empty_prompt)).getText().toString());

        // Confirmed, the caller gets the class picked in search.
        choose.findViewById(R.id.add_id_confirm_tv).performClick();
        assertTrue(choose.isFinishing());
        assertEquals(4113, shadowOf(choose).getResultCode());
        List<ClassInfoDTO> classes = (List<ClassInfoDTO>) shadowOf(choose).getResultIntent().getSerializableExtra("_publish_obj_result_data");
        assertEquals(1, classes.size());
        assertEquals("cls-2a", classes.get(0).getClassId());
    }
}
