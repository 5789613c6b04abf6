/*
 * Abstract base for chat presenters that binds BasePresenter to IMChatContract$Repository and to a
 * view that is at least an IMChatContract$BaseChatView. Subclasses supply the message list adapter
 * and history paging. They also handle sending text, image and gif messages, audio recording and
 * playback, message status and read state, and unread cache handling. The callbacks in the base
 * chat view are how these methods report back to the page.
 */
package com.pelrotia.moremo.biz.chat.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.galravan.photon.im.PhotonIMMessage;
import com.talvetra.moremo.base.mvp.BasePresenter;
import com.pelrotia.moremo.biz.ads.entity.CampaignRecommendLocationEntity;
import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent;

import app.base.mvp.PageContract;
import audio.AudioPlayer;

import java.util.List;

public abstract class IMChatContract$IBaseChatPresenter<Repository extends PageContract, View extends IMChatContract$BaseChatView> extends BasePresenter<IMChatContract$Repository, View> {
   public abstract void initContext();

   public abstract RecyclerView.Adapter getAdapter();

   public abstract void loadHistoryMessage(boolean more);

   public abstract AudioPlayer getAudioPlayer();

   public abstract void sendTextMessage(String message);

   public abstract void attachItemNewMessage(PhotonIMMessage message);

   public abstract void clearUnReadCache();

   /**
    * Returns a boolean, so the caller can tell whether the given goto action was handled.
    */
   public abstract boolean handleGotoAction(String gotoAction);

   public abstract void sendImageMessage(String imagePath);

   /**
    * Counterpart of startRecordingAudio; the caller supplies whether to cancel and the recorded
    * duration.
    */
   public abstract void stopRecordAudio(boolean cancel, long duration);

   public abstract void startRecordingAudio();

   public abstract void stopCurrAudioMessage();

   public abstract void updateItemMessageStatus(PhotonIMMessage message);

   public abstract int getMessageCount();

   public abstract void onMessageReaded(PhotonIMMessage message);

   public abstract void handleLongClickDeleteItemMessage(PhotonIMMessage message);

   public abstract void onReceiveNewMsg(PhotonIMMessage photonIMMessage);

   public abstract void updateRemoteProfileCache();

   public abstract void onSystemMessage(CustomMsgEvent eventMsg);

   public abstract void sendGifMessage(String giftJson);

   public abstract List<CampaignRecommendLocationEntity> getAdbanners();
}
