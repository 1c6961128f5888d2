/*
 * A started and bound service that counts steps from the step-counter sensor while it lives.
 * onCreate registers the sensor listener, onSensorChanged turns the sensor's running total into
 * steps since the first report, and the binder hands that number to clients. onStartCommand puts
 * the service in the foreground, and onDestroy unregisters the listener.
 */
package com.zm.module.walk.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.IBinder
import com.bravavik.android.helper.SdkHelper

/**
 * Counts steps from the device's step-counter sensor; getCurrentTimeSportStep gives the steps
 * counted since the service started.
 */
class TodayStepService : Service(), SensorEventListener {
    /** The sensor's total at its first report after the start; -1 until then. */
    private var startTotal = -1f
    /**
     * Whole steps since the baseline; stays 0 until the first sensor report.
     */
    private var steps = 0

    private val binder = object : ISportStepInterface.Stub() {
        override fun getCurrentTimeSportStep(): Int = steps
    }

    override fun onCreate() {
        super.onCreate()
        val sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        // Without a step-counter sensor nothing is registered, and getCurrentTimeSportStep keeps
        // returning 0.
        sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Started with startForegroundService on API 26+, so it must go to the foreground.
        startForeground(SdkHelper.getNotificationId() ?: NOTIFICATION_ID, SdkHelper.getNotification() ?: plainNotification())
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent; the new instance takes a fresh baseline, so the count begins again at 0.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onSensorChanged(event: SensorEvent) {
        val total = event.values[0]
        // The sensor reports a running total, not steps per event: a first event of 5230 sets
        // startTotal to 5230 and gives 0 steps, and a later 5275 gives 45.
        if (startTotal < 0) startTotal = total
        steps = (total - startTotal).toInt()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onDestroy() {
        (getSystemService(SENSOR_SERVICE) as SensorManager).unregisterListener(this)
        super.onDestroy()
    }

    private fun plainNotification(): Notification {
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ a notification needs a channel; creating a channel again with an existing
            // id does not make a second one.
            val channel = NotificationChannel(CHANNEL_ID, "Steps", NotificationManager.IMPORTANCE_LOW)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
            Notification.Builder(this, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION") Notification.Builder(this)
        }
        return builder.setSmallIcon(android.R.drawable.ic_menu_directions)
            .setContentTitle("Counting steps")
            .build()
    }

    companion object {
        private const val CHANNEL_ID = "today_step"
        private const val NOTIFICATION_ID = 1001
    }
}
