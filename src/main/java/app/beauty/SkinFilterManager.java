/*
 * Picks, caches and returns one of two skin-whitening filters made by a shared factory, and passes
 * face-tracking results and a whitening level on to them. Face results reach only the face
 * lighting variant, and only after getSkinWhiteningFilter has created it; the level goes to the
 * factory rather than to a cached filter.
 */
package app.beauty;

import android.content.Context;

import com.dorviria.mcamera.mask.FaceLightingFilter;
import com.dorviria.mcamera.mask.VersionType;

import app.effect.FaceFrameResult;
import app.ar.sticker.FilterFactory;
import app.ar.sticker.WhiteningFilter;
import app.filter.CameraParams;

public class SkinFilterManager {

    public WhiteningFilter whiteningFilter;
    public FaceLightingFilter faceLightingFilter;

    public FilterFactory filterFactory = new FilterFactory();
    public float skinWhitenLevel;

    public float getSkinWhitenLevel() {
        return skinWhitenLevel;
    }

    // Type 1 uses the version 1 whitening filter; any other type uses the face lighting filter.
    // Only one of the two cached filters is kept at a time.
    public CameraParams getSkinWhiteningFilter(Context context, int skinWhiteningType) {
        if (skinWhiteningType == 1) {
            if (whiteningFilter == null) {
                // The cast needs the factory to return a WhiteningFilter for VersionType1, or it
                // throws ClassCastException.
                whiteningFilter = (WhiteningFilter) filterFactory.getSkinWhiteningFilter(context, VersionType.CXSkinVersion.VersionType1);
            }
            faceLightingFilter = null;
            return whiteningFilter;
        } else {
            if (faceLightingFilter == null) {
                faceLightingFilter = (FaceLightingFilter) filterFactory.getSkinWhiteningFilter(context, VersionType.CXSkinVersion.VersionType2);
            }
            // Clearing the other reference means switching type back makes the factory build that
            // filter anew.
            whiteningFilter = null;
            return faceLightingFilter;
        }
    }

    public void setMMCVInfo(FaceFrameResult faceFrameResult) {
        // Does nothing while type 1 is active or before any filter was fetched.
        if (faceLightingFilter != null) {
            faceLightingFilter.setMMCVInfo(faceFrameResult);
        }
    }

    public void setSkinWhitening(float level) {
        // Kept only so the getter can report it.
        this.skinWhitenLevel = level;
        this.filterFactory.setSkinLightLevel(level);
    }

}
