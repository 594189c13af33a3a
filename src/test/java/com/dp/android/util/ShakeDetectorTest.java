/*
 * Checks ShakeDetector against Robolectric's shadow sensor manager. setUp registers a fake
 * accelerometer, then starts a detector whose listener counts onShake calls in shakes, and each
 * test feeds readings through move. One test expects a small change to pass without a shake and a
 * large one to fire exactly one. The other expects stop to unregister the detector, so later
 * readings count nothing.
 */
package com.dp.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShakeDetectorTest {

    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    private ShakeDetector detector;
    private int shakes;

    @Before
    public void setUp() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        sensors = shadowOf(manager);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        detector = new ShakeDetector(RuntimeEnvironment.getApplication());
        detector.addListener(new ShakeListener() {
            public void onShake() {
                shakes++;
            }
        });
        detector.start();
    }

    private void move(float x, float y, float z) throws InterruptedException {
        // Sleeps 150 ms before each reading, so consecutive events are spaced in wall-clock time.
        Thread.sleep(150);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {x, y, z}).build());
    }

    @Test
    public void hardMovementShakesSmallDoesNot() throws InterruptedException {
        assertTrue(sensors.hasListener(detector, accelerometer));
        // A reading with only gravity on z gives the starting point, and a change of 0.5 on x and
        // y stays below a shake.
        move(0, 0, 9.8f);
        move(0.5f, 0.5f, 9.8f);
        assertEquals(0, shakes);
        // Jumping to 40 and 30 on x and y counts as exactly one shake.
        move(40, 30, 9.8f);
        assertEquals(1, shakes);
    }

    @Test
    public void stopStopsListening() throws InterruptedException {
        detector.stop();
        // hasListener without a sensor argument checks that the detector has no registration left
        // at all.
        assertFalse(sensors.hasListener(detector));
        move(0, 0, 9.8f);
        move(40, 30, 9.8f);
        assertEquals(0, shakes);
    }
}
