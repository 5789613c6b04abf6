/*
 * Single-chat view contract over the base chat view. It covers user info and intimacy refresh,
 * remote typing, relation and guard status changes, video call entry points and invite tips, reply
 * bubbles, and voice reward and real-man reminders.
 */
package com.pelrotia.moremo.biz.chat.contract;

import com.pelrotia.moremo.biz.chat.entity.ChatBubbleEntity;
import com.pelrotia.moremo.biz.chat.entity.InviteVideoTipEntity;
import com.pelrotia.moremo.biz.common.entity.ProgressRewardEntity;
import com.pelrotia.moremo.biz.user.entity.UserEntity;

import java.util.List;

public interface IMChatContract$SingleChatView extends IMChatContract$BaseChatView {

    void freshIntimacyInfo();

    void onUserInfoUpdate(UserEntity entity);

    void onRemoteWriting();

    @Override
    void onComplete();

    void onRelationTypeChanged();

    /**
     * Has an overload, gotoVideoChat(int type), which also takes a call type.
     */
    void gotoVideoChat();

    @Override
    boolean isValid();

    void showBottomVideoBubble(String desc);

    @Override
    void showError();

    @Override
    void showLoading();

    void hideChatReplyBubbleBar();

    /**
     * Receives the whole bubble list at once; hideChatReplyBubbleBar is the matching call that
     * removes the bar.
     */
    void showChatReplyBubbles(List<ChatBubbleEntity> bubbleEntities);

    void showVoiceRewardReminder();

    void showRealManReminder();

    void onGuardStatusChanged();

    void showInviteVideoTip(InviteVideoTipEntity tipEntity);

    void gotoVideoChat(int type);

    /**
     * Takes the same ProgressRewardEntity type that the single chat presenter returns from
     * getVoiceRewardProgress.
     */
    void onVoiceRewardProgressUpdate(ProgressRewardEntity progressRewardEntity);

    void showVoiceRewardProgress(boolean force);

    void toggleVideoFlag(int type, boolean isGirlCall);

    @Override
    void showToast(CharSequence s);
}
