/*
 * Presenter contract for the chat session home page, bound to IMChatSessionHomeContract$View with
 * a generic repository type. Subclasses handle clearing unread counts, page resume, the online
 * signal and toggling to the page.
 */
package com.pelrotia.moremo.biz.chat.contract;

import com.talvetra.moremo.base.mvp.BasePresenter;

import app.base.mvp.PageContract;

public abstract class IMChatSessionHomeContract$Presenter<Repository extends PageContract> extends BasePresenter<Repository, IMChatSessionHomeContract$View> {

    public abstract void clearAllUnread();

    public abstract void onPageResume();

    public abstract void sendOnlineSignal();

    public abstract void onToggle2Page();
}
