package com.hikvision.handi;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the duty, evaluation and publish screens' tests and a bounded wait for background work. */
public final class PdeScreens {

    private PdeScreens() {
    }

    /** Idles the main looper until condition holds, at most about 5 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The looper's clock moves on too, so frames (list layouts, dialog animations) get drawn.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The texts of the shown views with this id under root, in tree order. */
    public static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        collect(root, id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    /** The shown views with this id under root, in tree order. */
    public static List<View> views(View root, int id) {
        List<View> views = new ArrayList<>();
        find(root, v -> v.getId() == id, views);
        return views;
    }

    /** The first shown TextView under root showing exactly text, or null. */
    public static TextView withText(View root, String text) {
        List<View> views = new ArrayList<>();
        find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()), views);
        return views.isEmpty() ? null : (TextView) views.get(0);
    }

    private static void find(View view, java.util.function.Predicate<View> test, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (test.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), test, found);
            }
        }
    }

    /** Starts the activity that from asked for (for a result), as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, next.intent).setup().get();
    }

    /** Hands the result of the finished activity from back to the activity to. */
    public static void returnResult(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
