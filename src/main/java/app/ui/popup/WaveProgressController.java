/*
 * Drives a WaveView2 with two animations: a horizontal wave shift that repeats without end and a
 * one-time rise of the water level. start shows the wave and builds the shift animation only once.
 * riseProgressInAnim moves the level from its current ratio to a target percentage and ignores new
 * requests until that rise ends. setProgress jumps to a level with no animation. Progress
 * arguments are percentages divided by 100, so 100 becomes a level ratio of 1.0.
 */
package app.ui.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.pelrotia.moremo.view.WaveView2;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：波浪进度动画控制器
 */
public class WaveProgressController {
    public WaveView2 waveView;
    public AnimatorSet animatorSet;
    public ObjectAnimator riseAnimator;
    /**
     * Set by riseProgressInAnim and cleared only in the rise animator's onAnimationEnd.
     */
    public boolean rising;
    public float progress;
    public OnRiseFinishedListener listener;
    /**
     * Number of steps per wave cycle used by quantize.
     */
    public int animFrame = 30;

    public interface OnRiseFinishedListener{
        void onRiseFinished();
    }
    public WaveProgressController(WaveView2 waveView) {
        this.waveView = waveView;
    }

    public void setWaveProgressListener(OnRiseFinishedListener listener){
        this.listener = listener;
    }
    public void setAnimFrame(int frame){
        // Only values from 2 to 60 are accepted; any other value leaves the current step count
        // unchanged.
        if (frame > 1 && frame <= 60){
            this.animFrame = frame;
        }
    }

    public void start() {
        waveView.setShowWave(true);
        // The set is built once and reused. quantize reads animFrame on every frame, so a later
        // setAnimFrame still takes effect, but the duration stays as it was set at creation.
        if (animatorSet==null){
            createWaveAnimator();
        }
        animatorSet.start();
    }

    public void setProgress(int progress) {
        // For example, 45 becomes 0.45.
        this.progress = (float) progress / 100;
        waveView.setWaterLevelRatio(this.progress);
    }

    public void riseProgressInAnim(int progress) {
        if (rising) {
            return;
        }
        rising = true;
        this.progress = (float) progress / 100;
        // Each rise builds a new animator and replaces the field.
        createRiseAnimator();
        riseAnimator.setFloatValues(waveView.getWaterLevelRatio(),  this.progress);
        // A full rise from 0 to 1 takes 1800 ms, and the duration scales with the distance: a rise
        // from 0.2 to 0.65 takes 810 ms. Short rises and falls, whose computed time is zero or
        // negative, take the 100 ms minimum.
        riseAnimator.setDuration(Math.max((long) (1800 * (this.progress-waveView.getWaterLevelRatio())), 100));
        riseAnimator.start();
    }

    public boolean isRising(){
        return rising;
    }
    public void cancel() {
        if(animatorSet!=null){
            // end() jumps to the final values and fires onAnimationEnd, so cancelling also clears
            // rising and notifies the listener.
            animatorSet.end();
        }
        if(riseAnimator!=null){
            riseAnimator.end();
        }
    }

    public void release(){
        if (riseAnimator!=null){
            // After this runs, a rise that ends no longer clears rising or calls the listener.
            riseAnimator.removeAllListeners();
            riseAnimator.removeAllUpdateListeners();
        }
    }

    public final void createRiseAnimator() {
        // The property name is resolved to WaveView2's waterLevelRatio accessors. The single 0
        // value is only a placeholder, because riseProgressInAnim sets the real start and end.
        riseAnimator = ObjectAnimator.ofFloat(waveView,
                "waterLevelRatio",
                0.0f);
        riseAnimator.setInterpolator(new LinearInterpolator());
        riseAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rising = false;
                // Sets the exact target level after the last frame.
                waveView.setWaterLevelRatio(progress);
                if (listener!=null){
                    listener.onRiseFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


    }

    // Snaps the animation fraction to animFrame discrete steps
    private float quantize(float value) {
        // Truncates to a step: with animFrame 30, an input of 0.517 gives 15.51, which becomes 15
        // and then 0.5.
        return (int) (value * animFrame) / (float) animFrame;
    }

    public final void createWaveAnimator() {
        List<Animator> animatorList = new ArrayList<>();
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0.0f, 1.0f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        // A larger wavelength ratio gives a shorter cycle: a ratio of 2 gives 1400 ms.
        waveShiftAnim.setDuration((long) (2800/ waveView.getWaveLengthRatio()));
        // Makes the wave move in animFrame discrete jumps per cycle instead of gliding smoothly.
        waveShiftAnim.setInterpolator(input -> quantize(input));
        animatorList.add(waveShiftAnim);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
    }
}
