/*
 * Shows a circular progress ring around a red-packet icon that fills as reward entities arrive,
 * then plays a completion sequence once the ring reaches 100. setProgress either jumps straight to
 * an entity after cancelling everything, or queues it, and pollNextEntity takes queued entities
 * one at a time while the animating flag is false. At 100, tryCompletionAnim slides the red packet
 * out and plays the diamond SVGA, then shows the reward text. After 1.5 s the text and ring slide
 * out, and 100 ms later the red packet slides back in, which resets progress to 0 and frees the
 * queue. Each delayed callback captures animGeneration and runs only if stopAnim has not bumped it
 * in the meantime.
 */
package com.pelrotia.moremo.biz.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravan.mdlog.MDLog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.entity.ProgressRewardEntity;
import com.pelrotia.moremo.image.widget.CircleProgressView;
import com.pelrotia.moremo.view.MoreMoSVGAImageView;

import com.talvetra.svgaplayer.listener.AnimCallback;
import app.session.util.ScreenUtils;
import app.device.executor.HandlerHelper;
import app.util2.AppUtils;
import app.util3.ResourceUtils;
import image.glide.ImageLoader2;

import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 计算红包进度弹出后的进度控件
 */
public class RewardProgressView extends FrameLayout {
    /**
     * Serves both as the log tag and as the token passed to HandlerHelper.postDelayed.
     */
    public static final String TAG = RewardProgressView.class.getSimpleName();
    public CircleProgressView progressView;
    public ImageView redPacketView;
    public FrameLayout rewardInfoLayout;
    public TextView rewardText;
    public MoreMoSVGAImageView diamondView;

    public Animation redPacketInAnim;
    public Animation redPacketOutAnim;
    public Animation rewardInfoInAnim;
    public Animation rewardInfoOutAnim;
    public Animation progressOutAnim;

    /**
     * The entity last bound; polled entities equal to it are skipped, and the red-packet
     * in-animation reads its isLastTurn flag.
     */
    public ProgressRewardEntity currentEntity;

    /**
     * Holds the integer percentage from the latest bindEntity, so the next animation starts from
     * it; it is reset to 0 when the red packet slides back in.
     */
    public int currentProgress; //进度条的进度
    /**
     * Only the latest animator is kept; stopAnim cancels it if it is still running.
     */
    public ValueAnimator progressAnimator;

    public static String diamondAnimAsset = "anim_reward_diamond.svga";

    public ArrayBlockingQueue<ProgressRewardEntity> pendingEntities;
    /**
     * Set by a queued bindEntity and cleared when a partial round ends, when the red packet starts
     * sliding back in, or by stopAnim; while true, queued entities wait.
     */
    public boolean animating;
    /**
     * Only stopAnim increments this; posted callbacks compare it with the value they captured.
     */
    private int animGeneration;

    public ProgressListener progressListener;

    public RewardProgressView(@NonNull Context context) {
        this(context, null);
    }

    public RewardProgressView(@NonNull Context context, @Nullable AttributeSet set) {
        super(context, set);

        // The one-argument constructor delegates here, so every instance inflates the layout and
        // creates the queue.
        LayoutInflater.from(context).inflate(R.layout.layout_reward_progress, this, true);
        // The queue holds at most 3 entries; when a fourth queued entry arrives before earlier
        // ones are drained, the oldest waiting entry is dropped.
        this.pendingEntities = new ArrayBlockingQueue<>(3);

        initViews();
        initAnimations();
    }

    public void setProgress(ProgressRewardEntity entity) {
        setProgress(entity, false);
    }

    public void setProgress(ProgressRewardEntity entity, boolean queued) {
        if (entity == null) {
            return;
        }
        if (queued) {
            // A full queue makes offer return false, so the oldest waiting entry is polled off and
            // the offer is retried.
            if (!pendingEntities.offer(entity)) {
                pendingEntities.poll();
                pendingEntities.offer(entity);
            }
            // Draining starts at once; if a round is animating this returns, and the entity waits
            // until that round ends.
            pollNextEntity();
        } else {
            // The direct path cancels running animations, empties the queue and bumps the
            // generation; bindEntity(false) then sets the ring instantly, with no listener
            // callbacks and no completion sequence.
            stopAnim();
            currentEntity = entity;
            bindEntity(false);
        }
    }

    public final void pollNextEntity() {
        MDLog.d(TAG, "checkPool"+ System.currentTimeMillis() +"    " + animating );
        //正在动画，不需要处理，等动画结束后自动处理
        if (animating) {
            return;
        }
        ProgressRewardEntity pollEntity = pendingEntities.poll();
        if (pollEntity == null) {
            return;
        }
        // 相同的实体，不需要处理
        if (pollEntity.equals(currentEntity)) {
            // Recursion depth is bounded by the queue capacity of 3, because each call removes one
            // entry.
            pollNextEntity();
        } else {
            currentEntity = pollEntity;
            // bindEntity(true) sets animating, so later polls return until this round finishes.
            bindEntity(true);
        }
    }

    public final void initAnimations() {
        // Only two animation resources are used, but each is loaded into its own Animation object
        // so that each can carry its own listener.
        redPacketInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.reward_redpacket_in);
        redPacketInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                redPacketView.setVisibility(VISIBLE);
                // onLastTurn fires as the red packet starts coming back after a completed round,
                // when the entity that completed it is flagged as the last turn.
                if (currentEntity.isLastTurn()) {
                    if (progressListener != null) {
                        progressListener.onLastTurn();
                    }
                }
                // Resetting to 0 makes the next entity fill the ring from empty.
                currentProgress = 0;
                progressView.setProgress(0);
                progressView.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(progressView, VISIBLE);

                // animating is cleared at the start of the slide-in, not at its end, so the next
                // queued entity begins filling the ring while the red packet is still arriving.
                animating = false;
                pollNextEntity();
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        redPacketOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.reward_redpacket_out);
        redPacketOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                redPacketView.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        rewardInfoInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.reward_redpacket_in);
        rewardInfoInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rewardInfoLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rewardInfoLayout, View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //显示1.5s
                final int generation = animGeneration;
                HandlerHelper.postDelayed(TAG, () -> {
                    if (generation == animGeneration) {
                        startRewardInfoOut();
                    }
                }, 1500L);
            }

            private void startRewardInfoOut() {
                rewardInfoLayout.startAnimation(rewardInfoOutAnim);
                // The reward text and the ring leave together; progressOutAnim has no listener of
                // its own.
                progressView.startAnimation(progressOutAnim);

                final int generation = animGeneration;
                HandlerHelper.postDelayed(TAG, () -> {
                    if (generation == animGeneration) {
                        // The red packet's return is scheduled 100 ms after the slide-out starts,
                        // and it is skipped if stopAnim ran in between.
                        startRedPacketIn();
                    }
                }, 100L);
            }

            private void startRedPacketIn() {
                redPacketView.startAnimation(redPacketInAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        rewardInfoOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.reward_redpacket_out);
        rewardInfoOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rewardInfoLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rewardInfoLayout, View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        progressOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.reward_redpacket_out);
    }

    /**
     * The background track is transparent, so only the filled arc is drawn.
     */
    public final void applyProgressStyle() {
        if (progressView != null) {
            progressView.setBackColor(ResourceUtils.getColor(R.color.transparent));
            progressView.setFillColor(ResourceUtils.getColor(R.color.reward_progress_voicemsg));
            progressView.setThickness(ScreenUtils.getPixels(2.0F));
        }
    }

    public final void initViews() {
        progressView = findViewById(R.id.pv_reward);
        redPacketView = findViewById(R.id.iv_redpacket);

        ImageView diamondImageView = findViewById(R.id.iv_diamond);
        rewardInfoLayout = findViewById(R.id.fl_reward_info);
        rewardText = findViewById(R.id.tv_reward);
        diamondView = findViewById(R.id.svga_diamond);

        ImageLoader2.load(redPacketView, "https://static.example/w/u/others/custom/mdd/image/ic_redpacket_small.png");
        // This must run after progressView is looked up; the null check covers a layout without
        // that view.
        applyProgressStyle();
    }

    public final void bindEntity(boolean needAnim) {
        if (currentEntity == null) {
            return;
        }
        // A total of 0 would make 1300 / total throw, and a negative total gives a meaningless
        // percentage, so such entities are ignored.
        if (currentEntity.getTotal() <= 0) {
            return;
        }
        // The amount is shown with no decimals; for example 12.6 displays as "+13".
        rewardText.setText(String.format(Locale.ENGLISH, "+%.0f", currentEntity.getRewardAmount()));

        // For example, progress 2 of total 3 gives 2/3*100 = 66.67, truncated to 66; progress
        // equal to total gives exactly 100.
        int currEntityProgress = (int) ((float) currentEntity.getProgress() / currentEntity.getTotal() * 100);
        // 总时长 1300ms 按总轮数平分
        int perDuration = needAnim ? (1300 / currentEntity.getTotal()) : 0;
        if (needAnim) {
            animating = true;
            // The red packet shakes when the last step starts, before the ring reaches 100.
            if (currentEntity.getProgress() == currentEntity.getTotal()) {
                triggerShake();
            }
        }
        animateProgress(currentProgress, currEntityProgress, perDuration);
        // currentProgress moves to the target at once, not when the animation ends, so the next
        // bind starts from the target.
        currentProgress = currEntityProgress;
    }

    public final void animateProgress(int oldProgress, int newProgress, int duration) {
        if (duration <= 0) {
            // The instant path fires no listener callbacks, so neither onComplete nor the
            // completion sequence runs.
            progressView.setProgress(newProgress);
        } else {
            progressAnimator = ValueAnimator.ofFloat(oldProgress, newProgress);
            progressAnimator.setInterpolator(new DecelerateInterpolator());
            progressAnimator.addUpdateListener(value -> onProgressAnimUpdate(newProgress, value));
            // This second interpolator replaces the decelerate one, so the fill runs linearly.
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.setDuration(duration);
            progressAnimator.start();
        }
    }

    /**
     * A round ends when the animated float equals the integer target, which the final frame
     * supplies.
     */
    private void onProgressAnimUpdate(int targetProgress, ValueAnimator animation) {
        float currAnimProgress = (float) animation.getAnimatedValue();
        progressView.setProgress((int) currAnimProgress);
        if (progressListener != null) {
            progressListener.onProgressUpdate(currAnimProgress);
        }
        if (currAnimProgress == targetProgress) {
            if (currAnimProgress >= 100) {//达到100%，播放红包剩余的动画
                // animating stays true here, so the queue stays blocked until the red packet
                // starts sliding back in.
                tryCompletionAnim();
            } else {//一轮动画结束
                animating = false;
                pollNextEntity();
            }
            // onComplete fires at the end of every animated round, not only when the ring reaches
            // 100.
            if (progressListener != null) {
                progressListener.onComplete();
            }
        }
    }

    public final void triggerShake() {
        shakeRedPacket(-1, 50);
    }

    public final void showRewardInfo() {
        rewardInfoLayout.startAnimation(rewardInfoInAnim);
    }

    public final void tryCompletionAnim() {
        // Any animation on the red packet is cleared before the slide-out starts.
        redPacketView.clearAnimation();
        redPacketView.startAnimation(redPacketOutAnim);
        final int generation = animGeneration;
        diamondView.startSVGAAnimWithListener(diamondAnimAsset, 1, new AnimCallback() {
            @Override
            public void onStart() {
                diamondView.setVisibility(VISIBLE);
            }

            @Override
            public void onFinished() {
                diamondView.setVisibility(View.GONE);
                // The diamond is always hidden when it finishes, but the reward text is shown only
                // if no stopAnim ran since the diamond started.
                if (generation == animGeneration) {
                    showRewardInfo();
                }
            }
        });
    }

    public final void cancelAnimation(Animation anim) {
        if (anim != null) {
            anim.cancel();
            // After cancel, reset returns the Animation to its initial state so it can be started
            // again; a null argument is ignored.
            anim.reset();
        }
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public void shakeRedPacket(int count, int duration){
        AppUtils.shakeView(redPacketView, count, duration);
    }

    /**
     * The generation bump comes after the cancels because cancelling a started Animation fires its
     * end listener, and any callback that listener posts still captures the old generation and is
     * then skipped.
     */
    public void stopAnim() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        cancelAnimation(redPacketInAnim);
        cancelAnimation(redPacketOutAnim);
        cancelAnimation(rewardInfoInAnim);
        cancelAnimation(rewardInfoOutAnim);
        cancelAnimation(progressOutAnim);
        pendingEntities.clear();
        // Callbacks posted by the cancelled round are skipped and the queue is unblocked.
        animGeneration++;
        animating = false;
    }

    /**
     * Every callback has an empty default, so a subclass overrides only the ones it needs.
     */
    public static abstract class ProgressListener {
        /**
         * Receives the raw animated value, between the old and new percentage, on every frame.
         */
        public void onProgressUpdate(float currProgress) {

        }

        public void onComplete() {

        }

        public void onLastTurn() {

        }
    }
}
