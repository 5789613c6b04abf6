/*
 * Queues incoming gifts for a set of channel players and hands queues to idle channels. A gift is
 * first offered to every channel as a combo merge. Otherwise it joins a matching or new queue in
 * either the current user's list or the others' list. The first channel that is neither playing
 * nor paused then receives a queue, own queues first. Channels pull further queues through
 * passagewayListener when they finish.
 */
package app.gift.player2;

import com.galravan.mdlog.MDLog;

import app.util3.StringUtils;
import gift.anim.effect.GiftBean;
import gift.anim.effect.GiftBeanQueue;
import app.session.AppSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class GiftQueueDispatcher {
    // 他人队列
    public Queue<GiftBeanQueue> otherGiftQueue = new LinkedList<>();
    // 自己队列
    public Queue<GiftBeanQueue> myGiftQueue = new LinkedList<>();
    // 所有通道handler
    public List<GiftPassagewayPlayer> passagewayHandlers = new ArrayList<>();
    /**
     * Also used to reject gifts outright while the UI is in the background.
     */
    public GiftPassagewayPlayer.ViewStatusListener viewStatus;

    public void addGiftAnim(final GiftBean giftBean) {
        if (isViewInBackground()) {
            return;
        }
        if (tryContinuousPlayInAll(giftBean)) {
            return;
        }
        // 加入队列
        if (StringUtils.equalsNonNull(AppSession.getAccountManager().getCurrentUserId(),giftBean.getMomoId())){
            // Own gifts and others' gifts are kept in separate lists so that own queues can be
            // served first.
            enqueueGift(myGiftQueue,giftBean);
        }else {
            enqueueGift(otherGiftQueue,giftBean);
        }
        // 查找Handler
        MDLog.d("Player", "addGiftAnim:addGiftAnim");
        for (GiftPassagewayPlayer passagewayPlayer : passagewayHandlers) {
            if (!passagewayPlayer.isPlayingAnimation() && !passagewayPlayer.isPaused()) {
                // 播放
                MDLog.d("Player", "addGiftAnim:playGiftAnim");
                // At most one idle channel is started per gift; if every channel is busy or
                // paused, the queue waits until a channel pulls it through passagewayListener.
                passagewayPlayer.startPlayAnim((myGiftQueue.isEmpty() ? otherGiftQueue : myGiftQueue).poll());
                break;
            }
        }
    }

    public void addPassagewayHandler(final GiftPassagewayPlayer handler) {
        // Every channel shares this one listener, so all of them draw from the same two queue
        // lists.
        handler.addPassagewayHandlerListener(passagewayListener);
        passagewayHandlers.add(handler);
    }

    public final boolean tryContinuousPlayInAll(final GiftBean giftBean) {
        for (GiftPassagewayPlayer passagewayPlayer : passagewayHandlers) {
            if (passagewayPlayer.tryContinuousPlay(giftBean)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Appends the gift to the first set whose head gift matches for combo play; otherwise it
     * starts a new set. For a group gift with repeat times 3, addGiftBean is called with 1, 2 and
     * 3, refreshing the description and extra info each time. With repeat times 0, the new set
     * holds only what its constructor added.
     */
    public final void enqueueGift(final Queue<GiftBeanQueue> queue,
                                    final GiftBean giftBean) {
        Iterator<GiftBeanQueue> iterator = queue.iterator();
        while (iterator.hasNext()) {
            final GiftBeanQueue giftSet = iterator.next();
            if (giftSet != null && giftSet.getGiftSetSize() > 0) {
                final GiftBean first = giftSet.getGiftBean();
                if (GiftBean.matchContinuousPlay(first, giftBean)) {
                    giftSet.addGiftBean(giftBean);
                    return;
                }
            }
        }
        final GiftBeanQueue newGiftSet = new GiftBeanQueue(giftBean);
        if (giftBean.isGroupGift()) {
            for (int i = 1; i <= giftBean.getRepeatTimes(); i++) {
                newGiftSet.addGiftBean(i);
                newGiftSet.updateDesc(giftBean.getDesc());
                newGiftSet.updateGiftExtraInfo(giftBean.getExtraInfo());
            }
        } else {
            newGiftSet.addGiftBean(giftBean);
        }
        queue.offer(newGiftSet);
    }

    public void destroy() {
        resetData();
        for (GiftPassagewayPlayer passagewayPlayer : passagewayHandlers) {
            passagewayPlayer.destroy();
        }
    }

    public final boolean isViewInBackground() {
        return viewStatus != null && !viewStatus.isUIForeground();
    }

    public void hideAnim() {
        for (GiftPassagewayPlayer passagewayPlayer : passagewayHandlers) {
            passagewayPlayer.hideAnim();
        }
    }

    public void pauseAnim() {
        for (GiftPassagewayPlayer passagewayPlayer : passagewayHandlers) {
            passagewayPlayer.pauseAnim();
        }
    }

    public void resetData() {
        otherGiftQueue.clear();
        myGiftQueue.clear();
        for (GiftPassagewayPlayer passagewayPlayer : passagewayHandlers) {
            passagewayPlayer.resetData();
        }
    }

    public void resumeAnim() {
        for (GiftPassagewayPlayer passagewayPlayer : passagewayHandlers) {
            passagewayPlayer.resumeAnim();
        }
    }

    public void setGiftPlayerStateListener(final GiftPassagewayPlayer.GiftAnimStateListener listener) {
        for (GiftPassagewayPlayer passagewayPlayer : passagewayHandlers) {
            passagewayPlayer.setGiftAnimStateListener(listener);
        }
    }

    public void setStatusBarHeight(int height) {
        for (GiftPassagewayPlayer passagewayPlayer : passagewayHandlers) {
            passagewayPlayer.setStatusBarHeight(height);
        }
    }

    public void setViewStatusListener(final GiftPassagewayPlayer.ViewStatusListener listener) {
        // Stored here and passed to the channels added so far; a channel added after this call
        // does not receive it.
        this.viewStatus = listener;
        for (GiftPassagewayPlayer passagewayPlayer : passagewayHandlers) {
            passagewayPlayer.setViewStatusListener(listener);
        }
    }

    public void stopAnim() {
        for (GiftPassagewayPlayer passagewayPlayer : passagewayHandlers) {
            passagewayPlayer.stopAnim();
        }
    }

    /**
     * Callbacks the channels use to pull work: getMyGift hands out only own queues, getNewGiftList
     * hands out own queues first and then others', and clearGiftList empties both lists.
     */
    public GiftPassagewayPlayer.GiftPassagewayListener passagewayListener = new GiftPassagewayPlayer.GiftPassagewayListener() {
        public void clearGiftList() {
            myGiftQueue.clear();
            otherGiftQueue.clear();

        }

        public GiftBeanQueue getMyGift() {
            if (myGiftQueue.size() > 0) {
                return myGiftQueue.poll();
            }
            return null;
        }

        public GiftBeanQueue getNewGiftList() {
            if (myGiftQueue.size() > 0) {
                return myGiftQueue.poll();
            }
            if (otherGiftQueue.size() > 0) {
                return otherGiftQueue.poll();
            }
            return null;
        }
    };
}
