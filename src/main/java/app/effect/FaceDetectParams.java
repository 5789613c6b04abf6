/*
 * Plain holder for face detection settings. Public fields are paired with getters and setters that
 * read or write them directly, with no checks, defaults or side effects. Every field starts at its
 * Java default (0, false or 0.0f) until it is set.
 */
package app.effect;

/**
 * 人脸检测参数配置
 */
public class FaceDetectParams
{

    /**
     * The int fields accept any value, including negatives, because no setter validates its input.
     */
    public int MaxFaces;

    public int BusinessType;

    public int FaceAlignmentVersion;

    public boolean EyeClassifySwitch;

    public boolean SkinSwitch;

    public boolean ExpressionSwitch;

    public boolean BeautySwitch;

    public int PoseEstimationType;

    public boolean FaceWarpGradualSwitch;

    public int FaceWarpGradualThresh;

    public boolean npdAccelerate;

    public boolean useNpd;

    public boolean useMix;

    /**
     * The only float field; setPoseStableCoef writes it and getPoseStableCoef reads it, with no
     * range enforced.
     */
    public float poseStableCoef;

    public int getBusinessType()
    {
        return BusinessType;
    }

    public int getFaceAlignmentVersion()
    {
        return FaceAlignmentVersion;
    }

    public int getFaceWarpGradualThresh()
    {
        return FaceWarpGradualThresh;
    }

    public int getMaxFaces()
    {
        return MaxFaces;
    }

    public int getPoseEstimationType()
    {
        return PoseEstimationType;
    }

    public float getPoseStableCoef()
    {
        return poseStableCoef;
    }

    public boolean isBeautySwitch()
    {
        return BeautySwitch;
    }

    public boolean isExpressionSwitch()
    {
        return ExpressionSwitch;
    }

    public boolean isEyeClassifySwitch()
    {
        return EyeClassifySwitch;
    }

    public boolean isFaceWarpGradualSwitch()
    {
        return FaceWarpGradualSwitch;
    }

    public boolean isNpdAccelerate()
    {
        return npdAccelerate;
    }

    public boolean isSkinSwitch()
    {
        return SkinSwitch;
    }

    public boolean isUseMix()
    {
        return useMix;
    }

    public boolean isUseNpd()
    {
        return useNpd;
    }

    public void setBeautySwitch(boolean beautySwitch)
    {
        // No this. is needed here because the lowercase parameter does not shadow the capitalized
        // field. If the parameter were renamed to match the field exactly, this line would assign
        // the parameter to itself and leave the field unchanged.
        BeautySwitch = beautySwitch;
    }

    public void setBusinessType(int businessType)
    {
        BusinessType = businessType;
    }

    public void setExpressionSwitch(boolean expressionSwitch)
    {
        ExpressionSwitch = expressionSwitch;
    }

    public void setEyeClassifySwitch(boolean eyeClassifySwitch)
    {
        EyeClassifySwitch = eyeClassifySwitch;
    }

    public void setFaceAlignmentVersion(int faceAlignmentVersion)
    {
        FaceAlignmentVersion = faceAlignmentVersion;
    }

    public void setFaceWarpGradualSwitch(boolean faceWarpGradualSwitch)
    {
        FaceWarpGradualSwitch = faceWarpGradualSwitch;
    }

    public void setFaceWarpGradualThresh(int faceWarpGradualThresh)
    {
        FaceWarpGradualThresh = faceWarpGradualThresh;
    }

    public void setMaxFaces(int maxFaces)
    {
        MaxFaces = maxFaces;
    }

    public void setNpdAccelerate(boolean npdAccelerate)
    {
        // Here the parameter has the same name as the field, so this. is required to reach the
        // field.
        this.npdAccelerate = npdAccelerate;
    }

    public void setPoseEstimationType(int poseEstimationType)
    {
        PoseEstimationType = poseEstimationType;
    }

    public void setPoseStableCoef(float coef)
    {
        // The parameter is named coef, so the plain field name refers to the field without this.
        poseStableCoef = coef;
    }

    public void setSkinSwitch(boolean skinSwitch)
    {
        SkinSwitch = skinSwitch;
    }

    public void setUseMix(boolean useMix)
    {
        this.useMix = useMix;
    }

    public void setUseNpd(boolean useNpd)
    {
        // As with the other lowercase fields, this. separates the field from the same-named
        // parameter.
        this.useNpd = useNpd;
    }
}
