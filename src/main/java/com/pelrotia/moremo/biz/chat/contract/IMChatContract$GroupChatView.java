/*
 * Group-chat view contract built on the base chat view. It adds group info updates, member actions
 * such as avatar long-click, kicking-related menus and the operation menu, @-mention input
 * handling, and cp tips and dialogs.
 */
package com.pelrotia.moremo.biz.chat.contract;

import com.pelrotia.moremo.biz.chat.entity.CpInfoEntity;
import com.pelrotia.moremo.biz.chat.entity.GroupEntity;

import me.sunhapper.spcharedittool.data.MentionUser;

public interface IMChatContract$GroupChatView extends IMChatContract$BaseChatView {

    /**
     * 群信息变更
     */
    void onGroupInfoUpdate(GroupEntity status);

    void onAvatarLongClick(String uid);

    void onGroupRelationInvalid(String message);

    @Override
    void onComplete();

    MentionUser[] getMentionUsersFromInput();

    void mentionUserSelected(String uid);

    /** Shows the entry to the mention list (an @-me came in this group). */
    void showMentionEntry();

    void freshCpTip(CpInfoEntity cpInfo);

    void showChatRoomTip(String tip);

    void showCPDialog(CpInfoEntity cpInfoEntity);

    /**
     * showError, showLoading, isValid and showToast repeat inherited declarations with unchanged
     * signatures.
     */
    @Override
    void showError();

    @Override
    void showLoading();

    @Override
    boolean isValid();

    void showOperationMenu(String fromUid);

    @Override
    void showToast(CharSequence message);

}
