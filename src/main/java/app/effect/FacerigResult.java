/*
 * Pairs FacerigV3Info scores with a VideoInfo. facerigInfo starts as a new object, so
 * getFacerigScores works before setInfo; videoInfo stays null until it is set.
 */
package app.effect;

import com.welnotec.facerigv3.FacerigV3Info;
import com.welnotec.videoprocessor.VideoInfo;

/**
 * faceRig
 */
public class FacerigResult
{

    public FacerigV3Info facerigInfo = new FacerigV3Info();

    public VideoInfo videoInfo;

    /**
     * Always returns 0.
     */
    @Deprecated
    public int getRetState()
    {
        return 0;
    }

    public float[] getFacerigScores()
    {
        return facerigInfo.facerigV3_scores_;
    }

    public VideoInfo getVideoInfo()
    {
        return videoInfo;
    }

    public void setInfo(FacerigV3Info facerigInfo)
    {
        this.facerigInfo = facerigInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo)
    {
        this.videoInfo = videoInfo;
    }
}
