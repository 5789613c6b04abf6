/*
 * Feeds Android motion sensor readings to the engine through
 * XEGlobalEventDispater.dispatchSensorEvent. Accelerometer events reach the outer class, which
 * remaps x and y for the configuration orientation and display rotation and forwards them with the
 * event timestamp. Gyroscope and rotation-vector events go to CompassListener, which feeds the
 * static OrientationTracker and forwards its quaternion. The enable methods register listeners,
 * disable() unregisters them, and release() only drops references.
 */
package com.dorviria.xeengine.sensor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.dorviria.xeengine.xnative.XEGlobalEventDispater;

import internal.tools.engine.sensor.OrientationTracker;
import internal.tools.engine.sensor.Quaternion;

public final class XEAccelerometer implements SensorEventListener {

  public Context context;
  public SensorManager sensorManager;
  public Sensor accelerometer;
  public Sensor gyroscope;
  public Sensor rotationVector;
  /**
   * Static, so every instance shares one tracker: each construction with a sensor manager replaces
   * it, and release() on any instance clears it, after which CompassListener forwards nothing.
   */
  public static OrientationTracker sensorHelper;
  public CompassListener compassListener;

  /**
   * Read once in the constructor and left at 0 without a window manager; any non-zero value makes
   * onSensorChanged swap the x and y axes.
   */
  public int naturalOrientation;

  @SuppressWarnings("unused")
  public XEAccelerometer(Context context) {
    super();
    this.context = context.getApplicationContext();
    sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
    // Without a sensor manager the sensor fields stay null and the static tracker keeps its
    // previous value.
    if (sensorManager != null) {
      accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

      sensorHelper = new OrientationTracker(sensorManager);
      gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
      rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    if (wm != null) {
      naturalOrientation = wm.getDefaultDisplay().getOrientation();
    }

  }

  public static OrientationTracker getSensorHelper() {
    return sensorHelper;
  }

  @SuppressWarnings("unused")
  public void disable() {
    if (sensorManager != null) {
      sensorManager.unregisterListener(this);

      // Dropped after unregistering so the next enableCompass(true) builds a fresh listener.
      if (null != compassListener) {
        sensorManager.unregisterListener(compassListener, gyroscope);
        sensorManager.unregisterListener(compassListener, rotationVector);
        compassListener = null;
      }
    }
  }

  @SuppressWarnings("unused")
  public void enableAccelerometer(boolean enabled) {
    if (enabled) {
      if (sensorManager != null) {
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
      }

    } else {
      if (sensorManager != null) {
        sensorManager.unregisterListener(this, accelerometer);
      }
    }
  }

  @SuppressWarnings("unused")
  public void enableCompass(boolean enabled) {
    if (enabled) {
      if (null == compassListener) compassListener = new CompassListener();

      // Each compass sensor is registered only if the device has it.
      if (null != gyroscope)
        sensorManager.registerListener(compassListener, gyroscope, SensorManager.SENSOR_DELAY_UI);
      if (null != rotationVector)
        sensorManager.registerListener(compassListener, rotationVector, SensorManager.SENSOR_DELAY_UI);
    } else {
      if (sensorManager != null) {
        sensorManager.unregisterListener(compassListener, gyroscope);
        sensorManager.unregisterListener(compassListener, rotationVector);
      }
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  @SuppressLint("WrongConstant")
  @Override
  public void onSensorChanged(SensorEvent event) {
    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
      float sidewaysAccelerate = event.values[0];
      float lengthwiseAccelerate = event.values[1];
      float uprightAccelerate = event.values[2];

      int orientation = context.getResources().getConfiguration().orientation;
      // Example with non-zero naturalOrientation and raw x = 1, y = 2: landscape gives sideways -2
      // and lengthwise 1, portrait gives sideways 2 and lengthwise -1; z is never remapped.
      if (Configuration.ORIENTATION_LANDSCAPE == orientation && 0 != naturalOrientation) {
        float tmp = -lengthwiseAccelerate;
        lengthwiseAccelerate = sidewaysAccelerate;
        sidewaysAccelerate = tmp;
      } else if (Configuration.ORIENTATION_PORTRAIT == orientation && 0 != naturalOrientation) {
        float tmp = lengthwiseAccelerate;
        lengthwiseAccelerate = -sidewaysAccelerate;
        sidewaysAccelerate = tmp;
      }

      WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      int displayRotation = 0;
      if (wm != null) {
        displayRotation = wm.getDefaultDisplay().getRotation();
      }

      // Rotations of 180 or 270 degrees negate both axes, turning the landscape example (-2, 1)
      // into (2, -1).
      if (Surface.ROTATION_180 == displayRotation || Surface.ROTATION_270 == displayRotation) {
        sidewaysAccelerate = -sidewaysAccelerate;
        lengthwiseAccelerate = -lengthwiseAccelerate;
      }

      XEGlobalEventDispater.dispatchSensorEvent(sidewaysAccelerate, lengthwiseAccelerate, uprightAccelerate,
          event.timestamp);
    }
  }

  /**
   * Drops references only, including the tracker shared by every instance; unregistering is done
   * by disable().
   */
  @SuppressWarnings("unused")
  public void release() {
    context = null;
    sensorManager = null;
    accelerometer = null;
    gyroscope = null;
    rotationVector = null;
    sensorHelper = null;
    compassListener = null;
  }

  /**
   * Does nothing; compass sensors keep the SENSOR_DELAY_UI rate from enableCompass.
   */
  @SuppressWarnings("unused")
  public void setCompassInterval(float interval) {
  }

  /**
   * Example: 0.02 seconds becomes a 20000 microsecond sampling period; this registers the
   * accelerometer whether or not it was enabled.
   */
  @SuppressWarnings("unused")
  public void setAccelerometerInterval(float interval) {
    // seconds to microseconds
    sensorManager.registerListener(this, accelerometer, (int) (interval * 1000000.0f));
  }

  public class CompassListener implements SensorEventListener {

    @Override
    public void onSensorChanged(SensorEvent event) {
      // The tracker is null after release(), in which case the event is ignored.
      if (null != XEAccelerometer.getSensorHelper()) {
        XEAccelerometer.getSensorHelper().onSensorChanged(event);
        Quaternion quaternion = new Quaternion();
        XEAccelerometer.getSensorHelper().getQuaternion(quaternion);

        // Unlike the accelerometer path, the four values are w, x, y and the negated z, with no
        // timestamp.
        XEGlobalEventDispater.dispatchSensorEvent(quaternion.getW(), quaternion.getX(), quaternion.getY(),
            -quaternion.getZ());
      }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
  }
}
