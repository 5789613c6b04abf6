/*
 * Wraps a VideoProcessor and a BeautyProcessor behind one shared instance, creating each on first
 * use. processFrame tries to load the face model from two stored paths before it processes a
 * frame. setFaceModelPath replaces those paths and clears modelLoaded, which processFrame checks
 * before loading. Each processor has its own release method, which frees and nulls it, so a later
 * call creates a fresh one.
 */
package app.effect;

import com.welnotec.MMFrame;
import com.welnotec.beauty.BeautyProcessor;
import com.welnotec.beauty.BeautyWarpInfo;
import com.welnotec.beauty.BeautyWarpParams;
import com.welnotec.beauty.BodyWarpInfo;
import com.welnotec.beauty.BodyWarpParams;
import com.welnotec.videoprocessor.VideoInfo;
import com.welnotec.videoprocessor.VideoParams;
import com.welnotec.videoprocessor.VideoProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频处理
 */
public final class EffectProcessor
{

    /**
     * INSTANCE is built when this holder class is first initialized, for example by getInstance.
     * The public constructor still allows separate instances.
     */
    public static class InstanceHolder
    {
        public static final EffectProcessor INSTANCE = new EffectProcessor();

        public static EffectProcessor get()
        {
            return INSTANCE;
        }
    }

    public static EffectProcessor getInstance()
    {
        return InstanceHolder.get();
    }

    public VideoProcessor videoProcessor;

    public BeautyProcessor beautyProcessor;

    public boolean modelLoaded = false;

    /**
     * The first two entries are passed to LoadModel in order; processFrame needs at least two.
     */
    public List<String> modelPaths = new ArrayList<>(2);

    public EffectProcessor()
    {

    }

    public void create()
    {
    }

    /**
     * 获取身体关键点
     */
    public boolean getWarpBodyPoints(BodyWarpParams params, BodyWarpInfo info){
        // Created on demand; releaseBeautyProcessor nulls it, so the next call builds a new one.
        if(beautyProcessor == null){
            beautyProcessor = new BeautyProcessor();
        }
        return beautyProcessor.GetWarpedBodyPoints(params, info);
    }

    /**
     * 获取脸部关键点
     */
    public boolean getWarpKeyPoints(BeautyWarpParams params, BeautyWarpInfo info){
        if(beautyProcessor == null){
            beautyProcessor = new BeautyProcessor();
        }
        return beautyProcessor.GetWarpKeyPoints(params, info);
    }

    /**
     * The model is tried only once two paths are set; a failed load releases the processor and
     * the frame is skipped.
     */
    public void processFrame(MMFrame mmFrame, VideoParams videoParams, VideoInfo videoInfo)
    {
        if (videoProcessor == null)
        {
            videoProcessor = new VideoProcessor();
        }
        // With fewer than two paths, the frame still goes to the processor without any model load.
        if (!modelLoaded && modelPaths.size() >= 2)
        {
            boolean loaded = videoProcessor.LoadModel(modelPaths.get(0), modelPaths.get(1));
            if (!loaded)
            {
                // release nulls videoProcessor, so the check below skips this frame. The next call
                // builds a new processor and tries the load again.
                release();
            }
        }
        if (videoProcessor != null)
        {
            videoProcessor.ProcessFrame(mmFrame, videoParams, videoInfo);
        }
    }

    /**
     * The processor reference is cleared after Release, like releaseBeautyProcessor.
     */
    public void release()
    {
        if (videoProcessor != null)
        {
            videoProcessor.Release();
            videoProcessor = null;
        }
    }

    public void releaseBeautyProcessor(){
        if(beautyProcessor != null){
            beautyProcessor.Release();
            beautyProcessor = null;
        }
    }


    public EffectProcessor setFaceModelPath(List<String> paths)
    {
        // A list shorter than two is ignored and the previous paths stay in place; a null list
        // throws NullPointerException.
        if (paths.size() < 2)
        {
            return this;
        }
        // Copies the entries, so later changes to the caller's list do not reach the stored paths.
        modelPaths.clear();
        modelPaths.addAll(paths);
        modelLoaded = false;
        return this;
    }
}
