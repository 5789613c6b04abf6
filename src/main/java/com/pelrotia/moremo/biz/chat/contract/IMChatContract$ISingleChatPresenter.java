/*
 * Single chat presenter contract built on BaseChatPresenter, with IMChatContract$SingleChatView as
 * its view. It adds typing events, follow and relation changes, profile video reports, reply
 * bubbles and voice reward progress.
 */
package com.pelrotia.moremo.biz.chat.contract;

import com.pelrotia.moremo.biz.chat.entity.ChatBubbleEntity;
import com.pelrotia.moremo.biz.chat.presenter.BaseChatPresenter;
import com.pelrotia.moremo.biz.common.entity.ProgressRewardEntity;

import app.base.mvp.PageContract;

public abstract class IMChatContract$ISingleChatPresenter<Repository extends PageContract> extends BaseChatPresenter<IMChatContract$Repository, IMChatContract$SingleChatView> {

    public abstract void sendWritingEvent();

    public abstract void onRelationTypeChanged(int relationType);

    public abstract void toggleFollowStatus();

    /**
     * Takes the remote uid as a long, whereas the repository's onProfileVideoPlayed takes it as a
     * String.
     */
    public abstract void onProfileVideoPlayed(long remoteUid);

    public abstract void onReplyBubbleClicked(ChatBubbleEntity item);

    public abstract ProgressRewardEntity getVoiceRewardProgress();
}
