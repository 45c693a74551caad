package com.hikvision.minerva.b_ym_campus.function.campuspublicity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.b_ym_campus.CampusLogin;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicity.CampusPublicityActivity;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicity.adapter.CampusPublicityListAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CampusPublicityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Before
    public void logIn() {
        CampusLogin.logIn(serverRule, true);
    }

    @Test
    public void listShowsPublishedPagesOfTen() throws Exception {
        CampusPublicityActivity screen = CampusLogin.start(CampusPublicityActivity.class);
        LRecyclerView list = screen.findViewById(R.id.campus_publicity_act_list_rv);
        CampusPublicityListAdapter adapter = (CampusPublicityListAdapter)
                ((com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        Gestures.awaitMain(() -> adapter.getItemCount() == 10);
        // newest first: the pre-published one, then the published ones; no drafts
        assertEquals("Sports day results", adapter.getItems().get(0).getPublicityTitle());
        assertEquals("Spring outing", adapter.getItems().get(1).getPublicityTitle());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Gestures.awaitMain(() -> adapter.getItemCount() == 12);
        assertEquals("Sports day", adapter.getItems().get(11).getPublicityTitle());
        assertEquals(View.GONE, screen.findViewById(R.id.cl_empty).getVisibility());
    }
}
