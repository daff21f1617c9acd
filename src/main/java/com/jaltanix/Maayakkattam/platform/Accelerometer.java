/*
 * Keeps the latest accelerometer reading in three package-visible fields. It does this by
 * registering itself as the listener for the device's first accelerometer at game-rate delay.
 */
package com.jaltanix.Maayakkattam.platform;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class Accelerometer implements SensorEventListener
{
    float accelX;
    float accelY;
    float accelZ;

    public Accelerometer (Context context)
    {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        // On a device with no accelerometer nothing is registered, and the three fields stay at 0.
        if (manager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() != 0)
        {
            Sensor accelerometer = manager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
            manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void onAccuracyChanged (Sensor sensor, int accuracy)
    {
    }

    public void onSensorChanged (SensorEvent event)
    {
        // Android reports x, y and z in m/s² at indices 0 to 2, and each event overwrites the
        // previous reading.
        accelX = event.values[0];
        accelY = event.values[1];
        accelZ = event.values[2];
    }
}
