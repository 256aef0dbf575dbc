/*
 * start fetches the sensor service and registers this object for the orientation sensor at UI
 * rate, and stop unregisters it. onSensorChanged filters out small changes and forwards the
 * heading to whatever listener the field holds at that moment.
 */
package ctrip.android.ar.map;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Tells the AR map which way the phone points (degrees from north) while started. */
public class CtripOrientationListener implements SensorEventListener {

    public interface onOrientationListener {
        void onOrientationChanged(float x);
    }

    private final Context mContext;
    private SensorManager mSensorManager;
    private onOrientationListener mOnOrientationListener;
    /**
     * The last heading passed on; it starts at 0, so a first reading of 0.5 is dropped.
     */
    private float mLastX;

    public CtripOrientationListener(Context context) {
        mContext = context;
    }

    public void setOrientationListener(onOrientationListener listener) {
        mOnOrientationListener = listener;
    }

    @SuppressWarnings("deprecation")
    public void start() {
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        // Without a sensor service, or without an orientation sensor, start does nothing and no
        // headings arrive.
        if (mSensorManager == null) {
            return;
        }
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        // Calling stop before start does nothing, because mSensorManager is still null.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    /** Changes under one degree are not passed on. */
    @SuppressWarnings("deprecation")
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ORIENTATION) {
            return;
        }
        float x = event.values[SensorManager.DATA_X];
        // Example: with mLastX at 10, a reading of 10.8 is dropped, while 11.5 is passed on and
        // becomes the new mLastX.
        if (Math.abs(x - mLastX) > 1.0f) {
            mLastX = x;
            if (mOnOrientationListener != null) {
                mOnOrientationListener.onOrientationChanged(x);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
