/*
 * Samples accelerometer and gyroscope readings as lists of x, y, z floats. collect submits one
 * sampling task per sensor to a shared executor, so both sensors are read concurrently, then waits
 * on each future in turn. Each task reads its own ScanConfig fields and yields an empty list when
 * its flag is off. Any failure collapses to an empty list for that sensor, or for both.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import java.util.LinkedList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

internal class SensorDataCollector(
    private val sensorManager: SensorManager?,
    private val config: ScanConfig
) : ValueSource {
    override fun collect(): FloatMatrixPair {
        try {
            val accelerometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            val gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
            // runCatching keeps a rejected submission from skipping the gyroscope task.
            val accelerometerFutureResult = runCatching { ExecutorHolder.component9().submit<List<List<Float>>>{
                if (!config.isEnabled) {
                    emptyList<List<Float>>()
                } else {
                    val samplesCount = config.bufferSize
                    val timeoutMillis = config.timeoutMillis
                    val sensorDelay = config.maxRetries
                    collectSamples(accelerometer, samplesCount, timeoutMillis, sensorDelay)
                }
            } }
            val gyroscopeFutureResult = runCatching { ExecutorHolder.component9().submit<List<List<Float>>>{
                if (!config.isStrict) {
                    emptyList<List<Float>>()
                } else {
                    val samplesCount = config.retryDelay
                    val timeoutMillis = config.cacheTtl
                    val sensorDelay = config.threadCount
                    collectSamples(gyroscope, samplesCount, timeoutMillis, sensorDelay)
                }
            } }
            // get() has no timeout of its own; the task's latch wait bounds it.
            val accelerometerResult = resolve(accelerometerFutureResult)
            val gyroscopeResult = resolve(gyroscopeFutureResult)
            return FloatMatrixPair(
                accelerometerResult.toMatrix(),
                gyroscopeResult.toMatrix()
            )
        } catch (e: Throwable) {
            // Reached, for example, when sensorManager is null and the assertion throws.
            return FloatMatrixPair(emptyList(), emptyList())
        }
    }

    private fun resolve(result: Result<Future<List<List<Float>>>>) : Result<List<List<Float>>> {
        // Exceptions from get() also become a failure.
        return result.mapCatching { it.get() }
    }

    private fun Result<List<List<Float>>>.toMatrix() : List<List<Float>> {
        return this.getOrElse { emptyList() }
    }

    // Listens until samplesCount events arrived or the timeout elapsed.
    private fun collectSamples(
        sensor: Sensor?,
        samplesCount: Int,
        timeoutMillis: Long,
        sensorDelay: Int
    ): List<List<Float>> {
        if (sensor == null) {
            return emptyList()
        }
        val sensorManager = this.sensorManager ?: return emptyList()
        // For 50 samples and 1000 ms, await returns after the 50th callback, or after one second
        // with fewer; a count of zero returns at once.
        val latch = CountDownLatch(samplesCount)
        val samples = LinkedList<List<Float>>()
        val listener = SensorListener(latch, samples)
        // Callbacks run on the callbackHandler thread, so samples is guarded by its own monitor.
        sensorManager.registerListener(listener, sensor, sensorDelay, ExecutorHolder.callbackHandler())
        try {
            latch.await(timeoutMillis, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
        }
        // An interrupt just ends the wait early; the listener is then unregistered.
        sensorManager.unregisterListener(listener)
        // Events arriving after the latch hits zero but before unregistering are still added, so
        // the copy can exceed samplesCount.
        return synchronized(samples) { samples.toList() }
    }

    private class SensorListener(private val latch: CountDownLatch, private val samples: LinkedList<List<Float>>) : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            // A null event still counts down, so the latch can release with fewer stored samples
            // than samplesCount.
            val values = event?.values ?: return latch.countDown()
            val sample = listOf(
                values[0],
                values[1],
                values[2]
            )
            synchronized(samples) { samples.add(sample) }
            latch.countDown()
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }

    }
}
