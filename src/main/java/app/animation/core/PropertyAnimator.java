/*
 * Turns a progress fraction into a value for a target from key frames that map frame times to
 * values. setValue scales progress by duration and finds the key frames on either side of that
 * time. It eases the position between them with the segment's interpolator and hands the result to
 * applyValue, which each subclass maps to one property.
 */
package app.animation.core;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class PropertyAnimator {
    /**
     * Key frames are scanned in insertion order, so setValue finds the right segment only when
     * frames are added with rising times.
     */
    public LinkedHashMap<Integer, Float> keyFrames = new LinkedHashMap<>();
    public int duration;
    public Transformable target;
    public Interpolator interpolator;

    public PropertyAnimator(Transformable target) {
        this(target, new LinearInterpolator());
    }

    public PropertyAnimator(Transformable target, Interpolator interpolator) {
        this.target = target;
        this.interpolator = interpolator;
    }

    public PropertyAnimator() {
        this(null);
    }

    public Interpolator getInterpolator(int time) {
        return interpolator;
    }

    public void addKeyFrame(int time, float value) {
        keyFrames.put(time, value);
    }

    public void setData(Transformable target) {
        this.target = target;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setValue(float progress) {
        // The no-argument constructors leave the target null, so nothing is applied until setData
        // is called.
        if(target==null)
            return;

        int startKeyFrameTime = -1;
        float startKeyFrameVal = -1, endKeyFrameVal = -1;
        int endKeyFrameTime = -1;

        List<Integer> keyIt=new ArrayList<>(keyFrames.keySet());
        for (int i = 0; i < keyFrames.size(); i++) {
            // Example: with duration 100 and key frames 0→0 and 50→1, progress 0.25 gives time 25.
            // The start frame is 0 and the end frame is 50, so percent is 0.5 and the linear
            // default yields 0.5.
            if (keyIt.get(i) <= duration * progress) {
                startKeyFrameTime = keyIt.get(i);
                startKeyFrameVal = keyFrames.get(startKeyFrameTime);
            }

            if (keyIt.get(i) > duration * progress) {
                endKeyFrameTime = keyIt.get(i);
                endKeyFrameVal = keyFrames.get(endKeyFrameTime);
                break;
            }
        }

        // After the last key frame its value is held.
        float targetValue = startKeyFrameVal;

        if (startKeyFrameTime >= 0 && endKeyFrameTime >= 0) {
            float percent = (progress * duration - startKeyFrameTime) / (endKeyFrameTime - startKeyFrameTime);
            Interpolator ip = getInterpolator(startKeyFrameTime);
            if (ip != null)
                percent = ip.getInterpolation(percent);
            targetValue = startKeyFrameVal + (endKeyFrameVal - startKeyFrameVal) * percent;
        } else if (startKeyFrameTime < 0) {
            targetValue = 0;
        }

        applyValue(targetValue);
    }

    public abstract void applyValue(float value);
}
