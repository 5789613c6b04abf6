/*
 * Holds a float array of landmark values that Gson maps from the JSON key "landmarks".
 */
package app.ar.sticker;

import com.google.gson.annotations.SerializedName;

public class LandmarksData {

  public float[] getLandmarks() {
    return landmarks;
  }

  public void setLandmarks(float[] landmarks) {
    this.landmarks = landmarks;
  }

  @SerializedName("landmarks")
  public float[] landmarks;

}
