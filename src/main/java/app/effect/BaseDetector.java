/*
 * Abstract base for detectors. Subclasses supply create, model loading, detection and release. The
 * base stores the rotation, restore rotation and flip settings that a subclass reads before each
 * detection, as HandGestureDetector does.
 */
package app.effect;

/**
 * 检测基类
 */
abstract public class BaseDetector
{

    public int restoreDegree = 0;
    public int rotateDegree = 0;
    public boolean flip = false;

    public BaseDetector()
    {

    }

    abstract public void create();

    abstract public boolean loadModel(String modelDir);

    abstract public boolean loadModel(byte[] modelBytes);

    abstract public Object objectDetect(Object input);

    abstract public void release();

    public int getRestoreDegree()
    {
        return restoreDegree;
    }

    public int getRotateDegree()
    {
        return rotateDegree;
    }

    public boolean isFlip()
    {
        return flip;
    }

    public void setFlip(boolean flip)
    {
        this.flip = flip;
    }

    /**
     * Writes restoreDegree, which getRestoreDegree returns.
     */
    public void setRestoreRotate(int restoreDegree)
    {
        this.restoreDegree = restoreDegree;
    }

    public void setRotateDegree(int rotateDegree)
    {
        this.rotateDegree = rotateDegree;
    }
}
