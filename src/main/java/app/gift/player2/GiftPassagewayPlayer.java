/*
 * Drives one gift channel: it takes a queue of combo-matched gifts, shows the first in an
 * AdvanceContinuityGiftView hosted by the shared whole view, and lets continuityCallback choose
 * what follows each combo step or finished play. The current user's queue is drained before other
 * users' queues. When both are empty, the next queue is pulled from the dispatcher through
 * GiftPassagewayListener. Gifts lacking a drawable are loaded by background tasks tagged with
 * lock. The playing and paused flags gate both startPlayAnim and the end callbacks.
 */
package app.gift.player2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.biz.gift.anim.view.AdvanceContinuityGiftView;
import com.pelrotia.moremo.biz.gift.anim.view.GiftPlayWholeView;

import app.util3.StringUtils;
import app.device.task.TaskManager;
import app.device.executor.ThreadUtils;
import gift.anim.effect.GiftBean;
import gift.anim.effect.GiftBeanQueue;
import app.session.AppSession;
import app.ui.resource.DensityUtils;

/*
* 最小单位
* 通道播放处理类
* 文本、普通礼物、贵重礼物、特殊礼物
* */
public class GiftPassagewayPlayer {

    /**
     * Created lazily by showGiftInPassageway and reused for every later gift in this channel; it
     * stays null until the first gift is shown.
     */
    public AdvanceContinuityGiftView continuityView;
    /**
     * Queue of the current user's gifts in this channel; other users' gifts go to otherGiftSet.
     * Both are set by setCurrentGiftSet and nulled when playNextGift finds nothing left.
     */
    public GiftBeanQueue myGiftSet;
    public GiftBeanQueue otherGiftSet;
    public GiftPassagewayListener passagewayListener;
    public ViewStatusListener viewStatus;
    public GiftBean continuityGift;
    public GiftPlayWholeView wholeView;
    public int statusBarHeight;
    public GiftAnimStateListener animStateListener;

    public boolean playing;// 通道飞状态
    public boolean paused;// 通道暂停状态
    /**
     * Passed to the whole view with each gift; GiftPlayerGroup builds it as the whole type plus a
     * per-channel offset.
     */
    public int passagewayIndex;// 通道Index
    public Object lock = new Object();


    public GiftPassagewayPlayer(GiftPlayWholeView wholeView, int passagewayIndex) {
        this.wholeView = wholeView;
        this.passagewayIndex = passagewayIndex;
    }

    /*
    * 开始播放
    * */
    public void startPlayAnim(final GiftBeanQueue giftSet) {
        // A channel that is showing a gift or is paused ignores the queue; the dispatcher only
        // calls this for channels that are neither.
        if (playing) {
            return;
        }
        if (paused) {
            return;
        }
        // 分站给自己或他人
        setCurrentGiftSet(giftSet);
        // 开始播放
        playGiftSet(giftSet);
    }

    public final void setCurrentGiftSet(final GiftBeanQueue giftSet) {
        if (isCurrentUser(giftSet.getGiftBean().getMomoId())) {
            myGiftSet = giftSet;
        } else {
            otherGiftSet = giftSet;
        }
    }

    public final void playGiftSet(final GiftBeanQueue giftSet) {
        playing = true;
        // Takes one bean off the queue; the remaining beans stay there for later combo steps
        // chosen in continuityCallback.
        continuityGift = giftSet.pollGiftBean();
        if (continuityGift.getGiftDrawable() != null) {
            showGiftInPassageway(continuityGift);
        } else {
            // Without a drawable, the image is loaded off the main thread first, and the loader
            // then shows the gift in the channel whether loading succeeds or fails.
            TaskManager.executeUserTask(lock, new GiftDrawableLoader(continuityGift, true));
        }
    }

    /**
     * Loads a gift image and then resumes play: with addToPassageway true it starts a fresh
     * channel play, and with false it plays the next combo step in continuityView.
     */
    public class GiftDrawableLoader extends TaskManager.Task<Object, Object, Drawable> {
        public GiftBean gift;
        public boolean addToPassageway;

        public GiftDrawableLoader(GiftBean gift, boolean addToPassageway) {
            this.gift = gift;
            this.addToPassageway = addToPassageway;
        }

        @Override
        public void onError(Exception excep) {
            if (addToPassageway) {
                showGiftInPassageway(gift);
            } else if (continuityView != null) {
                continuityView.playContinuityAnim(gift);
            }
        }

        @Override
        public Drawable doInBackground(Object... args) throws Exception {
            Bitmap bitmap = Glide.with(wholeView.getContext()).asBitmap().load(gift.getGiftUrl()).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            if (bitmap == null) {
                throw new Exception();
            }
            return new BitmapDrawable(DensityUtils.getResources(), bitmap);
        }

        @Override
        public void onSuccess(Drawable drawable) {
            gift.setGiftDrawable(drawable);
            if (addToPassageway) {
                showGiftInPassageway(gift);
            } else if (continuityView != null) {
                continuityView.playContinuityAnim(gift);
            }
        }
    }

    /*
    * 连击结束回调
    * 1. 先播放自己的通道
    * 2. 再播放他人的通道
    * 3. 播放同个连击的其他礼物
    * */
    public GiftAnimStateListener continuityCallback = new GiftAnimStateListener() {
        @Override
        public void onContinuityPlayEnd(final GiftBean giftBean) {
            if (animStateListener != null) {
                animStateListener.onContinuityPlayEnd(giftBean);
            }
            // While the UI is in the background, the channel stops and the dispatcher's pending
            // queues are emptied, so no backlog is replayed on return.
            if (checkViewInBackground()) {
                stopAnim();
                if (passagewayListener != null) {
                    passagewayListener.clearGiftList();
                }
                return;
            }
            if (paused) {
                stopAnim();
                return;
            }
            if (hasPendingMyGiftSet()) {
                playContinuityGift(myGiftSet.pollGiftBean());
                return;
            }
            // Fetches the user's next own queue from the dispatcher; passagewayListener must
            // already be set, as addPassagewayHandler does.
            final GiftBeanQueue giftSet = passagewayListener.getMyGift();
            if (giftSet != null) {
                myGiftSet = giftSet;
            }
            if (hasPendingMyGiftSet()) {
                final boolean hasMyGift = isCurrentGiftMine();
                continuityView.finishContinuityGiftPlay(hasMyGift);
                return;
            }
            if (hasPendingOtherGiftSet()) {
                // Another user's pending gift does not follow the user's own gift as a combo step;
                // the combo is finished instead, and otherwise the other gift plays as the next
                // step.
                if (isCurrentGiftMine()) {
                    continuityView.finishContinuityGiftPlay(true);
                } else {
                    final GiftBean otherGiftBean = otherGiftSet.pollGiftBean();
                    playContinuityGift(otherGiftBean);
                }
                return;
            }
            continuityView.finishContinuityGiftPlay(true);
        }

        @Override
        public void onPlayEnd(final GiftBean giftBean) {
            if (animStateListener != null) {
                animStateListener.onPlayEnd(giftBean);
            }
            continuityGift = null;
            playing = false;
            if (checkViewInBackground()) {
                if (passagewayListener != null) {
                    passagewayListener.clearGiftList();
                }
                return;
            }
            if (paused) {
                return;
            }
            playNextGift();
        }

        @Override
        public void onPlayStart(GiftBean giftBean) {
            if (animStateListener != null) {
                animStateListener.onPlayStart(giftBean);
            }
        }
    };

    /*
    * 播放下一个礼物
    * */
    public final boolean playNextGift() {
        // Order is own queue, then other queue, then a fresh queue from the dispatcher, own before
        // other. It returns false only when all are empty, after posting removal of the channel
        // view and nulling both queues.
        if (hasPendingMyGiftSet()) {
            playGiftSet(myGiftSet);
            return true;
        }

        if (hasPendingOtherGiftSet()) {
            playGiftSet(otherGiftSet);
            return true;
        }

        final GiftBeanQueue newGiftSet = passagewayListener.getNewGiftList();
        if (newGiftSet != null && newGiftSet.getGiftSetSize() > 0) {
            setCurrentGiftSet(newGiftSet);
            playGiftSet(newGiftSet);
            return true;
        }
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                wholeView.removeChildView(continuityView);
                wholeView.checkPassageway();
            }
        });
        otherGiftSet = myGiftSet = null;
        return false;
    }

    /**
     * Returns true when the incoming gift is absorbed by this channel. The sender decides which
     * queue is checked, and a null queue accepts nothing. A gift matching the one on screen either
     * updates it at once, if the view can play the step now, or waits in that queue. A gift
     * matching the head of that queue is appended to it.
     */
    public boolean tryContinuousPlay(final GiftBean giftBean) {
        GiftBeanQueue giftSet;
        if (isCurrentUser(giftBean.getMomoId())) {
            giftSet = myGiftSet;
        } else {
            giftSet = otherGiftSet;
        }
        if (giftSet == null) {
            return false;
        }
        if (GiftBean.matchContinuousPlay(continuityGift, giftBean)) {
            if (continuityView != null && continuityView.canPlayContinuityAnimInstantly()) {
                // Copies the newer repeat count and extra info onto the on-screen bean and replays
                // it as the next step; the description is kept unless the new one is non-empty.
                continuityGift.setRepeatTimes(giftBean.getRepeatTimes());
                continuityGift.setExtraInfo(giftBean.getExtraInfo());
                final CharSequence desc = giftBean.getDesc();
                if (StringUtils.isNotEmpty(desc)) {
                    continuityGift.setDesc(desc);
                }
                playContinuityGift(continuityGift);
            } else {
                giftSet.addGiftBean(giftBean);
            }
            return true;
        }
        final int size = giftSet.getGiftSetSize();
        if (size > 0) {
            final GiftBean first = giftSet.getGiftBean();
            if (GiftBean.matchContinuousPlay(first, giftBean)) {
                giftSet.addGiftBean(giftBean);
                return true;
            }
        }
        return false;
    }

    public final boolean hasPendingMyGiftSet() {
        return hasGifts(myGiftSet);
    }

    public final boolean hasGifts(final GiftBeanQueue giftSet) {
        return giftSet != null && giftSet.getGiftSetSize() > 0;
    }

    public final boolean hasPendingOtherGiftSet() {
        return hasGifts(otherGiftSet);
    }

    /**
     * True only when a status listener is set and reports the UI as not in the foreground; with no
     * listener, the channel behaves as if in the foreground.
     */
    public final boolean checkViewInBackground() {
        return viewStatus != null && !viewStatus.isUIForeground();
    }

    /**
     * Same drawable check as playGiftSet, but the gift goes to the existing continuityView as a
     * combo step, so continuityView must already exist.
     */
    public final void playContinuityGift(GiftBean giftBean) {
        if (giftBean.getGiftDrawable() != null) {
            continuityView.playContinuityAnim(giftBean);
        } else {
            TaskManager.executeUserTask(lock, new GiftDrawableLoader(giftBean, false));
        }
    }

    public void addPassagewayHandlerListener(final GiftPassagewayListener listener) {
        this.passagewayListener = listener;
    }

    public void destroy() {
        resetData();
        TaskManager.cancleAllTasksByTag(lock);
        if (continuityView != null) {
            continuityView.destroy();
        }
    }

    public void hideAnim() {
        if (continuityView != null) {
            continuityView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(continuityView, View.GONE);
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPlayingAnimation() {
        return playing;
    }

    /**
     * Only sets the flag and stops the view's animation; the end callbacks then see paused and
     * stop advancing.
     */
    public void pauseAnim() {
        paused = true;
        if (continuityView != null) {
            continuityView.stopAnim();
        }
    }

    public void resetData() {
        playing = false;
        paused = false;
        if (myGiftSet != null) {
            myGiftSet.clear();
        }
        if (otherGiftSet != null) {
            otherGiftSet.clear();
        }
    }

    /**
     * Clears paused and tries the next gift; if nothing is queued, playing is set false so the
     * channel can accept a new queue.
     */
    public void resumeAnim() {
        paused = false;
        if (!playNextGift()) {
            playing = false;
        }
    }

    /**
     * Builds the channel view on first use with the stored status bar height, tags it with the
     * animation type, and hands it with the channel index and continuityCallback to the whole
     * view.
     */
    public final void showGiftInPassageway(final GiftBean giftBean) {
        if (continuityView == null) {
            continuityView = new AdvanceContinuityGiftView(wholeView.getContext());
            continuityView.setStatusBarHeight(statusBarHeight);
        }
        continuityView.setTag(giftBean.getAnimType());
        wholeView.playGiftAnimInPassageway(continuityView, passagewayIndex, giftBean, continuityCallback);
    }

    public final boolean isCurrentGiftMine() {
        return continuityGift != null && isCurrentUser(continuityGift.getMomoId());
    }

    public final boolean isCurrentUser(String desId) {
        return StringUtils.equalsNonNull(AppSession.getAccountManager().getCurrentUserId(), desId);
    }

    public void setGiftAnimStateListener(final GiftAnimStateListener listener) {
        this.animStateListener = listener;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setViewStatusListener(ViewStatusListener viewStatusListener) {
        this.viewStatus = viewStatusListener;
    }

    /**
     * Stops and detaches the view only when both views exist, but always clears playing and
     * continuityGift so the channel can start again.
     */
    public void stopAnim() {
        if (wholeView != null && continuityView != null) {
            continuityView.stopAnim();
            wholeView.removeChildView(continuityView);
            wholeView.checkPassageway();
        }
        playing = false;
        continuityGift = null;
    }

    public static interface GiftPassagewayListener {

        GiftBeanQueue getMyGift();

        GiftBeanQueue getNewGiftList();

        void clearGiftList();

    }

    public static interface GiftAnimStateListener {
        void onPlayStart(GiftBean giftBean);

        void onPlayEnd(GiftBean giftBean);

        void onContinuityPlayEnd(GiftBean giftBean);
    }

    public static interface ViewStatusListener {
        boolean isUIForeground();
    }
}
