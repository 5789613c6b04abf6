/*
 * Shows one audio chat message and keeps its downloaded file in step with the message record. Each
 * `setMessage` runs `syncAudioDownloadStatus`. That method either records an already downloaded
 * file on the message or starts or restarts its download. `bindData` sizes the bubble padding by
 * duration, shows the unread dot and stores the play layout in `playLayout`. `attachedToWindow`,
 * `startPlaying` and `stopPlaying` then use that stored layout. `attachedToWindow` reads
 * `playLayout` without a null check, so it relies on `bindData` having run first for this model.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.message;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMAudioBody;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.audio.AudioPlayLayout;
import com.pelrotia.moremo.biz.chat.presenter.BaseChatPresenter;
import com.pelrotia.moremo.biz.user.entity.UserEntity;

import app.session.DownloadFileLocator;
import app.codec3.AppUtils;
import app.session.util.ScreenUtils;
import app.recycler.adapter.ItemAdapter.ViewHolderCreator;
import app.util3.StringUtils;
import app.gift.player.MessageUtils;
import app.chat.message.BaseMessageItem;

import java.io.File;

public class ItemAudioMessageModel extends BaseMessageItem<ItemAudioMessageModel.ViewHolder, PhotonIMAudioBody> {
    public BaseChatPresenter presenter;
    /**
     * Pixel cap, from `ScreenUtils.getPixels`, on the extra padding added for audio length.
     */
    public final int maxBubbleWidth = ScreenUtils.getPixels(110f);
    public final int basePadding = ScreenUtils.getPixels(12.5f);
    public AudioPlayLayout playLayout;
    public ItemAudioMessageModel(PhotonIMMessage photonIMMessage, UserEntity sender,BaseChatPresenter presenter) {
        super(photonIMMessage, PhotonIMAudioBody.class, sender);
        this.presenter = presenter;
    }

    @Override
    public int getLayoutRes() {
        // The `receive` flag picks the receiver or sender layout.
        return receive ? R.layout.item_chat_message_receiver_audio : R.layout.item_chat_message_send_audio;
    }

    @NonNull
    @Override
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    /**
     * 同步音频的下载状态，防止出现消息没有下载到音频文件的情况
     */
    public final void syncAudioDownloadStatus() {
        String url = getBody().url;
        String downloadFilePath = DownloadFileLocator.locate(url).getAbsolutePath();
        String audioFilePath = getBody().localFile;
        // Checks existence on disk, not just that a path string is set.
        boolean isFileDownloaded = !StringUtils.isEmpty(downloadFilePath) && new File(downloadFilePath).exists();
        boolean isAudioFileRelated = !StringUtils.isEmpty(audioFilePath) && new File(audioFilePath).exists();

        MDLog.d("AudioDownload", "syncAudioDownloadStatus:%s    isFileDownloaded:%b    isAudioFileRelated:%b", message.id, isFileDownloaded, isAudioFileRelated);
        if (isFileDownloaded && !isAudioFileRelated) {
            getBody().localFile = downloadFilePath;
            // Persists the new `localFile` so the relation survives a reload of the message.
            PhotonIMDatabase.getInstance().updateMessage(message);
        } else if (!isFileDownloaded) {
            // The task id comes from a message extra stored under
            // `AUDIO_MESSAGE_FILE_DOWNLOAD_TASK_ID`, and `getSafeNum` turns it into an int.
            int taskId = AppUtils.getSafeNum(
                    PhotonIMDatabase.getInstance().getMessageExtraValue(
                            this.message.chatType,
                            this.message.chatWith,
                            this.message.id,
                            "AUDIO_MESSAGE_FILE_DOWNLOAD_TASK_ID"));
            // A task id of 0 is treated as no recorded task, so a fresh download begins.
            if (taskId == 0) {
                MessageUtils.downLoadAudioFile(this.message);
            } else {
                byte taskStatus = FileDownloader.getImpl().getStatus(taskId, downloadFilePath);
                MDLog.d("AudioDownload", "syncAudioDownloadStatus:%s    taskId:%d    taskStatus:%d", message.id, taskId, taskStatus);
                // A status of 0 is handled like a missing task and starts a new download.
                if (taskStatus == 0) {
                    MessageUtils.downLoadAudioFile(this.message);
                } else if (FileDownloadStatus.isOver(taskStatus)) {
                    FileDownloader.getImpl().clear(taskId, downloadFilePath);
                    MessageUtils.downLoadAudioFile(this.message);
                }
            }
        }
    }

    @Override
    public void setMessage(PhotonIMMessage photonIMMessage) {
        super.setMessage(photonIMMessage);
        // The sync runs every time the message is replaced, not only at construction.
        syncAudioDownloadStatus();
    }

    public void startPlaying() {
        // Plays from position 0, and only when `bindData` has stored a layout.
        if (playLayout != null)
            playLayout.startPlaying(0);
    }

    public void stopPlaying() {
        if (playLayout != null)
            playLayout.stop();
    }

    @Override
    public void attachedToWindow(@NonNull ViewHolder holder) {
        super.attachedToWindow(holder);
        // Only the row whose message id matches the presenter's current playing model resumes
        // playback, and only if the presenter has a player.
        if (presenter != null && presenter.currPlayingModel != null &&
                TextUtils.equals(presenter.currPlayingModel.message.id, message.id) && presenter.getAudioPlayer() != null) {
            // Resumes at the player's current position, so a row scrolled back into view shows the
            // ongoing playback.
            playLayout.startPlaying(presenter.getAudioPlayer().getCurrentPosition());
            MDLog.d("AudioDownload", "attachedToWindow:%s    play", message.id);
        } else if (MessageUtils.isAudioMessageDownloading(message)) {
            playLayout.startDownloading();
            MDLog.d("AudioDownload", "attachedToWindow:%s    downloading", message.id);
        } else {
            MDLog.d("AudioDownload", "attachedToWindow:%s    downloaded", message.id);
        }

    }


    @Override
    public void bindData(@NonNull ViewHolder holder) {
        super.bindData(holder);
        if (this.body == null) {
            return;
        }
        holder.audioPlayView.setAudioTime(body.audioTime);
        // `audioTime` divided by 60000 scales the padding linearly up to `maxBubbleWidth`. With a
        // cap of 300 px and `basePadding` of 35, `audioTime` 30000 gives 150 and a padding of 185.
        // `audioTime` 120000 gives 600, which is clamped to 300 for a padding of 335.
        float audioTimePx = body.audioTime / 60000.0f * maxBubbleWidth;
        int rightPadding = basePadding + Math.min(maxBubbleWidth, (int) audioTimePx);
        // The duration padding goes on the far side: right for received bubbles and left for sent
        // ones.
        if (receive) {
            holder.audioPlayView.setPadding(basePadding, basePadding, rightPadding, basePadding);
        } else {
            holder.audioPlayView.setPadding(rightPadding, basePadding, basePadding, basePadding);
        }
        // Kept for `startPlaying`, `stopPlaying` and `attachedToWindow`, which have no holder at
        // hand.
        playLayout = holder.audioPlayView;
        //设置红点
        if (holder.unreadView != null) {
            //是否已消费
            if (receive && !MessageUtils.isAudioMessageDownloading(message) && !body.localMediaPlayed) {
                holder.unreadView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.unreadView, View.VISIBLE);
            } else {
                holder.unreadView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.unreadView, View.GONE);
            }
        }
    }

    public static class ViewHolder extends BaseMessageViewHolder {
        @BindView(R.id.message_audio_play_layout)
        public AudioPlayLayout audioPlayView;
        @BindView(R.id.message_layout_messagecontainer)
        public View layoutItemView;
        /**
         * Looked up with `findViewById` and not required, so it is null when the inflated layout
         * lacks `v_audio_unread`. `bindData` checks for that.
         */
        public View unreadView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            unreadView = itemView.findViewById(R.id.v_audio_unread);
        }
    }
}
