/*
 * Group chat presenter contract. It extends BaseChatPresenter with the repository fixed to
 * IMChatContract$Repository and the view to IMChatContract$GroupChatView, and adds room info, gift
 * receiver marking, member kicking and cp replies.
 */
package com.pelrotia.moremo.biz.chat.contract;

import com.pelrotia.moremo.biz.chat.entity.CpInfoEntity;
import com.pelrotia.moremo.biz.chat.presenter.BaseChatPresenter;

import app.base.mvp.PageContract;

public abstract class IMChatContract$IGroupChatPresenter<Repository extends PageContract> extends BaseChatPresenter<IMChatContract$Repository, IMChatContract$GroupChatView> {

    public abstract void groupOfChatRoomInfo();

    public abstract void markGiftReceiver(String markedName);

    public abstract String getCurrGiftReceiver();

    public abstract void replyCpTip();

    public abstract void kickOff(String uid);

    public abstract void sendReplyCpGift(CpInfoEntity cpInfoEntity);
}
