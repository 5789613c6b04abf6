package app.mk.jsbridge

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import talvetra.com.mklibrary.core.base.ui.MKWebView
import k.b.a.c.bridge.BaseBridge
import org.json.JSONArray
import org.json.JSONObject

/**
 * 传感器: "start" streams the readings of one sensor ("accelerometer" or "gyroscope") to the
 * page's callback, "stop" ends it, as does the destruction of the page's screen.
 */
class SensorBridge(webView: MKWebView?, lifecycleOwner: LifecycleOwner?) : BaseBridge(webView) {
    private val listeners: HashMap<String, SensorEventListener> = HashMap()

    init {
        lifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                val manager = context?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
                listeners.values.forEach { manager?.unregisterListener(it) }
                listeners.clear()
            }
        })
    }

    private fun sensorType(name: String?): Int = when (name) {
        "gyroscope" -> Sensor.TYPE_GYROSCOPE
        else -> Sensor.TYPE_ACCELEROMETER
    }

    override fun runCommand(namespace: String?, method: String?, params: JSONObject?): Boolean {
        val context = context ?: return true
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return true
        val type = params?.optString("type") ?: "accelerometer"
        when (method) {
            "start" -> {
                val sensor = manager.getDefaultSensor(sensorType(type)) ?: return true
                val callback = MKWebView.getJSCallback(params)
                listeners.remove(type)?.let { manager.unregisterListener(it) }
                val listener = object : SensorEventListener {
                    override fun onSensorChanged(event: SensorEvent) {
                        val values = JSONArray()
                        event.values.forEach { values.put(it.toDouble()) }
                        sendCallback(callback, JSONObject().put("type", type).put("values", values).toString())
                    }

                    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
                }
                listeners[type] = listener
                manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI)
            }
            "stop" -> {
                listeners.remove(type)?.let { manager.unregisterListener(it) }
            }
            else -> return false
        }
        return true
    }
}
