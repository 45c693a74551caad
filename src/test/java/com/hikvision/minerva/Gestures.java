package com.hikvision.minerva;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Finger gestures sent to a view, and a wait for work the views do on their own threads.
 */
public final class Gestures {

    private Gestures() {
    }

    /**
     * Drags the finger from fromY to toY in ten steps; slow: 50 ms a step and a rest before
     * lifting (no fling), otherwise 10 ms a step (a fling).
     */
    public static void drag(View view, float x, float fromY, float toY, boolean slow) {
        long down = SystemClock.uptimeMillis();
        long t = down;
        send(view, down, t, MotionEvent.ACTION_DOWN, x, fromY);
        for (int i = 1; i <= 10; i++) {
            t += slow ? 50 : 10;
            send(view, down, t, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10F);
        }
        if (slow) {
            t += 300;
            send(view, down, t, MotionEvent.ACTION_MOVE, x, toY);
        }
        send(view, down, t + 10, MotionEvent.ACTION_UP, x, toY);
    }

    public static void send(View view, long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Draws the window every 16 ms for the given time, as the screen would; Robolectric's legacy
     * graphics runs the frames without drawing, and views that scroll (Scroller) move in draw.
     */
    public static void drawFrames(View root, int millis) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int t = 0; t < millis; t += 16) {
            root.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Runs the main looper until the condition holds (real time, at most 5 s).
     */
    public static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
