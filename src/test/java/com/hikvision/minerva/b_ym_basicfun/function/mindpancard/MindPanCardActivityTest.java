/*
 * Drives the smart class card screen under Robolectric against the fake server of ServerRule.
 * After a test login it builds MindPanCardActivity and clicks each grid tile, found by its title,
 * checking which activity class each click started. It then turns the class duty right off in
 * SharedPrefs and checks that the same tile starts nothing and shows a refusal toast instead. The
 * recursive tile helper searches the decor view tree for a RecyclerView child whose title view
 * holds the wanted text.
 */
package com.hikvision.minerva.b_ym_basicfun.function.mindpancard;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.handi.b_ym_duty.function.classduty.ClassDutyActivity;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicity.CampusPublicityActivity;
import com.hikvision.minerva.b_ym_campus.function.classinfo.ClassInfoActivity;
import com.hikvision.minerva.b_ym_campus.function.classnotice.ClassNoticeActivity;
import com.hikvision.minerva.b_ym_campus.function.document.DocumentActivity;
import com.hikvision.minerva.b_ym_campus.function.news.NewsActivity;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.SchoolNoticeActivity;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticelist.UrgentNoticeListActivity;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.classphoto.ClassPhotoActivity;
import com.hikvision.minerva.classvideo.ClassVideoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MindPanCardActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void eachTileOpensItsScreenAndATileWithoutItsRightIsRefused() {
        // Logs in before the activity is built, so the card starts with a signed-in account whose
        // rights it can read.
        TestLogin.login();
        // HomeFragment's smart class card tile: ActivityLauncher.startActivity(activity, MindPanCardActivity.class).
        MindPanCardActivity card = Robolectric.buildActivity(MindPanCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MindPanCardActivity.class)).setup().get();
        // Runs the work posted to the main looper so the grid has bound its tiles before the
        // search; without it tile() can find no RecyclerView children and return null.
        ShadowLooper.idleMainLooper();
        // LinkedHashMap keeps insertion order, so the tiles are clicked in the order listed and a
        // failure names the first tile that went wrong.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("班级信息", ClassInfoActivity.class);
        screens.put("班级公告", ClassNoticeActivity.class);
        screens.put("班级值日", ClassDutyActivity.class);
        screens.put("班级相册", ClassPhotoActivity.class);
        screens.put("班级视频", ClassVideoActivity.class);
        screens.put("校园宣传", CampusPublicityActivity.class);
        screens.put("紧急通知", UrgentNoticeListActivity.class);
        screens.put("校园公告", SchoolNoticeActivity.class);
        screens.put("校园新闻", NewsActivity.class);
        screens.put("学习资料", DocumentActivity.class);
        for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
            // If no tile carries that title, tile() returns null and this line throws
            // NullPointerException instead of failing the assertion with the tile's name.
            tile(card.getWindow().getDecorView(), screen.getKey()).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // intent its own click produced.
            assertEquals(screen.getKey(), screen.getValue().getName(),
                    shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        }

        // Without the class duty right (MINERVA1303303) the tile opens nothing.
        SharedPrefs.saveAccountValue("CLASS_DUTY", false);
        // The card is not rebuilt after the flag changes, so this step relies on the right being
        // read when the tile is clicked.
        tile(card.getWindow().getDecorView(), "班级值日").performClick();
        // Null means the queue is empty; the loop above already consumed each intent it produced,
        // so any intent here would come from this click.
        assertNull(shadowOf(card).getNextStartedActivity());
        assertEquals("很抱歉，您没有该功能项的操作权限", ShadowToast.getTextOfLatestToast());
    }

    /** The grid tile (a RecyclerView child) titled so, anywhere under root. */
    private static View tile(View root, String title) {
        // A view whose parent is a RecyclerView counts as a tile and its subtree is not searched
        // further; if its title differs, the search goes on with its siblings.
        if (root.getParent() instanceof RecyclerView) {
            TextView text = root.findViewById(R.id.tv_function_title);
            if (text != null && title.equals(text.getText().toString())) {
                return root;
            }
        } else if (root instanceof ViewGroup) {
            // Depth-first in child order, so if two tiles share a title the first one reached is
            // returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = tile(((ViewGroup) root).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        // Also reached for a leaf view outside any RecyclerView, which has no children to search.
        return null;
    }
}
