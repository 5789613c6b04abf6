package com.pelrotia.moremo.biz.chat.itemmodel.session;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.lang.ref.WeakReference;

/**
 * Starts the second scrolling line of a {@link ChatSessionCampaignBannerModel} with the next loop
 * entry, half a scroll cycle after the first line.
 */
public class DanmuDelayRunnable implements Runnable {

    private final WeakReference<ChatSessionCampaignBannerModel> modelRef;

    public DanmuDelayRunnable(ChatSessionCampaignBannerModel model) {
        this.modelRef = new WeakReference<>(model);
    }

    @Override
    public void run() {
        ChatSessionCampaignBannerModel model = modelRef.get();
        if (model == null || model.danmu2View == null || model.banner == null) {
            return;
        }
        model.showLoopText(model.danmu2View);
        model.danmu2View.startAnimation(model.danmu2Animation);
        model.danmu2View.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(model.danmu2View, View.VISIBLE);
    }
}
