/*
 * A joystick-style control: a knob image follows the finger inside a circular wheel and, once
 * dragged far enough, reports one of four directions. Inflation builds the children, and a
 * one-shot global layout pass fills in the knob size, the wheel centre and the radius; onLayout
 * records where the knob rests. onInterceptTouchEvent claims every touch, so onTouchEvent drives
 * everything. A down arms the drag, and moves go to handleWheelMove, which places the knob, lights
 * one arrow and notifies both listeners. Up or cancel restores the images and the knob position.
 * The geometry fields stay zero until the first layout pass completes.
 */
package com.hikvision.minerva.b_ym_video.ui.widget.ptzView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hikvision.minerva.b_ym_video.R;

public class PTZView extends RelativeLayout {

    /**
     * Arrow views swapped between their normal and highlighted drawables as the drag direction
     * changes.
     */
    ImageView leftArrow, rightArrow, upArrow, downArrow;
    /**
     * wheelLayout holds the children that findChildAt hit-tests, and its background shows the
     * active direction.
     */
    RelativeLayout rootLayout, wheelLayout;
    ImageView touchImage;

    /**
     * The knob's laid-out left and top, the resting place it snaps back to on release.
     */
    int initialX, initialY;
    /**
     * Knob size and wheel geometry, set once by the global layout listener; for example, a
     * 200px-wide wheel with an 80px knob gives centerX 100 and radius 60.
     */
    int touchWidth, touchHeight;
    float radius;
    int centerX, centerY;
    /**
     * True while a drag is armed; MOVE events are ignored otherwise.
     */
    boolean touchActive = false;
    /**
     * When set, a down anywhere arms the drag and moves the knob at once instead of waiting for a
     * move.
     */
    boolean fromFingerWithClick = false;
    /**
     * Minimum finger distance from the wheel centre before listeners fire; squared and compared
     * with the squared distance, so the default 0 notifies on every move.
     */
    float enableDistance = 0;

    WheelTouchListener wheelTouchListener;
    DirectionListener directionListener;
    Context context;

    /**
     * Each constructor inflates the children before storing the context; initViews uses its
     * parameter, not this field.
     */
    public PTZView(Context context) {
        super(context);
        initViews(context);
        this.context = context;
    }

    public PTZView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        this.context = context;
    }



    public PTZView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        this.context = context;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        initialX = touchImage.getLeft();
        initialY = touchImage.getTop();
    }

    /**
     * Hit-tests a point against wheelLayout's children from last to first, so the child drawn on
     * top wins where bounds overlap; right and bottom edges are exclusive, and null means no child
     * contains the point.
     */
    public View findChildAt(int dx, int dy) {
        View child;
        for (int i = wheelLayout.getChildCount() - 1; i >= 0; i--) {
            child = wheelLayout.getChildAt(i);
            if (dx >= child.getLeft() && dx < child.getRight()
                    && dy >= child.getTop() && dy < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    private void initViews(Context context) {

        // With attachToRoot true, inflate returns the root passed in, so rootLayout is this view
        // and the layout's children become its children.
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.ym_video_ptz_view, this, true);

        touchImage = ((ImageView) rootLayout.findViewById(R.id.touchIv));
        leftArrow = (ImageView) rootLayout.findViewById(R.id.left);
        rightArrow = (ImageView) rootLayout.findViewById(R.id.right);
        upArrow = (ImageView) rootLayout.findViewById(R.id.up);
        downArrow = (ImageView) rootLayout.findViewById(R.id.down);
        wheelLayout = (RelativeLayout) rootLayout.findViewById(R.id.P);

        // Nothing is measured yet, so this only schedules the geometry read for the first layout.
        setupLayoutMeasurement();
    }

    /**
     * Puts all four arrows back to their unhighlighted drawables; called before each highlight so
     * that only one arrow is lit.
     */
    private void resetArrowImages(){
        leftArrow.setImageResource(R.drawable.btn_left);
        rightArrow.setImageResource(R.drawable.btn_right);
        upArrow.setImageResource(R.drawable.btn_up);
        downArrow.setImageResource(R.drawable.btn_down);
    }

    /**
     * Either listener may stay null; every call site checks before use.
     */
    public void setOnWheelTouchListener(WheelTouchListener wheelTouchListener) {
        this.wheelTouchListener = wheelTouchListener;
    }

    public void setOnDirectionLsn(DirectionListener directionListener){
        this.directionListener = directionListener;
    }

    /**
     * Reads the geometry only after layout has given the views real sizes.
     */
    public void setupLayoutMeasurement() {
        touchImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first means the geometry is computed once, on the first layout;
                // later resizes do not update the centre or the radius.
                touchImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                touchWidth = touchImage.getWidth();
                touchHeight = touchImage.getHeight();
                centerX = wheelLayout.getWidth() / 2;
                centerY = wheelLayout.getHeight() / 2;
                // Half the wheel width less half the knob width, the knob's allowed travel: 100 -
                // 40 = 60 in the example above; integer division truncates odd sizes.
                radius = Math.abs(centerX - touchWidth / 2);
            }
        });
    }

    public void setIsFromFingerWithClick(boolean isFromFingerWithClick) {
        this.fromFingerWithClick = isFromFingerWithClick;
    }

    /**
     * Read on every move, so a new value applies from the next event.
     */
    public void setEnableDistance(float enableDistance) {
        this.enableDistance = enableDistance;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float dx = event.getX();
        float dy = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag is armed only when the down lands on a wheel child; otherwise later moves
                // are ignored until the next down.
                if (findChildAt((int) dx, (int) dy) != null) {
                    touchActive = true;
                } else {
                    touchActive = false;
                }

                // Click mode arms the drag regardless of the hit and jumps the knob to the finger
                // immediately.
                if (fromFingerWithClick) {
                    touchActive = true;
                    handleWheelMove(dx, dy, event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // Cancel is handled like release, so an interrupted gesture still restores the default
            // images, recentres the knob and tells the listener.
            case MotionEvent.ACTION_UP:
                resetArrowImages();
                wheelLayout.setBackgroundResource(R.drawable.btn_yuntaidi);
                touchActive = false;
                touchImage.setX(initialX);
                touchImage.setY(initialY);
                if (wheelTouchListener != null)
                    wheelTouchListener.onTouchReleased();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchActive)
                    handleWheelMove(dx, dy, event);
                break;
        }
        // Always consumes the event; returning false on the down would stop the later moves and
        // the up from arriving.
        return true;
    }

    /**
     * distance holds the squared distance from the wheel centre, so it is compared with squared
     * radius and squared enableDistance, which avoids a square root on every move.
     */
    private void handleWheelMove(final float x, final float y, final MotionEvent event) {
        float distance = Math.abs(x - centerX) * Math.abs(x - centerX) + Math.abs(y - centerY) * Math.abs(y - centerY);
        final float radius2 = radius * radius;
        // Outside the circle the knob is projected onto the rim by scaling each axis offset by
        // radius over the real distance. With centre (100,100), radius 60 and an 80px knob, a
        // finger at (200,100) gives distance 10000, changeX = sqrt(10000 * 3600 / 10000) = 60 and
        // changeY 0, so the knob's left becomes 120 and its centre 160, on the rim.
        if (distance > radius2) {    // here check, if it is inside the wheel.
            double changeY = Math.sqrt((Math.abs(y - centerY) * Math.abs(y - centerY)) * radius2 / distance);
            double changeX = Math.sqrt((Math.abs(x - centerX) * Math.abs(x - centerX)) * radius2 / distance);

            // sqrt drops the sign, so the side of the centre decides whether the offset is added
            // or subtracted.
            if (x > centerX)
                touchImage.setX(radius + (float) changeX);
            else
                touchImage.setX(radius - (float) changeX);

            if (y > centerY)
                touchImage.setY(radius + (float) changeY);
            else
                touchImage.setY(radius - (float) changeY);

            // Below enableDistance the knob still moves, but no listener fires.
            if (distance >= enableDistance * enableDistance) {
                if (wheelTouchListener != null) {
                    wheelTouchListener.onTouchMoved(event);
                }

                if(directionListener != null){
                    // The signs of these offsets pick a quadrant, and the larger magnitude picks
                    // one of its two arrows; for example, dX 50 and dY 20 choose right.
                    double dY = touchImage.getY() + touchWidth/2 - centerX;
                    double dX = touchImage.getX() + touchWidth/2 - centerX;
                    // An offset of exactly 0 on either axis fits none of the four branches, so no
                    // arrow changes; equal magnitudes fall to the horizontal choice. Direction
                    // callbacks fire on every qualifying move, not only when the direction
                    // changes.
                    if (dY > 0 && dX > 0) {
                        // down or right
                        resetArrowImages();
                        if (dY > dX) {
                            // down
                            wheelLayout.setBackgroundResource(R.drawable.btn_yuntaididown);
                            downArrow.setImageResource(R.drawable.btn_down_high);
                            directionListener.onDown();
                        } else {
                            // right
                            wheelLayout.setBackgroundResource(R.drawable.btn_yuntaidiright);
                            rightArrow.setImageResource(R.drawable.btn_right_high);
                            directionListener.onRight();
                        }
                    } else if (dY < 0 && dX < 0) {
                        // up or left
                        resetArrowImages();
                        if (Math.abs(dY) > Math.abs(dX)) {
                            // up
                            wheelLayout.setBackgroundResource(R.drawable.btn_yuntaidiup);
                            upArrow.setImageResource(R.drawable.btn_up_high);
                            directionListener.onUp();
                        } else {
                            // left
                            wheelLayout.setBackgroundResource(R.drawable.btn_yuntaidileft);
                            leftArrow.setImageResource(R.drawable.btn_left_high);
                            directionListener.onLeft();
                        }
                    } else if (dY > 0 && dX < 0) {
                        // down or left
                        resetArrowImages();
                        if (Math.abs(dY) > Math.abs(dX)) {
                            // down
                            wheelLayout.setBackgroundResource(R.drawable.btn_yuntaididown);
                            downArrow.setImageResource(R.drawable.btn_down_high);
                            directionListener.onDown();
                        } else {
                            // left
                            wheelLayout.setBackgroundResource(R.drawable.btn_yuntaidileft);
                            leftArrow.setImageResource(R.drawable.btn_left_high);
                            directionListener.onLeft();
                        }
                    } else if (dY < 0 && dX > 0) {
                        // up or right
                        resetArrowImages();
                        if (Math.abs(dY) > Math.abs(dX)) {
                            // up
                            wheelLayout.setBackgroundResource(R.drawable.btn_yuntaidiup);
                            upArrow.setImageResource(R.drawable.btn_up_high);
                            directionListener.onUp();
                        } else {
                            // right
                            wheelLayout.setBackgroundResource(R.drawable.btn_yuntaidiright);
                            rightArrow.setImageResource(R.drawable.btn_right_high);
                            directionListener.onRight();
                        }
                    }
                }
            }
        } else {
            // Inside the circle the knob is centred on the finger.
            touchImage.setX(x - touchWidth / 2);
            touchImage.setY(y - touchHeight / 2);

            if (distance >= enableDistance * enableDistance) {
                if (wheelTouchListener != null) {
                    wheelTouchListener.onTouchMoved(event);
                }
                if(directionListener != null){
                    // Same quadrant rules as above, but applied to the raw finger offsets instead
                    // of the clamped knob position.
                    double dY = y - centerX;
                    double dX = x - centerX;
                    if (dY > 0 && dX > 0) {
                        // down or right
                        resetArrowImages();
                        if (dY > dX) {
                            // down
                            wheelLayout.setBackgroundResource(R.drawable.btn_yuntaididown);
                            downArrow.setImageResource(R.drawable.btn_down_high);
                            directionListener.onDown();
                        } else {
                            // right
                            wheelLayout.setBackgroundResource(R.drawable.btn_yuntaidiright);
                            rightArrow.setImageResource(R.drawable.btn_right_high);
                            directionListener.onRight();
                        }
                    } else if (dY < 0 && dX < 0) {
                        // up or left
                        resetArrowImages();
                        if (Math.abs(dY) > Math.abs(dX)) {
                            // up
                            wheelLayout.setBackgroundResource(R.drawable.btn_yuntaidiup);
                            upArrow.setImageResource(R.drawable.btn_up_high);
                            directionListener.onUp();
                        } else {
                            // left
                            wheelLayout.setBackgroundResource(R.drawable.btn_yuntaidileft);
                            leftArrow.setImageResource(R.drawable.btn_left_high);
                            directionListener.onLeft();
                        }
                    } else if (dY > 0 && dX < 0) {
                        // down or left
                        resetArrowImages();
                        if (Math.abs(dY) > Math.abs(dX)) {
                            // down
                            wheelLayout.setBackgroundResource(R.drawable.btn_yuntaididown);
                            downArrow.setImageResource(R.drawable.btn_down_high);
                            directionListener.onDown();
                        } else {
                            // left
                            wheelLayout.setBackgroundResource(R.drawable.btn_yuntaidileft);
                            leftArrow.setImageResource(R.drawable.btn_left_high);
                            directionListener.onLeft();
                        }
                    } else if (dY < 0 && dX > 0) {
                        // up or right
                        resetArrowImages();
                        if (Math.abs(dY) > Math.abs(dX)) {
                            // up
                            wheelLayout.setBackgroundResource(R.drawable.btn_yuntaidiup);
                            upArrow.setImageResource(R.drawable.btn_up_high);
                            directionListener.onUp();
                        } else {
                            // right
                            wheelLayout.setBackgroundResource(R.drawable.btn_yuntaidiright);
                            rightArrow.setImageResource(R.drawable.btn_right_high);
                            directionListener.onRight();
                        }
                    }
                }
            }
        }
    }
}
