/*
 * Covers the class evaluation list and its detail screen, after a login. start logs in and opens
 * the list with the school name extras, scores reads the score column, and tap presses a rating
 * bar at a fraction of its width with synthetic touch events. One test rates a class star by star
 * and checks the detail's running total. It submits through a confirm dialog, hands the result
 * back to the list, then reloads from the server and expects the same totals. The other test
 * checks that a class of another teacher opens read-only.
 */
package com.hikvision.handi.b_ym_evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import com.hikvision.handi.PdeScreens;
import com.hikvision.handi.b_ym_evaluate.function.evaluatedetail.EvaluateDetailActivity;
import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.EvaluateManageActivity;
import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.hikvision.handi.PdeScreens.texts;
import static com.hikvision.handi.PdeScreens.views;
import static com.hikvision.handi.PdeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class EvaluateManageActivityTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /** As HomeFragment starts it (function type 4): ActivityLauncher.startActivityWithBundle. */
    private EvaluateManageActivity start() {
        // Login comes first because the list and detail load from the server behind it.
        TestLogin.login();
        Bundle bundle = new Bundle();
        bundle.putString("SCHOOLNAME", "滨江小学");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateManageActivity.class);
        intent.putExtras(bundle);
        // The bundle is sent both as flattened extras and nested under "BUNDLE", so either way of
        // reading the arguments finds the school name.
        intent.putExtra("BUNDLE", bundle);
        return Robolectric.buildActivity(EvaluateManageActivity.class, intent).setup().get();
    }

    private static List<String> scores(View list) {
        // Only rows with a score add a text, so three rows can give two scores, as the unrated
        // first class shows.
        return texts(list, R.id.tv_evaluate_score);
    }

    /** Taps the rating bar at the given fraction of its width, as a finger would. */
    private static void tap(RatingBar bar, float fraction) {
        long now = SystemClock.uptimeMillis();
        // x is the left padding plus the usable width times the fraction; for a width of 500 with
        // paddings of 10 and 10, a fraction of 0.55 gives 10 + 480 × 0.55 = 274.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * fraction;
        // Down and up land on the same point at mid-height, 50 ms apart, so the bar sees a press
        // and a release rather than a drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    @Test
    public void listsPagedRowsRatesAClassAndShowsItsNewTotal() throws Exception {
        EvaluateManageActivity manage = start();
        View list = manage.findViewById(R.id.rec_evaluate_manage_act_list_show);
        waitFor(() -> texts(list, R.id.tv_evaluate_name).size() == 3);
        assertEquals(Arrays.asList("小学一年级1班", "小学一年级2班", "小学二年级3班"),
                texts(list, R.id.tv_evaluate_name));
        // 3班 was rated before (5, 4 and 3 stars of 20, 20 and 10 points), 2班 by its own
        // teacher (3, 4 and 5 stars); 1A not yet.
        assertEquals(Arrays.asList("38", "42"), scores(list));
        // One page holds every row: the list says there is no more.
        assertNotNull(PdeScreens.withText(list, "没有更多了"));

        // Rate 1班: every item five stars but the last, three.
        views(list, R.id.tv_evaluate_next).get(0).performClick();
        // follow builds the detail activity from the intent the tap started, so it gets the
        // class's extras.
        EvaluateDetailActivity detail = PdeScreens.follow(manage, EvaluateDetailActivity.class);
        waitFor(() -> texts(detail.getWindow().getDecorView(), R.id.tv_evaluate_type).size() == 3);
        List<View> bars = views(detail.getWindow().getDecorView(), R.id.rb_evaluate_content);
        tap((RatingBar) bars.get(0), 1f);
        tap((RatingBar) bars.get(1), 1f);
        // At 0.55 of the width the touch falls inside the third of five stars, giving three stars.
        tap((RatingBar) bars.get(2), 0.55f);
        // With the item weights of 20, 20 and 10 from the comment above, five, five and three
        // stars give 20 + 20 + 3/5 × 10 = 46.
        assertEquals("46", ((android.widget.TextView) detail.findViewById(R.id.tv_evaluate_score)).getText().toString());
        detail.findViewById(R.id.btn_evaluate_detail_submit).performClick();
        // Submit opens a confirm dialog drawn in the detail's own window, so its positive button
        // is found from the decor view.
        detail.getWindow().getDecorView().findViewById(R.id.btn_positive).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()) && detail.isFinishing());
        // Delivers the finished detail's result to the list; the list then rebinds, and the wait
        // holds until all three rows show scores again.
        PdeScreens.returnResult(detail, manage);
        waitFor(() -> scores(list).size() == 3);
        assertEquals(Arrays.asList("46", "38", "42"), scores(list));

        // Reloaded from the server, which computed the same total from the stars.
        ((com.github.jdsjlzx.recyclerview.LRecyclerView) list).refresh();
        // The refresh header must show and then go away before the rows are read, or the old rows
        // would be compared.
        assertNotNull(PdeScreens.withText(list, "正在刷新..."));
        waitFor(() -> PdeScreens.withText(list, "正在刷新...") == null);
        assertEquals(Arrays.asList("46", "38", "42"), scores(list));
    }

    @Test
    public void aClassOfAnotherTeacherIsShownButNotRated() throws Exception {
        EvaluateManageActivity manage = start();
        View list = manage.findViewById(R.id.rec_evaluate_manage_act_list_show);
        waitFor(() -> texts(list, R.id.tv_evaluate_name).size() == 3);
        // 2班 is not a class of 林梅: its row offers to look, and the row itself opens the detail.
        assertEquals(Arrays.asList("评价", "查看", "评价"), texts(list, R.id.tv_evaluate_next));
        // Tapping the row itself, not its label, must also open the detail.
        views(list, R.id.ll_evaluate_item).get(1).performClick();
        EvaluateDetailActivity detail = PdeScreens.follow(manage, EvaluateDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> texts(screen, R.id.tv_evaluate_type).size() == 3);
        assertEquals("38", ((android.widget.TextView) detail.findViewById(R.id.tv_evaluate_score)).getText().toString());
        // Read-only means no submit button and rating bars that only display, checked on every
        // bar.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_evaluate_detail_submit).getVisibility());
        for (View bar : views(screen, R.id.rb_evaluate_content)) {
            assertTrue(((RatingBar) bar).isIndicator());
        }
    }
}
