/*
 * Drives the portrait pan-tilt panel for one video row: it slides the panel in over the bottom
 * bar, turns drags on the PTZView into direction commands for the EZOpenSDK, and turns presses on
 * four buttons into start and stop commands. Each direction change runs on a new background
 * thread; controlPtz and stopPtz are synchronized on this object and share currentDirection and
 * canSendCommand, while view changes are posted back through the handler. Three mode buttons form
 * a toggle group where at most one is selected; three flags hold the selection and modeListener
 * shows the matching panel. show wires the listeners, and the close path through onReset hides
 * everything and brings the bottom bar back.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.player;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.minerva.b_ym_video.R;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoListResponseBodyRow;
import com.hikvision.minerva.b_ym_video.ui.widget.ptzView.DirectionListener;
import com.hikvision.minerva.b_ym_video.ui.widget.ptzView.PTZView;
import com.hikvision.minerva.b_ym_video.ui.widget.ptzView.WheelTouchListener;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;

/**
 * Holds no state of its own beyond the bound views, the device row and the selection and motion
 * flags below; every method expects the constructor's bind to have run first.
 */
public class UI_VerticalPTZ {
    // region UI
    @BindView(R.id.video_play_portrait_bottom)
    ConstraintLayout video_play_portrait_bottom;
    @BindView(R.id.video_ptz_control_new)
    View video_ptz_control_new;

    @BindView(R.id.ptz_close_btn)
    ImageButton ptzCloseBtn;
    @BindView(R.id.video_yuntai_vertical)
    View yuntai_vertival;

    @BindView(R.id.realplay_ptz_direction_iv_top)
    ImageView realplay_ptz_direction_iv_top;
    @BindView(R.id.realplay_ptz_direction_iv_bottom)
    ImageView realplay_ptz_direction_iv_bottom;
    @BindView(R.id.realplay_ptz_direction_iv_left)
    ImageView realplay_ptz_direction_iv_left;
    @BindView(R.id.realplay_ptz_direction_iv_right)
    ImageView realplay_ptz_direction_iv_right;
    @BindView(R.id.ptzdemo)
    PTZView ptzdemo;

    @BindView(R.id.bianbei_btn)
    ImageView bianbeiBtn;
    @BindView(R.id.bianjiao_btn)
    ImageView bianjiaoBtn;
    @BindView(R.id.yuzhidian_btn)
    ImageView yuzhidianBtn;

    @BindView(R.id.layout_bianbei)
    View layout_bianbei;
    @BindView(R.id.layout_bianjiao)
    View layout_bianjiao;
    @BindView(R.id.layout_yuzhidian)
    View layout_yuzhidian;
    @BindView(R.id.layout_yuzhidian_edit)
    View layout_yuzhidian_edit;
    @BindView(R.id.layout_yuzhidian_add_edit)
    View layout_yuzhidian_add_edit;

    //缩小
    @BindView(R.id.beijian)
    ImageView beijian;

    //放大
    @BindView(R.id.beijia)
    ImageView beijia;

    //焦距近
    @BindView(R.id.jiaojian)
    ImageView jiaojian;

    //焦距远
    @BindView(R.id.jiaojia)
    ImageView jiaojia;
    // endregion

    VideoListResponseBodyRow videoRow;
    /**
     * Used for drawables and for the input method service when the soft keyboard is hidden.
     */
    Context context;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * this object; the constructor must run on a looper thread, normally the main thread, for the
     * posted arrow updates to reach the views.
     */
    Handler handler;

    EZOpenSDK sdk = null;

    public UI_VerticalPTZ(Context mContext, View view, VideoListResponseBodyRow videoR) {
        ButterKnife.bind(this, view);
        videoRow = videoR;
        context = mContext;
        handler = new Handler();

        if (sdk == null) {
            sdk = EZOpenSDK.getInstance();
        }
    }

    public void release() {
    }

    /**
     * Set true by show and false by reset, which hide and onReset both reach.
     */
    public boolean ptzVisible = false;

    /**
     * At most one of these three flags is true; each mode button clears the other two when it
     * becomes selected.
     */
    boolean zoomSelected = false;
    boolean focusSelected = false;
    boolean presetSelected = false;

    /**
     * Starts one full own height below the final spot (Y from 1f to 0f relative to itself) and
     * slides up with no horizontal move; the same instance is reused on every show.
     */
    TranslateAnimation slideInAnimation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);

    /**
     * Order matters: the panel is made visible right after the animation starts, and the PTZView
     * is measured and given its listeners before any drag can reach it. Listeners are set again on
     * every call, which replaces the earlier ones rather than adding more.
     */
    public void show() {
        video_play_portrait_bottom.setVisibility(View.GONE);

        slideInAnimation.setDuration(500);
        video_ptz_control_new.startAnimation(slideInAnimation);
        video_ptz_control_new.setVisibility(View.VISIBLE);
        ptzdemo.setupLayoutMeasurement();
        ptzdemo.setEnableDistance(60);
        ptzdemo.setOnWheelTouchListener(wheelListener);
        ptzdemo.setOnDirectionLsn(directionListener);

        yuntai_vertival.setVisibility(View.VISIBLE);
        video_ptz_control_new.setOnClickListener(view -> {
            onControlClick(view);
        });

        ptzVisible = true;

        beijian.setOnTouchListener(buttonTouchListener);
        beijia.setOnTouchListener(buttonTouchListener);
        jiaojian.setOnTouchListener(buttonTouchListener);
        jiaojia.setOnTouchListener(buttonTouchListener);
    }


    public interface PtzModeListener {
        void onReset();

        void onBianbeiToggled(boolean checked);

        void onBianjiaoToggled(boolean checked);

        void onPresetToggled(boolean checked);
    }

    /**
     * Maps each toggle result onto the panels: the chosen panel follows its flag and the other two
     * are always hidden, so at most one panel shows at a time.
     */
    private PtzModeListener modeListener = new PtzModeListener() {
        @Override
        public void onReset() {
            realplay_ptz_direction_iv_bottom.setVisibility(View.GONE);
            realplay_ptz_direction_iv_top.setVisibility(View.GONE);
            realplay_ptz_direction_iv_left.setVisibility(View.GONE);
            realplay_ptz_direction_iv_right.setVisibility(View.GONE);

            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(yuzhidianBtn.getWindowToken(), 0);

            // hide clears the flags and drawables through reset and hides all panels before the
            // bottom bar comes back.
            hide();
            video_play_portrait_bottom.setVisibility(View.VISIBLE);
        }

        @Override
        public void onBianbeiToggled(boolean checked) {
            if (checked) {
                layout_bianbei.setVisibility(View.VISIBLE);
            } else {
                layout_bianbei.setVisibility(View.GONE);
            }
            layout_bianjiao.setVisibility(View.GONE);
            layout_yuzhidian.setVisibility(View.GONE);
        }

        @Override
        public void onBianjiaoToggled(boolean checked) {
            if (checked) {
                layout_bianjiao.setVisibility(View.VISIBLE);
            } else {
                layout_bianjiao.setVisibility(View.GONE);
            }
            layout_bianbei.setVisibility(View.GONE);
            layout_yuzhidian.setVisibility(View.GONE);
        }

        // Turning presets off also hides both edit panels, which the other two toggles leave
        // alone.
        @Override
        public void onPresetToggled(boolean checked) {
            if (checked) {
                layout_yuzhidian.setVisibility(View.VISIBLE);
            } else {
                layout_yuzhidian.setVisibility(View.GONE);
                layout_yuzhidian_edit.setVisibility(View.GONE);
                layout_yuzhidian_add_edit.setVisibility(View.GONE);
            }
            layout_bianbei.setVisibility(View.GONE);
            layout_bianjiao.setVisibility(View.GONE);
        }
    };

    private static void onControlClick(View vi) {
    }

    /**
     * Entry point for the close button; it runs the full onReset teardown.
     */
    public void on_ptz_close_btnClicked() {
        if (modeListener != null) {
            modeListener.onReset();
        }
    }


    /**
     * Toggles the zoom mode: from unselected it selects zoom, swaps the other two buttons to their
     * _nor drawables and clears their flags; from selected it only deselects. For example, with
     * focus selected, a press sets zoomSelected true and focusSelected false, and
     * onBianbeiToggled(true) then shows layout_bianbei and hides layout_bianjiao.
     */
    public void on_bianbei_btnClicked() {
        Drawable temp;

        if (!zoomSelected) {
            zoomSelected = !zoomSelected;

            temp = ContextCompat.getDrawable(context, R.drawable.ptz_btn_zoom_sel);
            bianjiaoBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ptz_btn_focus_on_nor));
            yuzhidianBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ptz_btn_presetpoint_nor));

            focusSelected = false;
            presetSelected = false;

        } else {
            zoomSelected = !zoomSelected;

            temp = ContextCompat.getDrawable(context, R.drawable.ptz_btn_zoom_nor);
        }
        bianbeiBtn.setImageDrawable(temp);

        if (modeListener != null) {
            modeListener.onBianbeiToggled(zoomSelected);
        }
    }

    /**
     * Same toggle as on_bianbei_btnClicked but for focus, clearing the zoom and preset flags when
     * it becomes selected.
     */
    public void on_bianjiao_btnClicked() {
        Drawable temp;

        if (!focusSelected) {
            focusSelected = !focusSelected;

            temp = ContextCompat.getDrawable(context, R.drawable.ptz_btn_focus_on_sel);
            bianbeiBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ptz_btn_zoom_nor));
            yuzhidianBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ptz_btn_presetpoint_nor));

            zoomSelected = false;
            presetSelected = false;
        } else {
            focusSelected = !focusSelected;

            temp = ContextCompat.getDrawable(context, R.drawable.ptz_btn_focus_on_nor);
        }
        bianjiaoBtn.setImageDrawable(temp);

        if (modeListener != null) {
            modeListener.onBianjiaoToggled(focusSelected);
        }
    }

    /**
     * Same toggle for presets; deselecting also hides the soft keyboard, since the preset panel
     * may hold an edit field.
     */
    public void on_yuzhidian_btnClicked() {
        Drawable temp;

        if (!presetSelected) {
            presetSelected = !presetSelected;

            temp = ContextCompat.getDrawable(context, R.drawable.ptz_btn_presetpoint_sel);
            bianbeiBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ptz_btn_zoom_nor));
            bianjiaoBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ptz_btn_focus_on_nor));

            focusSelected = false;
            zoomSelected = false;
        } else {
            presetSelected = !presetSelected;

            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(yuzhidianBtn.getWindowToken(), 0);

            temp = ContextCompat.getDrawable(context, R.drawable.ptz_btn_presetpoint_nor);
        }
        yuzhidianBtn.setImageDrawable(temp);
        if (modeListener != null) {
            modeListener.onPresetToggled(presetSelected);
        }
    }


    /**
     * Clears the mode flags and restores the three _nor drawables but leaves panel visibility
     * alone; hide handles the panels.
     */
    public void reset() {
        ptzVisible = false;
        zoomSelected = false;
        focusSelected = false;
        presetSelected = false;

        bianbeiBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ptz_btn_zoom_nor));
        bianjiaoBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ptz_btn_focus_on_nor));
        yuzhidianBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ptz_btn_presetpoint_nor));
    }

    /**
     * reset runs first so the flags and button images are cleared even though the panels are
     * hidden afterwards.
     */
    public void hide() {
        reset();

        yuntai_vertival.setVisibility(View.GONE);
        layout_bianbei.setVisibility(View.GONE);
        layout_bianjiao.setVisibility(View.GONE);
        layout_yuzhidian.setVisibility(View.GONE);
        layout_yuzhidian_edit.setVisibility(View.GONE);
        layout_yuzhidian_add_edit.setVisibility(View.GONE);
        video_ptz_control_new.setVisibility(View.GONE);
    }

    WheelTouchListener wheelListener = new WheelTouchListener() {
        @Override
        public void onTouchMoved(MotionEvent event) {
        }

        @Override
        public void onTouchReleased() {
            // Lifting the finger from the wheel stops whatever direction is moving and hides the
            // arrows.
            stopPtzAsync();
        }
    };

    /**
     * Direction codes are 0 up, 1 left, 2 right, 3 down, matching sendDirection and
     * showCurrentArrow. An event is dropped when its direction is already moving or a command is
     * still in flight, so repeated events while dragging one way send nothing more.
     */
    DirectionListener directionListener = new DirectionListener() {
        @Override
        public void onUp() {
            if (currentDirection != 0 && canSendCommand) {
                sendDirection(0, EZConstants.EZPTZAction.EZPTZActionSTART);
            }
        }

        @Override
        public void onLeft() {
            if (currentDirection != 1 && canSendCommand) {
                sendDirection(1, EZConstants.EZPTZAction.EZPTZActionSTART);
            }
        }

        @Override
        public void onDown() {
            if (currentDirection != 3 && canSendCommand) {
                sendDirection(3, EZConstants.EZPTZAction.EZPTZActionSTART);
            }
        }

        @Override
        public void onRight() {
            if (currentDirection != 2 && canSendCommand) {
                sendDirection(2, EZConstants.EZPTZAction.EZPTZActionSTART);
            }
        }
    };

    /**
     * Turns a direction code into its SDK command at speed 1; any code outside 0 to 3 falls back
     * to Up.
     */
    private void sendDirection(int d, EZConstants.EZPTZAction action) {
        sendPtzCommand(d, d == 0 ? EZConstants.EZPTZCommand.EZPTZCommandUp :
                (d == 1 ? EZConstants.EZPTZCommand.EZPTZCommandLeft :
                        (d == 2 ? EZConstants.EZPTZCommand.EZPTZCommandRight :
                                (d == 3 ? EZConstants.EZPTZCommand.EZPTZCommandDown : EZConstants.EZPTZCommand.EZPTZCommandUp))), action, 1);
    }

    /**
     * Clears canSendCommand on the calling thread before the worker starts, so a second direction
     * event that arrives before the thread runs is dropped rather than queued. With no videoRow it
     * returns early and the flag stays as it was.
     */
    private void sendPtzCommand(int direction, EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action, int speed) {
        if (videoRow == null) {
            return;
        }
        canSendCommand = false;
        new Thread(() -> controlPtz(direction, speed, command, action)).start();
    }

    /**
     * Gate shared by the UI thread and the workers; volatile so the listener sees a worker's reset
     * without locking.
     */
    private volatile boolean canSendCommand = true;
    /**
     * Direction now moving, or -1 when none; written only by the synchronized workers and read by
     * the listener checks.
     */
    volatile int currentDirection = -1;

    /**
     * Runs on a worker thread. When the direction changes while another is moving, it first sends
     * STOP for the old one and hides its arrow, then records and shows the new one and sends the
     * requested action. Example: moving up (0), a drag left calls this with 1, so Up STOP is sent,
     * the top arrow hides, currentDirection becomes 1, the left arrow shows and Left START is
     * sent.
     */
    private synchronized void controlPtz(int direction, int speed, EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action) {
        canSendCommand = false;

        if (direction != currentDirection) {
            if (currentDirection != -1) {
                // stop the previous direction before starting the new one
                final ImageView arrow = (currentDirection == 0 ? realplay_ptz_direction_iv_top :
                        (currentDirection == 1 ? realplay_ptz_direction_iv_left :
                                (currentDirection == 2 ? realplay_ptz_direction_iv_right :
                                        (currentDirection == 3 ? realplay_ptz_direction_iv_bottom : realplay_ptz_direction_iv_top))));
                EZConstants.EZPTZCommand preCommand = currentDirection == 0 ? EZConstants.EZPTZCommand.EZPTZCommandUp :
                        (currentDirection == 1 ? EZConstants.EZPTZCommand.EZPTZCommandLeft :
                                (currentDirection == 2 ? EZConstants.EZPTZCommand.EZPTZCommandRight :
                                        (currentDirection == 3 ? EZConstants.EZPTZCommand.EZPTZCommandDown : EZConstants.EZPTZCommand.EZPTZCommandUp)));
                try {
                    sdk.controlPTZ(videoRow.getDeviceSerial(), videoRow.getChannelNo(),
                            preCommand, EZConstants.EZPTZAction.EZPTZActionSTOP, speed);
                } catch (BaseException e) {
                    e.printStackTrace();
                } finally {
                    // In finally so the old arrow is hidden even when the stop call throws; posted
                    // because views must change on the handler's thread.
                    handler.post(() -> hideView(arrow));
                }
            }
        }

        // Set before the start call, so the arrow and later direction checks reflect the new
        // direction even if that call fails.
        currentDirection = direction;
        handler.post(this::showCurrentArrow);

        try {
            sdk.controlPTZ(videoRow.getDeviceSerial(), videoRow.getChannelNo(),
                    command, action, speed);
        } catch (BaseException e) {
            e.printStackTrace();
        } finally {
            // Re-enables sending whether or not the call succeeded, so one failure does not block
            // every later direction.
            canSendCommand = true;
        }
    }

    private static void hideView(ImageView v) {
        v.setVisibility(View.GONE);
    }

    private void showCurrentArrow() {
        // Only one arrow is turned on; -1 or any other value shows nothing.
        switch (currentDirection) {
            case 0:
                realplay_ptz_direction_iv_top.setVisibility(View.VISIBLE);
                break;
            case 1:
                realplay_ptz_direction_iv_left.setVisibility(View.VISIBLE);
                break;
            case 2:
                realplay_ptz_direction_iv_right.setVisibility(View.VISIBLE);
                break;
            case 3:
                realplay_ptz_direction_iv_bottom.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Arrows are hidden at once on the calling thread, then the stop call runs on a worker. With
     * no videoRow nothing is hidden or sent.
     */
    private void stopPtzAsync() {
        if (videoRow == null) {
            return;
        }
        realplay_ptz_direction_iv_top.setVisibility(View.GONE);
        realplay_ptz_direction_iv_bottom.setVisibility(View.GONE);
        realplay_ptz_direction_iv_left.setVisibility(View.GONE);
        realplay_ptz_direction_iv_right.setVisibility(View.GONE);
        new Thread(this::stopPtz).start();
    }

    /**
     * Synchronized with controlPtz, so a stop waits for a direction change already in progress and
     * then stops the direction that change set.
     */
    private synchronized void stopPtz() {
        try {
            canSendCommand = false;
            // With no direction moving (-1) this falls back to Up, so a stop is sent even if
            // nothing was started.
            EZConstants.EZPTZCommand command = currentDirection == 0 ? EZConstants.EZPTZCommand.EZPTZCommandUp :
                    (currentDirection == 1 ? EZConstants.EZPTZCommand.EZPTZCommandLeft :
                            (currentDirection == 2 ? EZConstants.EZPTZCommand.EZPTZCommandRight :
                                    (currentDirection == 3 ? EZConstants.EZPTZCommand.EZPTZCommandDown : EZConstants.EZPTZCommand.EZPTZCommandUp)));
            sdk.controlPTZ(videoRow.getDeviceSerial(), videoRow.getChannelNo(), command, EZConstants.EZPTZAction.EZPTZActionSTOP, 1);
            handler.post(this::hideArrows);
            // Both paths end by clearing the direction and re-enabling commands, so the next drag
            // starts from a clean state.
            currentDirection = -1;
            canSendCommand = true;
        } catch (BaseException e) {
            e.printStackTrace();
            handler.post(this::hideArrowsOnError);
            currentDirection = -1;
            canSendCommand = true;
        }
    }

    private void hideArrows() {
        realplay_ptz_direction_iv_top.setVisibility(View.GONE);
        realplay_ptz_direction_iv_bottom.setVisibility(View.GONE);
        realplay_ptz_direction_iv_left.setVisibility(View.GONE);
        realplay_ptz_direction_iv_right.setVisibility(View.GONE);
    }

    private void hideArrowsOnError() {
        realplay_ptz_direction_iv_top.setVisibility(View.GONE);
        realplay_ptz_direction_iv_bottom.setVisibility(View.GONE);
        realplay_ptz_direction_iv_left.setVisibility(View.GONE);
        realplay_ptz_direction_iv_right.setVisibility(View.GONE);
    }

    /**
     * Hold-to-move for the four zoom and focus buttons: ACTION_DOWN sends a start at speed 3 for
     * the button's command and ACTION_UP or ACTION_CANCEL sends the matching stop. A new
     * PtzController is made for each event, and these calls run directly in the touch callback
     * rather than on a worker.
     */
    private View.OnTouchListener buttonTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    int id = v.getId();
                    if (id == R.id.beijian) {
                        if (videoRow != null) {
                            PtzController contro = new PtzController();
                            contro.sendCommand(videoRow.getDeviceSerial(),
                                    videoRow.getChannelNo(), PTZCommand.PTZCommandShrink,
                                    PTZAction.PTZActionStart, 3);
                        }
                    } else if (id == R.id.beijia) {
                        if (videoRow != null) {
                            PtzController contro = new PtzController();
                            contro.sendCommand(videoRow.getDeviceSerial(),
                                    videoRow.getChannelNo(), PTZCommand.PTZCommandEnlarge,
                                    PTZAction.PTZActionStart, 3);
                        }
                    } else if (id == R.id.jiaojian) {
                        if (videoRow != null) {
                            PtzController contro = new PtzController();
                            contro.sendCommand(videoRow.getDeviceSerial(), videoRow.getChannelNo(),
                                    PTZCommand.PTZCommandNearFocus, PTZAction.PTZActionStart, 3);
                        }
                    } else if (id == R.id.jiaojia) {
                        if (videoRow != null) {
                            PtzController contro = new PtzController();
                            contro.sendCommand(videoRow.getDeviceSerial(), videoRow.getChannelNo(),
                                    PTZCommand.PTZCommandFarFocus, PTZAction.PTZActionStart, 3);
                        }
                    }
                    break;
                }
                // Cancel is treated like release so motion still stops when a parent view takes
                // over the gesture.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    int id = v.getId();
                    if (id == R.id.beijian) {
                        if (videoRow != null) {
                            PtzController contro = new PtzController();
                            contro.sendCommand(videoRow.getDeviceSerial(),
                                    videoRow.getChannelNo(), PTZCommand.PTZCommandShrink,
                                    PTZAction.PTZActionStop, 3);
                        }
                    } else if (id == R.id.beijia) {
                        if (videoRow != null) {
                            PtzController contro = new PtzController();
                            contro.sendCommand(videoRow.getDeviceSerial(),
                                    videoRow.getChannelNo(), PTZCommand.PTZCommandEnlarge,
                                    PTZAction.PTZActionStop, 3);
                        }
                    } else if (id == R.id.jiaojian) {
                        if (videoRow != null) {
                            PtzController contro = new PtzController();
                            contro.sendCommand(videoRow.getDeviceSerial(), videoRow.getChannelNo(),
                                    PTZCommand.PTZCommandNearFocus, PTZAction.PTZActionStop, 3);
                        }
                    } else if (id == R.id.jiaojia) {
                        if (videoRow != null) {
                            PtzController contro = new PtzController();
                            contro.sendCommand(videoRow.getDeviceSerial(), videoRow.getChannelNo(),
                                    PTZCommand.PTZCommandFarFocus, PTZAction.PTZActionStop, 3);
                        }
                    }

                    break;
                }
            }
            // Consuming every event, ACTION_DOWN included, keeps the later up or cancel coming to
            // this view so the stop is sent.
            return true;
        }
    };

}
