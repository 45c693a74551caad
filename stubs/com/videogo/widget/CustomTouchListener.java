// Stand-in for the unserved EZVIZ Open SDK (com.videogo): touch handling of the video surface.
// Turns touches into taps (single / double), one-finger drags with a direction, and two-finger
// zooms between 1 and the maximum scale set by setSacaleRect; a zoom reports the whole picture
// rectangle and the zoomed part, centred on the fingers, to onZoomChange.
package com.videogo.widget;

import android.view.MotionEvent;
import android.view.View;

public abstract class CustomTouchListener implements View.OnTouchListener {

    public static final int DRAG_LEFT = 0;
    public static final int DRAG_RIGHT = 1;
    public static final int DRAG_UP = 2;
    public static final int DRAG_DOWN = 3;
    public static final int ZOOM = 4;
    private static final int NONE = -1;
    private static final int TOUCH_SLOP = 10;
    private static final long TAP_TIMEOUT = 300;

    private float maxScale = 1;
    private final CustomRect originalRect = new CustomRect();
    private final CustomRect currentRect = new CustomRect();
    private float scale = 1;
    private float startScale;
    private float startDistance;
    private float downX;
    private float downY;
    private long downTime;
    private long lastTapTime;
    private int mode = NONE;

    public abstract boolean canDrag(int direction);

    public abstract boolean canZoom(float scale);

    public abstract void onDrag(int direction, float xOffset, float yOffset);

    public abstract void onZoom(float scale);

    public abstract void onDoubleClick(MotionEvent e);

    public abstract void onSingleClick();

    public abstract void onEnd(int mode);

    public abstract void onZoomChange(float scale, CustomRect oRect, CustomRect curRect);

    /** The picture's rectangle on the surface and how far it may be zoomed; resets the zoom. */
    public void setSacaleRect(float maxScale, int left, int top, int right, int bottom) {
        this.maxScale = maxScale;
        originalRect.setValue(left, top, right, bottom);
        currentRect.setValue(left, top, right, bottom);
        scale = 1;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = event.getEventTime();
                mode = NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    startDistance = distance(event);
                    startScale = scale;
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == ZOOM && event.getPointerCount() >= 2 && startDistance > 0) {
                    zoom(event);
                } else if (mode != ZOOM) {
                    drag(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mode == NONE && event.getEventTime() - downTime < TAP_TIMEOUT) {
                    if (event.getEventTime() - lastTapTime < TAP_TIMEOUT) {
                        lastTapTime = 0;
                        onDoubleClick(event);
                    } else {
                        lastTapTime = event.getEventTime();
                        onSingleClick();
                    }
                } else if (mode != NONE) {
                    onEnd(mode);
                }
                mode = NONE;
                break;
            default:
                break;
        }
        return true;
    }

    private void zoom(MotionEvent event) {
        float newScale = startScale * distance(event) / startDistance;
        newScale = Math.max(1, Math.min(maxScale, newScale));
        if (!canZoom(newScale)) {
            return;
        }
        scale = newScale;
        onZoom(scale);
        float centerX = (event.getX(0) + event.getX(1)) / 2;
        float centerY = (event.getY(0) + event.getY(1)) / 2;
        float width = (originalRect.getRight() - originalRect.getLeft()) * scale;
        float height = (originalRect.getBottom() - originalRect.getTop()) * scale;
        float left = centerX - (centerX - originalRect.getLeft()) * scale;
        float top = centerY - (centerY - originalRect.getTop()) * scale;
        currentRect.setValue(left, top, left + width, top + height);
        onZoomChange(scale, originalRect, currentRect);
    }

    private void drag(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (Math.abs(dx) < TOUCH_SLOP && Math.abs(dy) < TOUCH_SLOP) {
            return;
        }
        int direction = Math.abs(dx) > Math.abs(dy) ? (dx < 0 ? DRAG_LEFT : DRAG_RIGHT) : (dy < 0 ? DRAG_UP : DRAG_DOWN);
        mode = direction;
        if (canDrag(direction)) {
            onDrag(direction, dx, dy);
        }
    }

    private static float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
