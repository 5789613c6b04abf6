/*
 * Runs hand gesture detection through a HandGesture engine created on demand and shared through a
 * singleton. create or loadModel builds the engine and loads a model. objectDetect copies the base
 * rotation and flip settings, plus handGestureType, into one reused params object, then fills a
 * new HandGestureInfo on each call. Every method that touches the engine is synchronized on the
 * instance, so release cannot run in the middle of a detection.
 */
package app.effect;

import android.text.TextUtils;

import com.welnotec.MMFrame;
import com.welnotec.handgesture.HandGesture;
import com.welnotec.handgesture.HandGestureInfo;
import com.welnotec.handgesture.HandGestureParams;

/**
 * WelnoTec HandGesture
 */
public class HandGestureDetector extends BaseDetector
{

    public static class InstanceHolder
    {
        public static HandGestureDetector INSTANCE = new HandGestureDetector();

        public static HandGestureDetector get()
        {
            return INSTANCE;
        }
    }

    public static HandGestureDetector getInstance()
    {
        return InstanceHolder.get();
    }

    /**
     * Stored by loadModel(String) so that create can load the same model again after release.
     */
    public String modelPath;

    public HandGesture handGesture;

    public HandGestureParams handGestureParams;

    public int handGestureType;

    public HandGestureDetector()
    {
        handGestureParams = new HandGestureParams();
        handGestureType = 0;
    }

    public final void initHandGesture()
    {
        if (null == handGesture)
        {
            handGesture = new HandGesture();
        }
    }

    @Override
    public synchronized void create()
    {
        initHandGesture();
        // With no stored path, create only builds the engine and loads no model.
        if (!TextUtils.isEmpty(modelPath))
        {
            loadModel(modelPath);
        }
    }

    @Override
    public synchronized boolean loadModel(String modelDir)
    {
        // The path is stored even when it is empty or the load fails.
        modelPath = modelDir;
        initHandGesture();
        if (!TextUtils.isEmpty(modelPath))
        {
            return handGesture.LoadModel(modelPath);
        }
        return false;
    }

    @Override
    public synchronized boolean loadModel(byte[] dataBuffer)
    {
        if (null == dataBuffer)
        {
            return false;
        }
        initHandGesture();
        return handGesture.LoadModel(dataBuffer);
    }

    @Override
    public synchronized Object objectDetect(Object frame)
    {
        // Throws ClassCastException if the input is not an MMFrame.
        MMFrame mmFrame = (MMFrame) frame;
        handGestureParams.restore_degree_ = getRestoreDegree();
        handGestureParams.rotate_degree_ = getRotateDegree();
        handGestureParams.fliped_show_ = isFlip();
        handGestureParams.handgesture_type_ = handGestureType;
        HandGestureInfo handGestureInfo = new HandGestureInfo();
        if (null != handGesture)
        {
            handGesture.ProcessFrame(mmFrame, handGestureParams, handGestureInfo);
            return handGestureInfo;
        }
        // Returns null after release until create or loadModel rebuilds the engine.
        return null;
    }

    @Override
    public synchronized void release()
    {
        if (null != handGesture)
        {
            handGesture.Release();
            handGesture = null;
        }
    }

    /**
     * Not synchronized; the new type takes effect from the next objectDetect.
     */
    public void setHandGestureType(int handGestureType)
    {
        this.handGestureType = handGestureType;
    }
}
