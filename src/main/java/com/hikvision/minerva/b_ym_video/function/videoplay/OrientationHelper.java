/*
 * Keeps an activity's requested screen orientation in step with how the device is held, reading
 * the accelerometer and magnetometer, and mirrors the result on one or two buttons whose checked
 * state stands for landscape. start registers the listener and snapshots the orientation to
 * restore, pause and resume only detach and reattach it, and stop or release detach it for good.
 * Each sensor event refreshes the stored readings and re-classifies the pose. A manual pick from a
 * button, setPortrait or setLandscape is held in isPortrait and blocks the opposite automatic
 * switch until the device is turned to match.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import com.videogo.widget.CheckTextButton;

public class OrientationHelper implements SensorEventListener {
    private Activity activity;
    private CheckTextButton primaryButton;
    private CheckTextButton secondaryButton;
    /**
     * Non-null only between start and stop; the click handlers, pause, resume and
     * updateOrientation do nothing while it is null. Index 0 is the accelerometer and index 1 the
     * magnetometer, and getDefaultSensor leaves an entry null when the device has no such sensor.
     */
    private Sensor[] sensors;
    private SensorManager sensorManager;

    /**
     * Latest raw readings; all zeros until the first event of each type, then replaced by that
     * event's array.
     */
    private float[] accelValues = new float[3];
    private float[] magneticValues = new float[3];

    /**
     * Requested orientation captured by the first start after construction or stop, and put back
     * by stop(true) and release.
     */
    private int savedOrientation;
    /**
     * Three-state lock: null lets the sensors decide, false means the last manual pick was
     * landscape, true means portrait. A pick blocks automatic switches to the other orientation
     * and resets to null once the sensors report the picked orientation.
     */
    private Boolean isPortrait;

    private static final String TAG = OrientationHelper.class.getSimpleName();

    public OrientationHelper(Activity activity, CheckTextButton primaryButton) {
        this(activity, primaryButton, null);
    }

    /**
     * Either button may be null here. The primary button stays disabled until start; nothing in
     * this class changes the secondary button's enabled state.
     */
    public OrientationHelper(Activity activity, CheckTextButton primaryButton, CheckTextButton secondaryButton) {
        this.activity = activity;
        sensorManager = (SensorManager) this.activity.getSystemService(Context.SENSOR_SERVICE);

        this.primaryButton = primaryButton;
        if (this.primaryButton != null) {
            this.primaryButton.setEnabled(false);
            this.primaryButton.setToggleEnable(false);
            this.primaryButton.setOnClickListener(this::onPrimaryClick);
        }
        this.secondaryButton = secondaryButton;
        if (this.secondaryButton != null) {
            this.secondaryButton.setToggleEnable(false);
            this.secondaryButton.setOnClickListener(this::onSecondaryClick);
        }
    }

    /**
     * A checked button means landscape, since setButtonsChecked(true) accompanies each landscape
     * request in setLandscape and the sensor handlers, so clicking a checked button asks for
     * portrait. Clicks before start or after stop are ignored.
     */
    private void onPrimaryClick(View view) {
        if (sensors == null) {
            return;
        }

        if (primaryButton.isChecked()) {
            setPortrait();
        } else {
            setLandscape();
        }
    }

    /**
     * Same rule, read from the secondary button's own checked state.
     */
    private void onSecondaryClick(View view) {
        if (sensors == null) {
            return;
        }

        if (secondaryButton.isChecked()) {
            setPortrait();
        } else {
            setLandscape();
        }
    }

    /**
     * Only the first call after construction or stop snapshots the orientation and registers both
     * sensors; repeated calls just re-enable the primary button, which must be non-null.
     */
    public void start() {
        if (sensors == null) {
            savedOrientation = activity.getRequestedOrientation();
            sensors = new Sensor[2];
            sensors[0] = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensors[1] = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            sensorManager.registerListener(this, sensors[0], SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(this, sensors[1], SensorManager.SENSOR_DELAY_NORMAL);
        }
        primaryButton.setEnabled(true);
    }

    /**
     * After this, clicks, pause, resume and late sensor callbacks are no-ops until start runs
     * again. unlock true requests the saved orientation again, while false keeps the current one.
     * The primary button is disabled even when not running.
     */
    public void stop(boolean unlock) {
        if (sensors != null) {
            sensorManager.unregisterListener(this, sensors[0]);
            sensorManager.unregisterListener(this, sensors[1]);
            sensors = null;
            if (unlock) {
                activity.setRequestedOrientation(savedOrientation);
            }
        }
        primaryButton.setEnabled(false);
    }

    public void release() {
        stop(true);
    }

    /**
     * Sets the lock to false, so portrait readings are ignored until the device is actually held
     * in landscape.
     */
    public void setLandscape() {
        activity.setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
        setButtonsChecked(true);
        isPortrait = false;
    }

    public void setPortrait() {
        activity.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
        setButtonsChecked(false);
        isPortrait = true;
    }

    public void setButtonsChecked(boolean check) {
        if (primaryButton != null) {
            primaryButton.setChecked(check);
        }
        if (secondaryButton != null) {
            secondaryButton.setChecked(check);
        }
    }

    /**
     * Reattaches the sensors chosen by start without taking a new snapshot; does nothing after
     * stop, because stop discards them.
     */
    public void resume() {
        if (sensors != null) {
            sensorManager.registerListener(this, sensors[0], SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(this, sensors[1], SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void pause() {
        if (sensors != null) {
            sensorManager.unregisterListener(this, sensors[0]);
            sensorManager.unregisterListener(this, sensors[1]);
        }
    }

    /**
     * Runs after every event. The rotation matrix from gravity and magnetic readings gives
     * azimuth, pitch and roll in radians; without a magnetometer that result is unused and the raw
     * accelerometer values are classified instead.
     */
    private void updateOrientation() {
        float[] values = new float[3];
        float[] R = new float[9];

        SensorManager.getRotationMatrix(R, null, accelValues, magneticValues);
        SensorManager.getOrientation(R, values);

        if (sensors != null) {
            if (sensors[1] == null) {
                handleRadianOrientation(accelValues);
            } else {
                handleDegreeOrientation(values);
            }
        }
    }

    /**
     * Classifies raw accelerometer x (values[0]) and y (values[1]): y in (-2, 2] gives landscape
     * for negative x and sensor landscape for positive x; y in (4, 10) gives sensor portrait and y
     * in (-10, -4) portrait. Readings in the gaps, such as y = 3, change nothing, so the screen
     * does not flip near a boundary. Example: y = 9.5 takes the sensor-portrait branch.
     */
    private void handleRadianOrientation(float[] values) {
        int currentOrientation = activity.getRequestedOrientation();
        if (-2 < values[1] && values[1] <= 2 && values[0] < 0) {
            if (currentOrientation != SCREEN_ORIENTATION_LANDSCAPE) {
                if (isPortrait == null || !isPortrait) {
                    activity.setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
                    setButtonsChecked(true);
                }
            }
            // A landscape lock is released once the device reads as landscape, returning control
            // to the sensors.
            if(isPortrait != null && !isPortrait) {
                isPortrait = null;
            }
        } else if (4 < values[1] && values[1] < 10) {
            if (currentOrientation != SCREEN_ORIENTATION_PORTRAIT) {
                if (isPortrait == null || isPortrait) {
                    activity.setRequestedOrientation(SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    setButtonsChecked(false);
                }
            }
            if (isPortrait != null && isPortrait) {
                isPortrait = null;
            }
        } else if (-10 < values[1] && values[1] < -4) {
            if (currentOrientation != SCREEN_ORIENTATION_PORTRAIT) {
                if (isPortrait == null || isPortrait) {
                    activity.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
                    setButtonsChecked(false);
                }
            }
            if (isPortrait != null && isPortrait) {
                isPortrait = null;
            }
        } else if (-2 < values[1] && values[1] <= 2 && values[0] > 0) {
            if (currentOrientation != SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                if (isPortrait == null || !isPortrait) {
                    activity.setRequestedOrientation(SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    setButtonsChecked(true);
                }
            }
            if(isPortrait != null && !isPortrait) {
                isPortrait = null;
            }
        }
    }

    /**
     * Same scheme on angles converted to degrees in place: pitch (values[1]) in (-10, 10] with
     * roll (values[2]) below -40 gives landscape and above 40 reverse landscape; pitch in (40, 90)
     * gives reverse portrait and in (-90, -40) portrait. Example: pitch -60 gives portrait
     * whatever the roll; pitch 25 matches no branch and leaves the orientation unchanged.
     */
    private void handleDegreeOrientation(float[] values) {
        values[0] = (float) Math.toDegrees(values[0]);
        values[1] = (float) Math.toDegrees(values[1]);
        values[2] = (float) Math.toDegrees(values[2]);
        int currentOrientation = activity.getRequestedOrientation();
        if (-10 < values[1] && values[1] <= 10 && values[2] < -40) {
            if (currentOrientation != SCREEN_ORIENTATION_LANDSCAPE) {
                if (isPortrait == null || !isPortrait) {
                    activity.setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
                    setButtonsChecked(true);
                }
            }
            if (isPortrait != null && !isPortrait) {
                isPortrait = null;
            }
        } else if (40 < values[1] && values[1] < 90) {
            if (currentOrientation != SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                if (isPortrait == null || isPortrait) {
                    activity.setRequestedOrientation(SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    setButtonsChecked(false);
                }
            }
            if (isPortrait != null && isPortrait) {
                isPortrait = null;
            }
        } else if (-90 < values[1] && values[1] < -40) {
            if (currentOrientation != SCREEN_ORIENTATION_PORTRAIT) {
                if (isPortrait == null || isPortrait) {
                    activity.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
                    setButtonsChecked(false);
                }
            }
            if (isPortrait != null && isPortrait) {
                isPortrait = null;
            }
        } else if (-10 < values[1] && values[1] <= 10 && values[2] > 40) {
            if (currentOrientation != SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                if (isPortrait == null || !isPortrait) {
                    activity.setRequestedOrientation(SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    setButtonsChecked(true);
                }
            }
            if(isPortrait != null && !isPortrait) {
                isPortrait = null;
            }
        }
    }

    /**
     * Either sensor's event triggers re-evaluation, so a decision combines one fresh reading with
     * the other sensor's last one.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        switch(sensorEvent.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                accelValues = sensorEvent.values;
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                magneticValues = sensorEvent.values;
                break;
            default:
                break;
        }
        updateOrientation();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
