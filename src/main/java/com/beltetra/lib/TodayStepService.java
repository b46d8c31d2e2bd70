package com.beltetra.lib;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import woke.ISportStepInterface;

/**
 * Counts today's steps from the step-counter sensor, which counts since boot: the first reading of
 * the day is kept as the day's base, and today's steps are the readings above it. Clients read them
 * through the ISportStepInterface binder.
 */
public class TodayStepService extends Service implements SensorEventListener {

    private SensorManager sensorManager;
    /**
     * Stays 0 until the first sensor event, and always on devices without a step counter.
     */
    private int steps;

    private final ISportStepInterface.Stub binder = new ISportStepInterface.Stub() {
        @Override
        public int getCurrentTimeSportStep() {
            // Called on a binder thread; steps is read without any locking.
            return steps;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor counter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // Devices without a step counter register no listener, so steps stays 0.
        if (counter != null) {
            sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The counter reports a float total since boot; it is truncated to int.
        int reading = (int) event.values[0];
        SharedPreferences sp = getSharedPreferences("today_step", MODE_PRIVATE);
        // The date uses the device's default time zone, so the day rolls over at local midnight.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // A new day, or a reboot that started the sensor again from 0, starts a new base.
        if (!today.equals(sp.getString("date", "")) || reading < sp.getInt("base", 0)) {
            sp.edit().putString("date", today).putInt("base", reading).apply();
        }
        // Example: base 5000 and reading 5200 give 200 steps today.
        steps = reading - sp.getInt("base", 0);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sensorManager.unregisterListener(this);
    }
}
