/*
 * Opens the data statistics tab at 2024 through DataStatisticsTabTest, waits for its five-row top
 * list and follows the see-more link. It then builds ClassRankingActivity from the intent that
 * link started. The page puts the first three groups on a podium and the rest in a list numbered
 * from 04. Percentages show no decimal when whole and one digit when not. Stepping to the next
 * year swaps in a single record and leaves the second and third places and the list empty.
 */
package com.hikvision.minerva.b_ym_basicfun.function.ranking;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.home.DataStatisticsTabTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.hikvision.minerva.b_ym_basicfun.function.home.DataStatisticsTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassRankingActivityTest {

    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void seeMoreShowsPodiumAndListOfTheYear() throws Exception {
        View statistics = DataStatisticsTabTest.openYear2024();
        RecyclerView top5 = statistics.findViewById(R.id.rl_class_role);
        // Waiting for all five rows ensures the year's data has loaded before the link is
        // followed.
        Gestures.awaitMain(() -> top5.getAdapter().getItemCount() == 5);
        statistics.findViewById(R.id.tv_list_seemore).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ClassRankingActivity.class.getName(), intent.getComponent().getClassName());

        // The content view serves as the root for the text helper, so podium and list views are
        // looked up under one view.
        View page = Robolectric.buildActivity(ClassRankingActivity.class, intent).setup().get()
                .findViewById(android.R.id.content);
        // Polled because the ranking loads asynchronously after the page is built.
        Gestures.awaitMain(() -> "语文组".equals(text(page, R.id.tv_rostrum_class_first)));
        // The page opens on the same year the tab was showing.
        assertEquals("2024年", text(page, R.id.tv_change_show));
        // Whole percentages drop the decimal (100%, 50%) and fractional ones keep it (87.5%).
        assertEquals("100%", text(page, R.id.tv_rostrum_percentage_first));
        assertEquals("体育组", text(page, R.id.tv_rostrum_class_second));
        assertEquals("87.5%", text(page, R.id.tv_rostrum_percentage_second));
        assertEquals("英语组", text(page, R.id.tv_rostrum_class_third));
        RecyclerView list = page.findViewById(R.id.rv_ranking_list);
        Gestures.awaitMain(() -> list.getChildCount() == 3);
        // The list continues after the three podium places, as two digits and a dot: its first row
        // is 04.
        assertEquals("04.", text(list.getChildAt(0), R.id.tv_ranking_item_rank));
        assertEquals("数学组", text(list.getChildAt(0), R.id.tv_ranking_item_class));
        assertEquals("艺术组", text(list.getChildAt(2), R.id.tv_ranking_item_class));
        assertEquals("50%", text(list.getChildAt(2), R.id.tv_ranking_item_percentage));

        // The next year holds one record: 艺术组, 1 of 2.
        page.findViewById(R.id.iv_change_after).performClick();
        // Polled until the podium shows the next year's only record.
        Gestures.awaitMain(() -> "艺术组".equals(text(page, R.id.tv_rostrum_class_first)));
        assertEquals("50%", text(page, R.id.tv_rostrum_percentage_first));
        // Unfilled podium places are blank text, not missing views.
        assertEquals("", text(page, R.id.tv_rostrum_class_second));
        assertEquals("", text(page, R.id.tv_rostrum_class_third));
        // The list empties asynchronously, so its child count is polled until it reaches zero.
        Gestures.awaitMain(() -> list.getChildCount() == 0);
    }
}
