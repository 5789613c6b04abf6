/*
 * Holds the integer result codes that the face checks report. NO_ERROR and QUALITY_MODEL_ERROR sit
 * at the top level. Feature holds single-photo (avatar) codes in 50–59, and Register holds
 * enrollment codes in 35–45 plus -1. The file has constants only and no behavior. Within this
 * document, FaceDetector.processBitmap reports Feature.AVATAR_BLUR for images whose short side is
 * too small.
 */
package com.dorviria.xscan.constance;

import androidx.annotation.Keep;

@Keep
public interface ErrorCode {

    // 0:检测成功
    int NO_ERROR = 0;
    // 不存在可用的质量模型
    int QUALITY_MODEL_ERROR = 46;

    /**
     * The values run 50–59 but are declared out of numeric order, so check every entry before
     * picking a free number. None of them overlaps Register's 35–45.
     */
    @Keep
    interface Feature{
        // 大头贴非正脸
        int AVATAR_NOTFRONT =                       54;
        // 大头贴大模糊
        int AVATAR_BLUR =                           55;
        // 大头贴过暗
        int AVATAR_DARK =                           56;
        // 大头贴大过曝
        int AVATAR_LIGHT =                          57;
        // 大头贴人脸对比度过高
        int AVATAR_HICONTRAST =                     58;
        // 大头贴人脸存在局部光源
        int AVATAR_LIGHTSPOT =                      59;
        // 大头贴存在两个以上人脸完整人脸
        int AVATAR_MULTI =                          51;
        // 大头贴人脸尺寸过小
        int AVATAR_SMALL =                          52;
        // 大头贴存在人脸遮挡
        int AVATAR_OCC =                            53;
        // 大头贴不存在完整人脸
        int AVATAR_NOFACE =                         50;
    }

    /**
     * Register uses 35–45. MODEL_NOT_READY is the one negative code, and QUALITY_MODEL_ERROR (46)
     * follows right after this range.
     */
    @Keep
    interface Register {
        // 算法模型未初始化
        int MODEL_NOT_READY =                       -1;
        // 不存在正脸
        int BASEFACE_NOTFRONT =                     36;
        // 人脸遮挡
        int BASEFACE_OCC =                          35;
        // 大模糊
        int BASEFACE_BLUR =                         37;
        // 过暗
        int BASEFACE_DARK =                         38;
        // 大过曝
        int BASEFACE_LIGHT =                        39;
        // 对比度过高
        int BASEFACE_HICONTRAST =                   40;
        // 存在局部光源
        int BASEFACE_LIGHTSPOT =                    41;
        // 人脸不居中
        int BASEFACE_NOTCENTOR =                    42;
        // 活体未通过
        int BASEFACE_NOTLIVESNESS =                 43;
        // 没有人脸
        int BASEFACE_NOFACE =                       44;
        // 人脸质量分不够
        int BASEFACE_LOWQUALITY =                   45;
    }
}
