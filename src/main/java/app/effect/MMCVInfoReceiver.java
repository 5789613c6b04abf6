package app.effect;

/**
 * mm cv info receiver
 */
public interface MMCVInfoReceiver
{
    void setMMCVInfo(FaceFrameResult info);
}
