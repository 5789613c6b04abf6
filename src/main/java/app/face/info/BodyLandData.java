package app.face.info;

import com.welnotec.bodylandmark.BodyLandmarkPostInfo;

/**
 * The body landmarks found in one frame, kept with the frame's face result.
 */
public class BodyLandData {
    public BodyLandmarkPostInfo info;

    public BodyLandData(BodyLandmarkPostInfo info) {
        this.info = info;
    }
}
