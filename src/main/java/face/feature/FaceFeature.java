/*
 * Plain result holder for validity, face presence, face count and landmark values.
 */
package face.feature;

public class FaceFeature {
    public boolean valid;
    public float[] landmarks;
    public boolean hasFace;
    public int faceCount;
}
