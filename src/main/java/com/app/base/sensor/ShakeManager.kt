/*
 * One listener object keeps one SensorManager and one callback at a time. Each accelerometer event
 * becomes a force beyond gravity, and the callback fires when that force passes the threshold and
 * more than a second has passed since the last fire.
 */
package com.app.base.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/** Shake detection on the accelerometer: calls back once per shake until stopped. */
object ShakeManager : SensorEventListener {
    private const val THRESHOLD = 15f
    private const val INTERVAL_MS = 1000L

    private var sensorManager: SensorManager? = null
    private var onShake: (() -> Unit)? = null
    private var lastShake = 0L

    @JvmStatic
    fun startShake(context: Context, listener: () -> Unit) {
        // Unregisters any earlier registration first, so a second start never leaves the old one
        // active.
        stopShake()
        // Without a sensor service or an accelerometer it returns with no callback stored, so no
        // shake is ever reported.
        val manager = context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return
        val sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        onShake = listener
        sensorManager = manager
        manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    @JvmStatic
    fun stopShake() {
        sensorManager?.unregisterListener(this)
        sensorManager = null
        onShake = null
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = Triple(event.values[0], event.values[1], event.values[2])
        // For x=20, y=0, z=9.81 the magnitude is about 22.3; minus 9.81 gives about 12.5, which is
        // below 15, so it is no shake.
        val force = Math.sqrt((x * x + y * y + z * z).toDouble()) - SensorManager.GRAVITY_EARTH
        val now = System.currentTimeMillis()
        // stopShake does not reset lastShake, so after a restart the one-second wait still counts
        // from the last shake.
        if (force > THRESHOLD && now - lastShake > INTERVAL_MS) {
            lastShake = now
            onShake?.invoke()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
