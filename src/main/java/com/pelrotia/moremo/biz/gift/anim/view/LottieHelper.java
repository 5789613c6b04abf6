package com.pelrotia.moremo.biz.gift.anim.view;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.galravan.mdlog.MDLog;

/**
 * Loads a Lottie animation from the assets and plays it on a view once it is loaded.
 */
public class LottieHelper {

    /**
     * Starts loading {@code assetJson}; when it is loaded (and the returned task was not cancelled)
     * the view shows it and plays. The view's image folder, if any, is set by the caller first.
     */
    public static LottiePlayTask loadJsonAndPlay(String assetJson, LottieAnimationView view) {
        LottiePlayTask task = new LottiePlayTask(view);
        if (view == null) {
            return task;
        }
        task.start(LottieCompositionFactory.fromAsset(view.getContext(), assetJson));
        return task;
    }

    /** Stops what the view plays and clears its composition listeners. */
    public static void cancelAnima(LottieAnimationView view) {
        if (view == null) {
            return;
        }
        view.cancelAnimation();
        view.removeAllLottieOnCompositionLoadedListener();
        view.removeAllAnimatorListeners();
        view.removeAllUpdateListeners();
    }

    /** One load-and-play; cancel() stops it from starting or stops it playing. */
    public static class LottiePlayTask {
        public final LottieAnimationView view;
        public LottieTask<LottieComposition> task;
        public boolean cancelled;

        public final LottieListener<LottieComposition> onLoaded = new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition composition) {
                if (cancelled || view == null) {
                    return;
                }
                view.setComposition(composition);
                view.playAnimation();
            }
        };

        public final LottieListener<Throwable> onFailed = new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable error) {
                MDLog.printErrStackTrace("LottieHelper", error);
            }
        };

        public LottiePlayTask(LottieAnimationView view) {
            this.view = view;
        }

        void start(LottieTask<LottieComposition> task) {
            this.task = task;
            task.addListener(onLoaded);
            task.addFailureListener(onFailed);
        }

        public void cancel() {
            cancelled = true;
            if (task != null) {
                task.removeListener(onLoaded);
                task.removeFailureListener(onFailed);
            }
            if (view != null) {
                view.cancelAnimation();
            }
        }
    }
}
