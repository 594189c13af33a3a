/*
 * Turns accelerometer readings into shake callbacks. After start registers it with the
 * SensorManager, each reading at least 100 ms after the last used one is compared with the
 * previous x, y and z values. If the scaled change is above threshold, every ShakeListener added
 * is notified. stop unregisters it.
 */
package com.dp.android.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.FloatMath;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * ShakeDetector
 */
public final class ShakeDetector implements SensorEventListener {

    ArrayList listeners;

    Context context;

    SensorManager sensorManager;

    /**
     * threshold for shake determination.
     */
    public int threshold = 2000;

    /**
     * Starts at 0, so the first reading sees a huge time gap and a level near zero. It only stores
     * the axis values for the next comparison.
     */
    long lastTime;

    float lastX;

    float lastY;

    float lastZ;

    public ShakeDetector(Context context) {
        this.context = context;
        this.sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        listeners = new ArrayList();
    }

    /**
     * Start listening.
     */
    public final void start() {
        if (sensorManager != null) {
            Sensor accelerometer = sensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                if (!sensorManager.registerListener(this, accelerometer,
                        SensorManager.SENSOR_DELAY_GAME)) {
                    return;
                }
            }
        }
    }

    /**
     * Add a {@link ShakeListener}.
     * 
     * @param listener an {@link ShakeListener}.
     */
    public final void addListener(ShakeListener listener) {
        // Skips a listener that is already added, so onShake is called once per listener.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Stop the listener
     */
    public final void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * Remove the registered {@link ShakeListener}
     * 
     * @param listener an {@link ShakeListener}.
     */
    public final void removeListener(ShakeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();

        // sample at most once every 100 milliseconds.
        long timeDiff = now - lastTime;
        if (timeDiff >= 100) {
            lastTime = now;
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            float dX = x - lastX;
            float dY = y - lastY;
            float dZ = z - lastZ;
            lastX = x;
            lastY = y;
            lastZ = z;

            // The level is the length of the change vector divided by the elapsed milliseconds,
            // times 10000. Example: a change of (12, 16, 0) over 100 ms has length 20, and 20 /
            // 100 * 10000 = 2000. That equals the default threshold, so it does not fire, because
            // the test is strictly greater.
            float shakeLevel = FloatMath.sqrt(dX * dX + dY * dY + dZ
                    * dZ) / timeDiff * 10000.0F;

            if (shakeLevel > threshold) {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ShakeListener listener = (ShakeListener) it.next();
                    listener.onShake();
                }
            }
        }
    }
}
