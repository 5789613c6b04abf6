/*
 * Builds three dispatchers over one shared whole view and routes each gift to one of them by its
 * animation type. Every lifecycle call fans out to all three in turn. Normal gifts and text get
 * two channels, while rare and special gifts get one channel each.
 */
package app.gift.player2;

import android.view.ViewStub;

import com.pelrotia.moremo.biz.gift.anim.view.GiftPlayWholeView;

import gift.anim.effect.GiftBean;

public class GiftPlayerGroup {

    public GiftQueueDispatcher normalDispatcher;//播普通礼物和文本
    public GiftQueueDispatcher rareDispatcher;//播贵重礼物
    public GiftQueueDispatcher specialDispatcher;//播特殊礼物
    public GiftPlayWholeView wholeView;

    /**
     * Inflates the stub, so this constructor can run only once per stub; ViewStub.inflate throws
     * if the stub no longer has a parent.
     */
    public GiftPlayerGroup(ViewStub viewStub, int wholeType) {
        GiftPlayWholeView giftPlayWholeView = (GiftPlayWholeView) viewStub.inflate();
        this.wholeView = giftPlayWholeView;
        initDispatchers(giftPlayWholeView, wholeType);
    }

    public GiftPlayerGroup(GiftPlayWholeView wholeView, int wholeType) {
        this.wholeView = wholeView;
        initDispatchers(wholeView, wholeType);
    }

    /**
     * Channel indexes are the whole type plus a fixed offset; with wholeType 0, the normal
     * channels get 140 and 70, the rare channel 210 and the special channel 0, keeping the four
     * channels of a group distinct.
     */
    public final void initDispatchers(GiftPlayWholeView wholeView, int wholeType) {
        //normalDispatcher 使用2个通道
        GiftPassagewayPlayer passagewayHandler0 = new GiftPassagewayPlayer(wholeView, wholeType + 140);
        GiftPassagewayPlayer passagewayHandler1 = new GiftPassagewayPlayer(wholeView, wholeType + 70);
        normalDispatcher = new GiftQueueDispatcher();
        normalDispatcher.addPassagewayHandler(passagewayHandler0);
        normalDispatcher.addPassagewayHandler(passagewayHandler1);
        //rareDispatcher 使用1个通道
        passagewayHandler0 = new GiftPassagewayPlayer(wholeView, wholeType + 210);
        rareDispatcher = new GiftQueueDispatcher();
        rareDispatcher.addPassagewayHandler(passagewayHandler0);
        //specialDispatcher 使用1个通道
        passagewayHandler0 = new GiftPassagewayPlayer(wholeView, wholeType);
        specialDispatcher = new GiftQueueDispatcher();
        specialDispatcher.addPassagewayHandler(passagewayHandler0);
    }

    /**
     * Animation types 0 and 1 go to normal, 2 and 3 to rare, and 4 and 5 to special; any other
     * type is dropped without being queued.
     */
    public void addGiftAnim(final GiftBean giftBean) {
        switch (giftBean.getAnimType()) {
            case 0:
            case 1:
                normalDispatcher.addGiftAnim(giftBean);
                break;
            case 2:
            case 3:
                rareDispatcher.addGiftAnim(giftBean);
                break;
            case 4:
            case 5:
                specialDispatcher.addGiftAnim(giftBean);
                break;
        }
    }


    public void continueAnim() {
        normalDispatcher.resumeAnim();
        rareDispatcher.resumeAnim();
        specialDispatcher.resumeAnim();
    }

    public GiftPlayWholeView getGiftPlayWholeView() {
        return wholeView;
    }


    /**
     * 隐藏并销毁
     */
    public void hideAndDestroy() {
        // Destroys first, so queues, loads and views are torn down, and then hides each channel
        // view.
        onDestroy();
        normalDispatcher.hideAnim();
        rareDispatcher.hideAnim();
        specialDispatcher.hideAnim();
    }

    public void onDestroy() {
        normalDispatcher.destroy();
        rareDispatcher.destroy();
        specialDispatcher.destroy();
    }

    public void pauseAnim() {
        normalDispatcher.pauseAnim();
        rareDispatcher.pauseAnim();
        specialDispatcher.pauseAnim();
    }

    public void resetData() {
        normalDispatcher.resetData();
        rareDispatcher.resetData();
        specialDispatcher.resetData();
    }


    public void setGiftPlayerStateListener(final GiftPassagewayPlayer.GiftAnimStateListener listener) {
        if(normalDispatcher != null) {
            normalDispatcher.setGiftPlayerStateListener(listener);
        }
        if(rareDispatcher != null) {
            rareDispatcher.setGiftPlayerStateListener(listener);
        }
        if(specialDispatcher != null) {
            specialDispatcher.setGiftPlayerStateListener(listener);
        }
    }

    /**
     * Must be set before a channel first shows a gift, since the height is copied into the channel
     * view only when that view is created.
     */
    public void setStatusBarHeight(int height) {
        normalDispatcher.setStatusBarHeight(height);
        rareDispatcher.setStatusBarHeight(height);
        specialDispatcher.setStatusBarHeight(height);
    }

    /**
     * Besides reaching each channel, this lets each dispatcher reject new gifts while the UI is in
     * the background.
     */
    public void setViewStatusListener(final GiftPassagewayPlayer.ViewStatusListener listener) {
        normalDispatcher.setViewStatusListener(listener);
        rareDispatcher.setViewStatusListener(listener);
        specialDispatcher.setViewStatusListener(listener);
    }


    public void stopAnim() {
        normalDispatcher.stopAnim();
        rareDispatcher.stopAnim();
        specialDispatcher.stopAnim();
    }

    /**
     * Resetting first also clears paused, so after the stop every channel can accept new gifts.
     */
    public void stopAnimAndResetData() {
        resetData();
        stopAnim();
    }
}
