package com.hikvision.minerva.b_ym_campus.function.schoolnotice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hikvision.minerva.R;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.detail.SchoolNoticeDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static com.hikvision.minerva.b_ym_campus.function.CampusScreens.row;
import static com.hikvision.minerva.b_ym_campus.function.CampusScreens.texts;
import static com.hikvision.minerva.b_ym_campus.function.CampusScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SchoolNoticeTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        TestLogin.login();
    }

    @Test
    public void listShowsNoticesAwaitingReleaseAndARowOpensItsDetail() throws Exception {
        // As MindPanCardActivity opens it: ActivityLauncher.startActivity(this, SchoolNoticeActivity.class).
        SchoolNoticeActivity list = Robolectric.buildActivity(SchoolNoticeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SchoolNoticeActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rec_searchnotice_act_list_show);
        waitFor(() -> !texts(rows, R.id.tv_notice_title).isEmpty());
        // Sun Li's notice awaits release; Lin Mei's draft sc-2 stays out.
        assertEquals(Collections.singletonList("Winter holiday dates"), texts(rows, R.id.tv_notice_title));

        // This list opens a row on a long press (its handler is in onItemClick; see BaseViewHolder).
        row(rows, R.id.tv_notice_title, "Winter holiday dates").performLongClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SchoolNoticeDetailActivity.class.getName(), next.getComponent().getClassName());
        SchoolNoticeDetailActivity detail = Robolectric.buildActivity(SchoolNoticeDetailActivity.class, next).setup().get();
        TextView content = detail.findViewById(R.id.tv_detail_content);
        waitFor(() -> content.getText().length() > 0);
        assertEquals("From January 20.", content.getText().toString());
        assertEquals("Winter holiday dates", ((TextView) detail.findViewById(R.id.tv_detail_title)).getText().toString());
    }
}
