/*
 * Shows a chat message whose custom body is emote text, drawing it as a GIF with a looping loading
 * animation while it is fetched. The constructor keeps the text and builds a ChatEmoteSpan.
 * bindData hides the download layer, points the GIF view at the emote and starts a load whose
 * callback runs the loading animation or calls hideDownloadLayer. The holder is reached only
 * through a WeakReference and checked with isValid, while gifLoaded and frameAnimation live on the
 * model across binds. Load outcomes are posted to named LiveEventBus channels.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.message;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.emotion.MGifImageView;
import com.pelrotia.moremo.biz.chat.widget.emotion.entity.ChatEmoteSpan;
import com.pelrotia.moremo.biz.user.entity.UserEntity;

import app.gift.player.MessageUtils;
import app.chat.widget.emotion.EmojiGifLoader;
import app.user.profile.GifEmotionKt;
import app.chat.message.BaseMessageItem;
import app.recycler.adapter.ItemAdapter.ViewHolderCreator;
import app.ui.resource.DensityUtils;
import app.util3.StringUtils;

import java.lang.ref.WeakReference;

public class ItemEmoteMessageModel extends BaseMessageItem<ItemEmoteMessageModel.ViewHolder, PhotonIMCustomBody> {

    public String emoteText;
    public ChatEmoteSpan emoteSpan;


    /**
     * Set by both a cached load and a finished download and never reset here, so it stays true for
     * this model once any load succeeds.
     */
    public boolean gifLoaded;
    /**
     * The loading animation last started by onGifLoading, kept so hideDownloadLayer can stop it.
     */
    public AnimationDrawable frameAnimation;

    public ItemEmoteMessageModel(PhotonIMMessage message, UserEntity sender) {
        super(message, PhotonIMCustomBody.class, sender);
        emoteText = new String(this.body.data);
        emoteSpan = new ChatEmoteSpan(emoteText);
    }

    @NonNull
    @Override
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        // receive picks the receiver or sender layout; both must contain the four ids the holder
        // binds.
        return receive ? R.layout.item_chat_message_receiver_emote : R.layout.item_chat_message_send_emote;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        super.bindData(holder);
        if (StringUtils.isEmpty(emoteText)) {
            return;
        }

        // The layer starts hidden on every bind and becomes visible again only if the loader calls
        // onGifLoading.
        holder.downloadLayer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.downloadLayer, View.GONE);

        holder.gifImageView.setTag(this.message.id);
        GifEmotionKt.updateGifImage(emoteText, holder.gifImageView);

        // The weak reference lets the async callbacks below outlive the holder without keeping it
        // alive; each use checks for null.
        WeakReference<ViewHolder> holderRef = new WeakReference<>(holder);

        // Expanded emotes whose extended GIF has not been played yet are announced on
        // GIF_CACHE_LOADED before loading starts.
        if (emoteSpan.isExpand() && MessageUtils.isGIFExtendPlayed(this.message) == false) {
            LiveEventBus.get("GIF_CACHE_LOADED")
                    .post(getMessage());
        }

        GifEmotionKt.loadGifDrawable(this.message, holder.gifImageView, new EmojiGifLoader.GifLoadCallback(this.message) {
            @Override
            public void onGifCached(Object drawable) {
                hideDownloadLayer(holderRef.get(), drawable);
            }

            @Override
            public void onGifLoadCacheFailed() {

            }

            @Override
            public void onGifDownloaded() {
                gifLoaded = true;
                LiveEventBus.get("GIF_DOWNLOAD_SUCCESS")
                        .post(getMessage());
            }

            @Override
            public void onGifDownloadFailed() {
                LiveEventBus.get("GIF_DOWNLOAD_FAIL")
                        .post(getMessage());
            }

            @Override
            public void onGifLoading() {
                // Gives up if the holder was collected or its views were unbound.
                if (holderRef.get() == null || holderRef.get().isValid() == false) {
                    return;
                }

                ViewHolder viewHolder = holderRef.get();
                viewHolder.downloadAnimationView.clearAnimation();

                // Four frames of 300 ms each make a 1200 ms cycle, repeated until
                // hideDownloadLayer stops it.
                frameAnimation = new AnimationDrawable();
                frameAnimation.addFrame(DensityUtils.getDrawable(R.mipmap.ic_loading_msgplus_01), 300);
                frameAnimation.addFrame(DensityUtils.getDrawable(R.mipmap.ic_loading_msgplus_02), 300);
                frameAnimation.addFrame(DensityUtils.getDrawable(R.mipmap.ic_loading_msgplus_03), 300);
                frameAnimation.addFrame(DensityUtils.getDrawable(R.mipmap.ic_loading_msgplus_04), 300);
                frameAnimation.setOneShot(false); //设置是否只播放一次，false表示循环播放

                viewHolder.downloadLayer.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.downloadLayer, View.VISIBLE);
                viewHolder.downloadAnimationView.setImageDrawable(frameAnimation);
                frameAnimation.start();
            }
        });
    }

    public final void hideDownloadLayer(ViewHolder viewHolder, Object result) {
        gifLoaded = true;
        // The animation is stopped even when the holder is gone, so it does not keep running for a
        // discarded view.
        if (frameAnimation != null && frameAnimation.isRunning()) {
            frameAnimation.stop();
        }
        if (viewHolder != null && viewHolder.isValid()) {
            viewHolder.downloadLayer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.downloadLayer, View.GONE);
        }
    }

    public boolean isGifLoaded() {
        return gifLoaded;
    }


    public static class ViewHolder extends BaseMessageItem.BaseMessageViewHolder {

        @BindView(R.id.layer_download)
        public View downloadLayer;

        @BindView(R.id.download_view_image)
        public ImageView errorIv;

        @BindView(R.id.download_view)
        public ImageView downloadAnimationView;

        @BindView(R.id.message_gifview)
        public MGifImageView gifImageView;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Returns false once unbind has nulled the bound fields, so callbacks skip holders whose
         * views were released.
         */
        public boolean isValid() {
            return downloadLayer != null && errorIv != null
                    && downloadAnimationView != null
                    && gifImageView != null;
        }
    }

    public ChatEmoteSpan getEmoteSpan() {
        return emoteSpan;
    }
}
