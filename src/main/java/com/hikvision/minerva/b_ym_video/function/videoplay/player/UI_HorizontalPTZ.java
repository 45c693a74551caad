/*
 * Runs the pan/tilt/zoom overlay for one camera's live view. enterPtzMode shows the control bar
 * and attaches two touch listeners, and exitPtzMode resets every flag and hides the views again.
 * The zoom, focus and preset icons toggle one panel at a time through ptzStateListener. The zoom
 * and focus buttons send a START command on press and a STOP command on release through
 * PtzController. A swipe on the calibration area starts a pan or tilt through EZOpenSDK on a
 * worker thread, shows an animated arrow, and schedules a STOP two seconds later on a daemon
 * Timer. ptzActive, the three selection flags and cameraRow are the state the listeners share.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hikvision.minerva.b_ym_video.R;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoListResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;

import java.util.Timer;
import java.util.TimerTask;

/**
 * PTZ控制
 */


public class UI_HorizontalPTZ {

    /**
     * joystickTouchListener picks one of these direction codes and startPtzMove switches on it.
     * Any other value falls to its default branch, which moves up.
     */
    private static final int PTZ_DIRECTION_TOP = 0;
    private static final int PTZ_DIRECTION_BOTTOM = 1;
    private static final int PTZ_DIRECTION_LEFT = 2;
    private static final int PTZ_DIRECTION_RIGHT = 3;

    /**
     * Taken from the EZOpenSDK singleton in the constructor and used afterwards only from worker
     * threads in startPtzMove.
     */
    private EZOpenSDK sdk;
    private Context context;
    private Handler handler;
    /**
     * Supplies the device serial and channel number for every command. While it is null, both
     * touch listeners return false, so nothing is sent and the touches are not consumed.
     */
    private VideoListResponseBodyRow cameraRow;




    /**
     * Set to true by enterPtzMode and to false by exitPtzMode. The joystick acts on a finger
     * release only while this is true.
     */
    public boolean ptzActive = false;

    /**
     * After onYuntaiClicked at most one of these three is true: selecting one clears the other
     * two, and tapping the selected one again clears it.
     */
    boolean zoomSelected = false;
    boolean focusSelected = false;
    boolean presetSelected = false;




    /**
     * 控制模式退出按钮
     */
    TextView exitPtzButton;


    /**
     * 云台竖
     */
    View yuntaiVerticalView;



    /**
     * 方向指示
     */
    ImageView realplay_ptz_direction_iv_top;
    ImageView realplay_ptz_direction_iv_left;
    ImageView realplay_ptz_direction_iv_right;
    ImageView realplay_ptz_direction_iv_bottom;


    SurfaceView realplay_sv;


    /**
     * 滑动控制云台方向的区域
     */
    RelativeLayout ptzCalibrationLayout;


    /**
     * PTZ界面显示Layout
     */
    LinearLayout yuntaiView;




    /**
     * PTZ帮助提示
     */
    View ptzHelpView;


    /**
     * new Handler() binds to the Looper of the calling thread, so this must be built on a thread
     * that has one, such as the main thread. ButterKnife.bind runs first, with inflatedView as the
     * view source.
     */
    public UI_HorizontalPTZ(Context context, View inflatedView, VideoListResponseBodyRow cameraRow) {
        ButterKnife.bind(this, inflatedView);
        this.cameraRow = cameraRow;
        this.context = context;

        handler = new Handler();

        if (sdk == null) {
            sdk = EZOpenSDK.getInstance();
        }

    }




    /**
     * Enters PTZ control mode.
     */
    public void enterPtzMode() {
        // Set before the listeners are attached, because joystickTouchListener ignores releases
        // while this flag is false.
        ptzActive = true;
        exitPtzButton.setVisibility(View.VISIBLE);
        exitPtzButton.bringToFront();
        yuntaiView.setVisibility(View.VISIBLE);

        yuntaiVerticalView.setVisibility(View.VISIBLE);
        setBarVisibility(View.GONE);
        // The exit button is raised first and yuntaiView after it, so if they share a parent the
        // control bar ends up on top.
        yuntaiView.bringToFront();

        // The same listener instances are reassigned on every entry, so calling enterPtzMode again
        // only replaces them with themselves.
        zoomOutButton.setOnTouchListener(buttonTouchListener);
        zoomInButton.setOnTouchListener(buttonTouchListener);
        nearFocusButton.setOnTouchListener(buttonTouchListener);
        farFocusButton.setOnTouchListener(buttonTouchListener);

        ptzCalibrationLayout.setVisibility(View.VISIBLE);
        // Swipes on this layout are turned into pan/tilt moves. It is hidden again in exitPtzMode.
        ptzCalibrationLayout.setOnTouchListener(joystickTouchListener);
    }





    private void setBarVisibility(int visibility) {
    }



    /**
     * 变倍
     */
    ImageView yuntaiFullscreenIcon1;

    /**
     * 变焦
     */
    ImageView yuntaiFullscreenIcon2;
    /**
     * 预置点
     */
    ImageView yuntaiFullscreenIcon3;
    ImageView yuntaiFullscreenIcon4;


    /**
     * 变倍 减/加
     */
    ImageView zoomOutButton;
    ImageView zoomInButton;
    /**
     * 变焦 减/加
     */
    ImageView nearFocusButton;
    ImageView farFocusButton;


    /**
     * 变倍
     */
    View bianbeiLayout;
    /**
     * 变焦
     */
    View bianjiaoLayout;
    /**
     * 预置点
     */
    View yuzhidianLayout;

    View yuzhidianAddEditLayout;
    View yuzhiAddView;

    View yuzhidianEditLayout;
    View yuzhiEditView;


    public void on_ptz_exit_btnClicked() {
        exitPtzMode();
    }

    /**
     * Example: with focus selected, tapping icon 1 finds zoomSelected false. It clears focus and
     * preset, shows the selected zoom drawable and the normal drawables for the other two, and
     * flips zoomSelected to true. The listener then shows bianbeiLayout and hides the other
     * panels. Tapping icon 1 again restores all normal drawables, sets the flag to false and hides
     * the panel. Icon 4 changes no flag or drawable.
     */
    public void onYuntaiClicked(View v) {
        int id = v.getId();

        //变倍
        if (id == R.id.yuntai_fullscreen_1) {
            if (!zoomSelected) {
                focusSelected = false;
                presetSelected = false;
                yuntaiFullscreenIcon1.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ptz_btn_zoom2_sel));
                yuntaiFullscreenIcon2.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ptz_btn_focus_on2_nor));
                yuntaiFullscreenIcon3.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ptz_btn_presetpoint2_nor));
            } else {
                yuntaiFullscreenIcon1.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ptz_btn_zoom2_nor));
                yuntaiFullscreenIcon2.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ptz_btn_focus_on2_nor));
                yuntaiFullscreenIcon3.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ptz_btn_presetpoint2_nor));
            }
            // Flipped only after the drawables are set, so the listener receives the new state.
            zoomSelected = !zoomSelected;
            ptzStateListener.onBianbeiToggled(zoomSelected);

        // 变焦
        } else if (id == R.id.yuntai_fullscreen_2) {
            if (!focusSelected) {
                zoomSelected = false;
                presetSelected = false;
                yuntaiFullscreenIcon1.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ptz_btn_zoom2_nor));
                yuntaiFullscreenIcon2.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ptz_btn_focus_on2_sel));
                yuntaiFullscreenIcon3.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ptz_btn_presetpoint2_nor));
            } else {
                yuntaiFullscreenIcon1.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ptz_btn_zoom2_nor));
                yuntaiFullscreenIcon2.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ptz_btn_focus_on2_nor));
                yuntaiFullscreenIcon3.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ptz_btn_presetpoint2_nor));
            }
            focusSelected = !focusSelected;
            ptzStateListener.onBianjiaoToggled(focusSelected);

        // 预制点
        } else if (id == R.id.yuntai_fullscreen_3) {
            if (!presetSelected) {
                zoomSelected = false;
                focusSelected = false;
                yuntaiFullscreenIcon1.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ptz_btn_zoom2_nor));
                yuntaiFullscreenIcon2.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ptz_btn_focus_on2_nor));
                yuntaiFullscreenIcon3.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ptz_btn_presetpoint2_high));
            } else {
                yuntaiFullscreenIcon1.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ptz_btn_zoom2_nor));
                yuntaiFullscreenIcon2.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ptz_btn_focus_on2_nor));
                yuntaiFullscreenIcon3.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ptz_btn_presetpoint2_nor));
            }
            presetSelected = !presetSelected;
            ptzStateListener.onYuzhidianToggled(presetSelected);
        } else if (id == R.id.yuntai_fullscreen_4) {
            // Always passes true, because icon 4 has no selected state of its own.
            ptzStateListener.onFourthToggled(true);
        }

    }


    /**
     * Clearing the three flags here means the next enterPtzMode starts with no panel selected. It
     * also hides the preset add and edit layouts, which the toggles never touch, and resets the
     * icons. It does not cancel a move already scheduled: that move's STOP still fires when its
     * two seconds are up.
     */
    public void exitPtzMode() {
        ptzActive = false;
        zoomSelected = false;
        focusSelected = false;
        presetSelected = false;

        yuntaiView.setVisibility(View.GONE);

        bianbeiLayout.setVisibility(View.GONE);
        bianjiaoLayout.setVisibility(View.GONE);
        yuzhidianLayout.setVisibility(View.GONE);
        yuzhidianEditLayout.setVisibility(View.GONE);
        yuzhidianAddEditLayout.setVisibility(View.GONE);

        ptzHelpView.setVisibility(View.GONE);
        exitPtzButton.setVisibility(View.GONE);
        yuntaiVerticalView.setVisibility(View.GONE);


        yuntaiFullscreenIcon1.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ptz_btn_zoom2_nor));
        yuntaiFullscreenIcon2.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ptz_btn_focus_on2_nor));
        yuntaiFullscreenIcon3.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ptz_btn_presetpoint2_nor));
        ptzCalibrationLayout.setVisibility(View.GONE);

        hideDirectionArrows();

    }


    View iKnowButton;
    public void video_ptz_helpOnclick() {

    }
    /**
     * The check state is saved as true before the help view is hidden, and then PTZ mode is
     * entered. The toast confirms that control has started.
     */
    public void iKnowOnclick() {
        VideoPrefs.saveCheckState(context, true);
        ptzHelpView.setVisibility(View.GONE);
        enterPtzMode();
        ToastUtil.show(context.getString(R.string.video_start_ptz));
    }



    /**
     * PTZ Timer, for handling sending of PTZ commands
     */
    private Timer timer = new Timer(true);



    /**
     * Each callback shows its own panel only when active, and always hides the other two panels.
     * The vertical bar is raised only when a panel is shown, so it stays above the video.
     */
    private PtzStateListener ptzStateListener = new PtzStateListener() {
        @Override
        public void onBianbeiToggled(boolean active) {
            if (active) {
                yuntaiVerticalView.bringToFront();
                bianbeiLayout.setVisibility(View.VISIBLE);
            } else{
                bianbeiLayout.setVisibility(View.GONE);
            }
            bianjiaoLayout.setVisibility(View.GONE);
            yuzhidianLayout.setVisibility(View.GONE);
        }

        @Override
        public void onBianjiaoToggled(boolean zoomSelected) {
            if (zoomSelected) {
                yuntaiVerticalView.bringToFront();
                bianjiaoLayout.setVisibility(View.VISIBLE);
            } else {
                bianjiaoLayout.setVisibility(View.GONE);
            }
            bianbeiLayout.setVisibility(View.GONE);
            yuzhidianLayout.setVisibility(View.GONE);
        }

        @Override
        public void onYuzhidianToggled(boolean presetSelected) {
            if (presetSelected) {
                yuntaiVerticalView.bringToFront();
                yuzhidianLayout.setVisibility(View.VISIBLE);
            } else {
                yuzhidianLayout.setVisibility(View.GONE);
            }
            bianbeiLayout.setVisibility(View.GONE);
            bianjiaoLayout.setVisibility(View.GONE);
        }

        @Override
        public void onFourthToggled(boolean presetSelected) {
            if (cameraRow != null) {
                VideoListResponseBodyRow camera = cameraRow;
            }


        }
    };




    /**
     * The anonymous instance in ptzStateListener is the only implementation shown. onYuntaiClicked
     * is its only caller, once per icon.
     */
    public interface PtzStateListener {
        void onBianbeiToggled(boolean active);
        void onBianjiaoToggled(boolean active);
        void onYuzhidianToggled(boolean active);
        void onFourthToggled(boolean active);
    }






    /**
     * Maps view ids to commands: beijian to Shrink, beijia to Enlarge, jiaojian to NearFocus and
     * jiaojia to FarFocus. Ids outside these four send nothing. A new PtzController is created for
     * each event.
     */
    private View.OnTouchListener buttonTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false here means the view gets no further events of this gesture, so a
            // START is never sent without a camera.
            if (cameraRow == null) {
                return false;
            }
            int id = v.getId();
            // A press sends START and a release or cancel sends STOP for the same command at speed 3. Other
            // actions send nothing but are still consumed.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (id == R.id.beijian) {
                        new PtzController().sendCommand(cameraRow.getDeviceSerial(), cameraRow.getChannelNo(), PTZCommand.PTZCommandShrink, PTZAction.PTZActionStart, 3);
                    } else if (id == R.id.beijia) {
                        new PtzController().sendCommand(cameraRow.getDeviceSerial(), cameraRow.getChannelNo(), PTZCommand.PTZCommandEnlarge, PTZAction.PTZActionStart, 3);
                    } else if (id == R.id.jiaojian) {
                        new PtzController().sendCommand(cameraRow.getDeviceSerial(), cameraRow.getChannelNo(), PTZCommand.PTZCommandNearFocus, PTZAction.PTZActionStart, 3);
                    } else if (id == R.id.jiaojia) {
                        new PtzController().sendCommand(cameraRow.getDeviceSerial(), cameraRow.getChannelNo(), PTZCommand.PTZCommandFarFocus, PTZAction.PTZActionStart, 3);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (id == R.id.beijian) {
                        new PtzController().sendCommand(cameraRow.getDeviceSerial(), cameraRow.getChannelNo(), PTZCommand.PTZCommandShrink, PTZAction.PTZActionStop, 3);
                    } else if (id == R.id.beijia) {
                        new PtzController().sendCommand(cameraRow.getDeviceSerial(), cameraRow.getChannelNo(), PTZCommand.PTZCommandEnlarge, PTZAction.PTZActionStop, 3);
                    } else if (id == R.id.jiaojian) {
                        new PtzController().sendCommand(cameraRow.getDeviceSerial(), cameraRow.getChannelNo(), PTZCommand.PTZCommandNearFocus, PTZAction.PTZActionStop, 3);
                    } else if (id == R.id.jiaojia) {
                        new PtzController().sendCommand(cameraRow.getDeviceSerial(), cameraRow.getChannelNo(), PTZCommand.PTZCommandFarFocus, PTZAction.PTZActionStop, 3);
                    }
                    break;
            }
            // Returning true on ACTION_DOWN is what makes Android deliver the matching ACTION_UP
            // or ACTION_CANCEL that sends STOP.
            return true;
        }
    };





    /**
     * 箭头上下左右，以及停止
     */
    private View.OnTouchListener joystickTouchListener = new View.OnTouchListener() {

        // These hold the start and end points of the current gesture across calls. Only the down
        // values carry over from one event to the next.
        float downX = 0f;
        float upX = 0f;
        float downY = 0f;
        float upY = 0f;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (cameraRow == null) {
                return false;
            }

            // The touch-down point is recorded whether or not PTZ mode is active.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();

            }

            // Vertical is tested before horizontal, so a diagonal swipe moves up or down. Example:
            // down at (100, 400) and up at (300, 200) gives downY - upY = 200 > 50, so TOP is
            // chosen even though dx is also 200. Screen Y grows downward, so a finger moving up
            // gives downY > upY. Swipes of 50 px or less on both axes send nothing.
            if (event.getAction() == MotionEvent.ACTION_UP && ptzActive) {

                upX = event.getX();
                upY = event.getY();

                if (downY - upY > 50) {
                    startPtzMove(cameraRow.getDeviceSerial(), cameraRow.getChannelNo(), PTZ_DIRECTION_TOP);
                } else if (upY - downY > 50) {
                    startPtzMove(cameraRow.getDeviceSerial(), cameraRow.getChannelNo(), PTZ_DIRECTION_BOTTOM);
                } else if (downX - upX > 50) {
                    startPtzMove(cameraRow.getDeviceSerial(), cameraRow.getChannelNo(), PTZ_DIRECTION_LEFT);
                } else if (upX - downX > 50) {
                    startPtzMove(cameraRow.getDeviceSerial(), cameraRow.getChannelNo(), PTZ_DIRECTION_RIGHT);
                }
            }
            // Consuming ACTION_DOWN keeps ACTION_UP coming to this listener.
            return true;
        }
    };



    /**
     * Each call hides any arrow from an earlier move, then shows and animates the arrow for the
     * new direction. It sends START at speed 1 off the UI thread, and queues a STOP for 2000 ms
     * later on the daemon Timer. The STOP uses the same serial, channel and command as the START.
     */
    private void startPtzMove(final String deviceSerial, final int channelNo, int direction) {
        hideDirectionArrows();

        final AnimationDrawable directionIndicatorAnimation;
        // These are final because the worker thread and the timer task read them after this method
        // returns.
        final EZConstants.EZPTZCommand command;

        switch (direction) {
            case PTZ_DIRECTION_BOTTOM:
                realplay_ptz_direction_iv_bottom.setBackgroundResource(R.drawable.oriention_down);
                // getBackground is cast to AnimationDrawable, so each oriention_* resource must be
                // an animation-list, or the cast throws.
                directionIndicatorAnimation = (AnimationDrawable) realplay_ptz_direction_iv_bottom.getBackground();
                directionIndicatorAnimation.start();
                realplay_ptz_direction_iv_bottom.setVisibility(View.VISIBLE);
                command = EZConstants.EZPTZCommand.EZPTZCommandDown;
                break;

            case PTZ_DIRECTION_TOP:
                realplay_ptz_direction_iv_top.setBackgroundResource(R.drawable.oriention_top);
                directionIndicatorAnimation = (AnimationDrawable) realplay_ptz_direction_iv_top.getBackground();
                directionIndicatorAnimation.start();
                realplay_ptz_direction_iv_top.setVisibility(View.VISIBLE);
                command = EZConstants.EZPTZCommand.EZPTZCommandUp;
                break;

            case PTZ_DIRECTION_LEFT:
                realplay_ptz_direction_iv_left.setBackgroundResource(R.drawable.oriention_left);
                directionIndicatorAnimation = (AnimationDrawable) realplay_ptz_direction_iv_left.getBackground();
                directionIndicatorAnimation.start();
                realplay_ptz_direction_iv_left.setVisibility(View.VISIBLE);
                command = EZConstants.EZPTZCommand.EZPTZCommandLeft;
                break;

            case PTZ_DIRECTION_RIGHT:
                realplay_ptz_direction_iv_right.setBackgroundResource(R.drawable.oriention_right);
                directionIndicatorAnimation = (AnimationDrawable) realplay_ptz_direction_iv_right.getBackground();
                directionIndicatorAnimation.start();
                realplay_ptz_direction_iv_right.setVisibility(View.VISIBLE);
                command = EZConstants.EZPTZCommand.EZPTZCommandRight;
                break;

            // Unreachable with the four constants used by joystickTouchListener. It repeats the
            // TOP case, so an unknown code moves up.
            default:
                realplay_ptz_direction_iv_top.setBackgroundResource(R.drawable.oriention_top);
                directionIndicatorAnimation = (AnimationDrawable) realplay_ptz_direction_iv_top.getBackground();
                directionIndicatorAnimation.start();
                realplay_ptz_direction_iv_top.setVisibility(View.VISIBLE);
                command = EZConstants.EZPTZCommand.EZPTZCommandUp;
                break;
        }


        // Tell the camera to run the motor.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A BaseException is only printed. The arrow still animates and the scheduled
                    // STOP still runs.
                    sdk.controlPTZ(deviceSerial, channelNo, command, EZConstants.EZPTZAction.EZPTZActionSTART, 1);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        }).start();


        // Tell the camera to stop the motor after a certain amount of time.
        timer.schedule(new TimerTask() {

            // This runs on the Timer's own thread. All tasks share that one thread, so a slow task
            // delays later stops.
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            sdk.controlPTZ(deviceSerial, channelNo, command, EZConstants.EZPTZAction.EZPTZActionSTOP, 1);
                        } catch (BaseException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                // The SDK STOP call goes to its own thread so the timer thread is not held up.
                // View changes are posted with runOnUiThread, which needs context to be an
                // Activity, or the cast throws.
                directionIndicatorAnimation.stop();

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDirectionArrows();
                    }
                });

            }
        }, 2000L);

    }



    /**
     * Called before each move, after each timed stop and on exit. GONE also removes the arrows
     * from layout. Because it touches views, it must run on the UI thread.
     */
    private void hideDirectionArrows() {
        realplay_ptz_direction_iv_top.setVisibility(View.GONE);
        realplay_ptz_direction_iv_bottom.setVisibility(View.GONE);
        realplay_ptz_direction_iv_left.setVisibility(View.GONE);
        realplay_ptz_direction_iv_right.setVisibility(View.GONE);
    }

}
