/*
 * Holds one of two skin-smoothing filters at a time, chosen by getSmoothFilter: type 1 gives
 * SmoothFilter and any other value gives SkinSmoothFilter. Choosing one drops the other, so level
 * and face-info calls go to whichever was chosen last. Before the first choice, getSmoothLevel
 * returns 0 and the setters do nothing.
 */
package app.beauty;

import app.effect.FaceFrameResult;
import media.mask.SkinSmoothFilter;
import media.mask.smooth.SmoothFilter;
import imaging.filter.GpuFilter;

/**
 * 磨皮滤镜。
 * 负责管理新磨皮滤镜及旧磨皮算法，根据参数进行开启。
 *
 */
public class SmoothFilterHolder {

    private SmoothFilter smoothFilter;

    private SkinSmoothFilter skinFilter;

    public SmoothFilterHolder() {
    }

    /**
     * Asking again for the same type reuses the instance, but switching away and back builds a new
     * filter, so earlier settings are lost.
     */
    public GpuFilter getSmoothFilter(int smoothType) {
        if (smoothType == 1) {
            if (smoothFilter == null) {
                smoothFilter = new SmoothFilter();
            }
            skinFilter = null;
            return smoothFilter;
        } else {
            if (skinFilter == null) {
                skinFilter = new SkinSmoothFilter(false, 0.0F, SkinSmoothFilter.DEFAULT_LEVEL);
            }
            smoothFilter = null;
            return skinFilter;
        }
    }


    public float getSmoothLevel() {
        if (smoothFilter != null) {
            return smoothFilter.getSmoothLevel();
        } else if (skinFilter != null) {
            return skinFilter.getSkinLevel();
        }
        return 0f;
    }

    public void setMMCVInfo(FaceFrameResult mMCVInfo) {
        if (smoothFilter != null) {
            smoothFilter.setMMCVInfo(mMCVInfo);
        } else if (skinFilter != null) {
            skinFilter.setMMCVInfo(mMCVInfo);
        }
    }

    public void setSmoothLevel(float level) {
        if (skinFilter != null) {
            skinFilter.setSmoothLevel(level);
        } else if (smoothFilter != null) {
            smoothFilter.setSmoothLevel(level);
        }
    }
}
