/*
 * Holds a list of face positions that Gson fills from the JSON key "stickerFacePosition",
 * singular, while the field name is plural.
 */
package app.ar.sticker;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StickerFaceData {
  @SerializedName("stickerFacePosition")
  public List<FacePosition> stickerFacePositions;

  public List<FacePosition> getStickerFacePositions() {
    return stickerFacePositions;
  }

  public void setStickerFacePositions(List<FacePosition> stickerFacePositions) {
    this.stickerFacePositions = stickerFacePositions;
  }
}
