/*
 * Draws a scanning overlay: step icons placed around a ring, a status circle that is solid or
 * dotted, an arc that fills step by step, and a separate plain progress bar for the silent mode.
 * The constructor inflates the child views and gives each one the same SizeConfig, so the circle,
 * arc and step icons share one centre and ring radius. For an interactive step, stepStart shows an
 * animated icon at currentStep. nextInteractiveStep then swaps that icon for a done mark and
 * advances the arc, while a silent step only advances normalProgressView. Icon angles come from
 * totalStep, so setTotalStep should run before steps are shown, and reset returns everything to
 * step zero.
 */
package com.talvetra.mncertification.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.cert.base.Dimens;
import lib.cert.base.Ids;
import lib.cert.base.Images;
import lib.cert.base.Layouts;
import app.util6.Logger;
import lib.cert.base.AnimatedImages;
import lib.cert.base.anim.CertAnimUtils;
import lib.tools.platform.util.ResourceLookup;
import app.device.executor.TaskExecutor;

import java.util.HashMap;
import java.util.Map;

public class ScanOverlayView extends FrameLayout implements ScanStatusProgressView.ProgressListener {
    public static final String className = ScanOverlayView.class.getCanonicalName();
    public ScanMaskView maskView;
    public ScanAnimView animView;
    public ScanStatusCircleView circleView;
    public ScanStatusProgressView progressView;
    public ImageView currentView;
    public int currentStep;
    public int totalStep;

    /**
     * Frame-animation drawables keyed by their own resource id; prepareDrawables fills this map
     * and showStepView reads from it.
     */
    public HashMap<Integer, Drawable> drawables = new HashMap<>();
    /**
     * Done marks cached by step index, so a step played again after reset reuses the same view
     * instead of adding another.
     */
    public Map<Integer, ImageView> imageViews = new HashMap<>();
    /**
     * Built during field initialisation, which runs after the FrameLayout super constructor, so
     * getContext and getResources already work here and the config exists before the constructor
     * body hands it to the children.
     */
    public SizeConfig sizeConfig = createSizeConfig();
    /**
     * 0 selects the plain progress bar and any other value selects the status circle; see setMode.
     */
    public int mode;
    /**
     * Value shown by normalProgressView: nextSilenceStep advances it, finalStep forces it to 100
     * and reset sets it back to 0.
     */
    public int silenceProgress;
    public NewNormalProgressView normalProgressView;

    public ScanOverlayView(@NonNull Context context) {
        this(context, null);
    }

    public ScanOverlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(Layouts.scanOverlayView, this, true);
        maskView = findViewById(Ids.scanMaskView);
        maskView.setSizeConfig(sizeConfig);
        animView = findViewById(Ids.scanAnimView);
        // Puts the top of the scan animation half a screen width above the ring centre, e.g.
        // centerY 733 on a 1080 px wide screen gives y = 733 - 540 = 193.
        animView.setY(sizeConfig.centerY - sizeConfig.screenWidth / 2f);
        circleView = findViewById(Ids.scanStatusCircleView);
        circleView.setSizeConfig(sizeConfig);
        progressView = findViewById(Ids.scanStatusProgressView);
        progressView.setSizeConfig(sizeConfig);
        normalProgressView  = findViewById(Ids.normalProgressView);
        normalProgressView.setSizeConfig(sizeConfig);
        // Lets this overlay hear each time an arc segment finishes its sweep.
        progressView.setScanProgressListener(this);

        // Hands the six drawable loads to TaskExecutor rather than running them inline;
        // showStepView expects the map to be filled by the time a step is shown.
        TaskExecutor.execute(2, new Runnable() {
            @Override
            public void run() {
                prepareDrawables();
            }
        });

    }

    public void startActiveScan() {
        circleView.setStartScan(true);
    }

    public void startScanAnim() {
        animView.startScan();
    }


    /**
     * Retires the previous step's icon, if there is one, and then shows the icon for currentStep
     * with the animation chosen by state; state must be a value that resolveStateResource accepts.
     */
    public void stepStart(final int state) {
        if (currentView != null) {
            CertAnimUtils.scaleAnim(currentView, 1f, 0f, new CertAnimUtils.SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    removeView(currentView);
                    // currentStep is read when this runnable runs, 400 ms later, so an increment
                    // in that gap moves the new icon to the next slot.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showStepView(currentStep, state);
                        }
                    }, 400);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                }
            });
        } else {
            showStepView(currentStep, state);
        }
    }

    public final void showStepView(int step, final int state) {
        currentView = createStepImage(step, sizeConfig.ringSize);
        // resolveStateResource and prepareDrawables both lock this view, so a lookup made while
        // loading is in progress waits until all six drawables are in the map.
        currentView.setBackgroundDrawable(drawables.get(resolveStateResource(state)));
        AnimationDrawable frameAnim = (AnimationDrawable) currentView.getBackground();
        // A missing map entry leaves the background null, and then no animation is started.
        if (frameAnim != null) {
            frameAnim.stop();
            // Stopping first makes start replay the frames from the beginning, even if the same
            // drawable was already running.
            frameAnim.start();
        }
    }

    // Places a square image of the given size on the ring at the position of the given step.
    public final ImageView createStepImage(int step, int size) {
        ImageView imageView = new ImageView(getContext());
        int centerY = sizeConfig.centerY;
        int radius = sizeConfig.ringCenterRadius;
        LayoutParams params = new LayoutParams(size, size);
        addView(imageView, params);
        // Step 0 sits at the top of the ring and later steps go clockwise: with totalStep 4, step
        // 1 gives theta = pi/2, so x = width/2 + radius and y = centerY, the right-hand side.
        double theta = step * 2.0 / totalStep * Math.PI;
        int x = (int) (getWidth() / 2 + radius * Math.sin(theta));
        int y = (int) (centerY - radius * Math.cos(theta));
        // x and y are the icon's centre, so half the size is subtracted to get its top-left
        // corner.
        imageView.setX(x - size / 2);
        imageView.setY(y - size / 2);
        return imageView;
    }


    /**
     * Must follow a stepStart for the same step, because placeRightView animates currentView away;
     * the increment comes first because placeRightView marks currentStep - 1 as done.
     */
    public void nextInteractiveStep() {
        currentStep++;
        placeRightView();
    }

    public void nextSilenceStep() {
        Log.e("step_track_","nextSilenceStep。。。");
        // View.post runs the update on the UI thread, through the view's message queue.
        post(new Runnable() {
            @Override
            public void run() {
                silenceProgress++;
                normalProgressView.setProgress(silenceProgress);
            }
        });
    }

    // Maps a step type to the drawable shown for it.
    public final synchronized int resolveStateResource(int state) {
        // Accepts only 4, 8, 16, 32, 64 and 128; any other state, 0 included, throws
        // IllegalArgumentException.
        switch (state) {
            case 4:
                return AnimatedImages.stepAnim4;
            case 8:
                return AnimatedImages.stepAnim8;
            case 16:
                return AnimatedImages.stepAnim16;
            case 32:
                return AnimatedImages.stepAnim32;
            case 64:
                return AnimatedImages.stepAnim64;
            case 128:
                return AnimatedImages.stepAnim128;
        }
        throw new IllegalArgumentException("type == 0 ?????");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the scan animation started by startScanAnim when the overlay leaves the window.
        animView.stopScan();
    }

    @Override
    public void onScanProgressAnimEnd() {
        Log.d(className, "onScanProgressAnimEnd: ");
    }

    /**
     * Screen-derived geometry in pixels, shared by the overlay and its child views and filled once
     * by createSizeConfig.
     */
    public static class SizeConfig {
        public int padding;
        public int ringSize;
        public int screenWidth;
        public int screenHeight;
        public int centerX;
        public int centerY;
        public int radius;
        public int offsetX;
        public int ringCenterRadius;
    }

    public final Drawable loadDrawable(int resource) {
        return getContext().getResources().getDrawable(resource);
    }

    /**
     * Animates the current step icon away, then shows a done mark at the step just finished and,
     * once that mark's own animation ends, asks progressView to sweep the arc for that step.
     */
    public final void placeRightView() {
        if (currentView == null) {
            Logger.e(className, "placeRightView imageView == null");
        }
        final ImageView imageView = currentView;
        CertAnimUtils.scaleAnim(imageView, 1f, 0f, new CertAnimUtils.SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d(className, "onAnimationEnd: ");
                // nextInteractiveStep has already incremented currentStep, so the finished step is
                // one less: finishing step 0 makes currentStep 1 and step 0.
                final int step = currentStep - 1;
                ImageView view = imageViews.get(step);
                if (view == null) {
                    // Done marks are 40 px square, smaller than the ringSize used for the active
                    // icon, and centred on the same ring point.
                    view = createStepImage(step, 40);
                    imageViews.put(step, view);
                }
                view.setVisibility(VISIBLE);
                view.setBackgroundResource(Images.stepDone);
                view.setVisibility(INVISIBLE);
                final ImageView stepView = view;
                CertAnimUtils.scaleAnim(view, 0f, 1f, new CertAnimUtils.SimpleAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // If reset runs during this animation it sets currentStep to 0, and these
                        // checks then keep the mark hidden and stop the arc from advancing.
                        if (currentStep != 0)
                            stepView.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (currentStep != 0)
                            progressView.nextStep(step);
                    }
                });
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
    }

    /**
     * Worked example on a 1080 x 1920 screen with a 60 px step icon: centerX 540, centerY =
     * (int)(1920 * 0.382) = 733, radius = 540 - 60 = 480, and ringCenterRadius = 480 + 30 = 510,
     * the circle that passes through the icon centres.
     */
    public final SizeConfig createSizeConfig() {
        SizeConfig sizeConfig = new SizeConfig();

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        sizeConfig.screenWidth = metrics.widthPixels;
        sizeConfig.screenHeight = metrics.heightPixels;
        sizeConfig.ringSize = getResources().getDimensionPixelSize(Dimens.stepIconSize);
        sizeConfig.centerX = sizeConfig.screenWidth / 2;
        sizeConfig.centerY = (int) (sizeConfig.screenHeight * 0.382);
        sizeConfig.radius = sizeConfig.screenWidth / 2 - sizeConfig.ringSize;
        sizeConfig.padding = ResourceLookup.getPixels(getContext(), 10);
        sizeConfig.offsetX = sizeConfig.radius + sizeConfig.padding / 2;
        sizeConfig.ringCenterRadius = sizeConfig.radius + sizeConfig.ringSize / 2;
        return sizeConfig;
    }


    /**
     * Returns the overlay to step zero: removes the active icon, switches the circle back to a
     * solid ring and clears both progress views.
     */
    public void reset() {
        if (currentView != null) {
            removeView(currentView);
            currentView = null;
        }
        circleView.setStartScan(false);
        progressView.reset();

        for (Integer key : imageViews.keySet()) {
            ImageView imageView = imageViews.get(key);
            if (imageView != null) {
                // Hidden rather than removed, so placeRightView finds and reuses these views on
                // the next run.
                imageView.setVisibility(GONE);
            }
        }
        currentStep = 0;
        silenceProgress = 0;
        normalProgressView.reset();
    }

    public final synchronized void prepareDrawables() {
        Log.e(className, "prepareDrawable:0000 ");

        // Each drawable is stored under its own resource id, which is the key resolveStateResource
        // returns.
        drawables.put(AnimatedImages.stepAnim4, loadDrawable(AnimatedImages.stepAnim4));
        drawables.put(AnimatedImages.stepAnim32, loadDrawable(AnimatedImages.stepAnim32));
        drawables.put(AnimatedImages.stepAnim16, loadDrawable(AnimatedImages.stepAnim16));
        drawables.put(AnimatedImages.stepAnim64, loadDrawable(AnimatedImages.stepAnim64));
        drawables.put(AnimatedImages.stepAnim128, loadDrawable(AnimatedImages.stepAnim128));
        drawables.put(AnimatedImages.stepAnim8, loadDrawable(AnimatedImages.stepAnim8));

        Log.e(className, "prepareDrawable:11111 ");

    }

    public void setFaceState(boolean b) {

    }

    public void setMode(int mode) {
        this.mode = mode;
        // Mode 0 shows only the plain progress bar; every other value shows only the status
        // circle.
        if (mode == 0) {
            circleView.setVisibility(GONE);
            normalProgressView.setVisibility(VISIBLE);
        } else {
            circleView.setVisibility(VISIBLE);
            normalProgressView.setVisibility(GONE);
        }
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
        // progressView ignores this once its arc has passed step zero, so call it before the first
        // step completes.
        progressView.setTotalStep(totalStep);
    }

    public void startNormalScan() {

    }

    public void finalStep() {
        // Sets the plain progress bar to 100 on the UI thread, whatever value silenceProgress had
        // reached.
        post(new Runnable() {
            @Override
            public void run() {
                silenceProgress = 100;
                normalProgressView.setProgress(100);
            }
        });
    }
}
