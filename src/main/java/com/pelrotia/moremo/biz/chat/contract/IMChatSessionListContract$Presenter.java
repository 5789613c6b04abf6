/*
 * Presenter contract for the chat session list, bound to IMChatSessionListContract$Repository and
 * its view. Subclasses page through history sessions and refresh the header, banners, user status
 * and group apply entry. They also manage unread state, insertion and deletion of sessions, and
 * scroll and resume events.
 */
package com.pelrotia.moremo.biz.chat.contract;

import com.talvetra.moremo.base.mvp.BasePresenter;

import app.base.mvp.PageContract;

public abstract class IMChatSessionListContract$Presenter<Repository extends PageContract> extends BasePresenter<IMChatSessionListContract$Repository, IMChatSessionListContract$View> {

    public abstract void loadHistoryChatSession(boolean more);

    public abstract void freshHeader();

    /**
     * position is a boxed Integer, so its type allows null; how null is treated is left to the
     * implementation.
     */
    public abstract void ignoreSessionUnread(Integer position);

    public abstract void addItemNewSession(String sessionId, int position);

    public abstract void deleteSession(String sessionId);

    public abstract void onSessionListScroll(boolean scroll);

    public abstract void onPageResume();

    public abstract void refreshCampaignBanner();

    public abstract void freshCurrViewUsersStatus();

    public abstract void freshGroupApplyEntry();
}
