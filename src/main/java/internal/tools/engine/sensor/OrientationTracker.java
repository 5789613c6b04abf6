package internal.tools.engine.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

/**
 * Keeps the device's orientation as a quaternion. Rotation-vector events set it directly; while
 * none have come, gyroscope events are integrated into it.
 */
public class OrientationTracker {

    private static final float NS2S = 1.0f / 1000000000.0f;

    public final SensorManager sensorManager;
    private final float[] q = {1f, 0f, 0f, 0f};
    private boolean fromRotationVector;
    private long lastGyroTimestamp;

    public OrientationTracker(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    public synchronized void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getQuaternionFromVector(q, event.values);
            fromRotationVector = true;
        } else if (type == Sensor.TYPE_GYROSCOPE && !fromRotationVector) {
            if (lastGyroTimestamp != 0) {
                integrate(event.values[0], event.values[1], event.values[2], (event.timestamp - lastGyroTimestamp) * NS2S);
            }
            lastGyroTimestamp = event.timestamp;
        }
    }

    /** Turns q by the angular velocity (rad/s) over dt seconds. */
    private void integrate(float wx, float wy, float wz, float dt) {
        float omega = (float) Math.sqrt(wx * wx + wy * wy + wz * wz);
        if (omega < 1e-9f || dt <= 0f) {
            return;
        }
        float half = omega * dt / 2f;
        float s = (float) Math.sin(half) / omega;
        float dw = (float) Math.cos(half), dx = wx * s, dy = wy * s, dz = wz * s;
        float w = q[0], x = q[1], y = q[2], z = q[3];
        q[0] = w * dw - x * dx - y * dy - z * dz;
        q[1] = w * dx + x * dw + y * dz - z * dy;
        q[2] = w * dy - x * dz + y * dw + z * dx;
        q[3] = w * dz + x * dy - y * dx + z * dw;
        float n = (float) Math.sqrt(q[0] * q[0] + q[1] * q[1] + q[2] * q[2] + q[3] * q[3]);
        for (int i = 0; i < 4; i++) {
            q[i] /= n;
        }
    }

    public synchronized void getQuaternion(Quaternion out) {
        out.set(q[0], q[1], q[2], q[3]);
    }
}
