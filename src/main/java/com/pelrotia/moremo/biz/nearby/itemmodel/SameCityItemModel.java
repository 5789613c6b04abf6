/*
 * A recycler list item that renders one nearby user from SameCityData: avatar, online mark, name
 * cut to fit, distance, status, manifesto or voice clip, and a strike-up button. bindData fills a
 * recycled ViewHolder and keeps a reference to its audio view, tagged with this item. The
 * presenter then calls the start/stop methods, which only act while the tag still points to this
 * item, so a view rebound to another user is left alone.
 */
package com.pelrotia.moremo.biz.nearby.itemmodel;

import android.app.Activity;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetra.mmstatistics.event.ExposureEvent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.audio.SameCityAudioPlayLayout;
import com.pelrotia.moremo.biz.common.widget.StrikeUpView;
import com.pelrotia.moremo.biz.nearby.bean.SameCityData;
import com.pelrotia.moremo.biz.nearby.presenter.SameCityPresenter;

import lib.app.core.biz.nearby.itemmodel.StrikeUpStatusListener;
import lib.app.core.utils.image.ImageLoader;
import lib.kit.stats.constants.StatAction;
import lib.kit.stats.constants.StatPage;
import app.recycler.adapter.ItemAdapter;
import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;
import f.k.s.f.UIUtils;
import lib.kit.util.TextUtils2;

import java.lang.ref.WeakReference;

public class SameCityItemModel extends BaseItem<SameCityItemModel.ViewHolder> {
    public final SameCityData data;
    /**
     * Held weakly, so get() can return null once the presenter is collected; bindData checks for
     * that.
     */
    public WeakReference<SameCityPresenter> presenterRef;
    /**
     * Copied once from the first bound name view's paint and reused to measure names for
     * ellipsizing.
     */
    public TextPaint textPaint;
    /**
     * Audio view of the holder last bound to this item; a recycled holder may later belong to
     * another item, hence the tag checks.
     */
    public SameCityAudioPlayLayout audioPlayView;

    public SameCityItemModel(SameCityData data, SameCityPresenter presenter) {
        this.data = data;
        this.presenterRef = new WeakReference<>(presenter);
    }

    public static final int avatarWidth = UIUtils.getPixels(70.0F);
    public static final int authIconWidth = UIUtils.getPixels(13.0F);

    /**
     * 昵称宽度：屏幕宽度 - padding * 2 - 头像 - 左右边距
     */
    public static final int contentWidth = UIUtils.getScreenWidth()
            - (UIUtils.getDimensionPixelSize(R.dimen.same_city_item_padding) << 1) - UIUtils.getDimensionPixelSize(R.dimen.same_city_item_avatar)
            - UIUtils.getDimensionPixelSize(R.dimen.same_city_item_avatar_margin_right) - avatarWidth;

    @Override
    public int getLayoutRes() {
        return R.layout.item_same_city_list;
    }

    @NonNull
    @Override
    public ItemAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return new ItemAdapter.ViewHolderCreator<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder create(@NonNull View view) {
                return new ViewHolder(view);
            }
        };
    }

    /**
     * Its fields are injected by ButterKnife.bind through the generated ViewHolder binding.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_same_city_item_avatar)
        public ImageView ivSameCityItemAvatar;
        @BindView(R.id.iv_same_city_item_is_online)
        public ImageView ivSameCityItemIsOnline;
        @BindView(R.id.tv_same_city_item_location)
        public TextView tvSameCityItemLocation;
        @BindView(R.id.strike_up)
        public StrikeUpView strikeUpView;
        @BindView(R.id.tv_same_city_item_name)
        public TextView tvSameCityItemName;
        @BindView(R.id.iv_same_city_item_authenticity)
        public ImageView ivSameCityItemAuthenticity;
        @BindView(R.id.tv_same_city_item_status)
        public TextView tvSameCityItemStatus;
        @BindView(R.id.tv_same_city_item_desc)
        public TextView tvSameCityItemDesc;


        @BindView(R.id.tv_same_city_item_audio_play)
        public SameCityAudioPlayLayout tvSameCityItemAudioPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        super.bindData(holder);

        // With no data the recycled views keep whatever they showed before, and audioPlayView is
        // not updated.
        if (data == null) {
            return;
        }

        ImageLoader.loadRadiusCenterCrop(9, holder.ivSameCityItemAvatar, data.avatar);

        holder.ivSameCityItemIsOnline.setVisibility(data.isOnline() ? View.VISIBLE : View.GONE);

        TextView tvName = holder.tvSameCityItemName;
        if (textPaint == null) {
            textPaint = new TextPaint(tvName.getPaint());
        }
        int nameAvailableWidth = contentWidth;

        boolean authenticity = data.isRealmanAuthed();
        holder.ivSameCityItemAuthenticity.setVisibility(authenticity ? View.VISIBLE : View.GONE);
        // The auth icon takes room from the name: 564px becomes 564 - 39 = 525px when
        // authIconWidth is 39px.
        if (authenticity) {
            nameAvailableWidth -= authIconWidth;
        }

        if (TextUtils2.isNotEmpty(data.name)) {
            // Cuts the name to the pixels left, ending it with an ellipsis when it would not fit.
            CharSequence name = TextUtils.ellipsize(data.name, textPaint, nameAvailableWidth, TextUtils.TruncateAt.END);
            holder.tvSameCityItemName.setText(name);
        }

        if (TextUtils2.isEmpty(data.distance)) {
            holder.tvSameCityItemLocation.setVisibility(View.GONE);
        } else {
            String distance = String.valueOf(data.distance);
            holder.tvSameCityItemLocation.setText(distance);
            holder.tvSameCityItemLocation.setVisibility(View.VISIBLE);
        }

        String statusStr = data.getDescInfo();
        if (TextUtils2.isEmpty(statusStr)) {
            holder.tvSameCityItemStatus.setVisibility(View.GONE);
        } else {
            holder.tvSameCityItemStatus.setText(statusStr);
            holder.tvSameCityItemStatus.setVisibility(View.VISIBLE);
        }

        // && binds tighter than ||, so the manifesto shows if it is non-empty and the user is "M",
        // or is "F" without audio; a female user with audio gets the audio view instead.
        boolean showManifesto = TextUtils2.isNotEmpty(data.manifesto)
                && ("M".equals(data.sex) || "F".equals(data.sex) && !data.isHaveAudio());
        holder.tvSameCityItemDesc.setVisibility(showManifesto ? View.VISIBLE : View.GONE);
        holder.tvSameCityItemDesc.setText(data.manifesto);

        holder.tvSameCityItemAudioPlay.setVisibility(data.isHaveAudio() && "F".equals(data.sex)
                ? View.VISIBLE : View.GONE);

        audioPlayView = holder.tvSameCityItemAudioPlay;
        // Tags the view with this item so later start/stop calls can tell whether the view still
        // belongs to it.
        audioPlayView.setTag(R.id.tv_same_city_item_audio_play, this);
        if (data.isHaveAudio() && "F".equals(data.sex)) {
            holder.tvSameCityItemAudioPlay.setAudioTime(data.voice.voiceDuration);

            // Brings back the playing look if the presenter is playing this user and has a player;
            // otherwise resets it, because a recycled view may still show another user's playback.
            if (presenterRef != null && presenterRef.get() != null
                    && TextUtils.equals(presenterRef.get().currPlayingUserId, data.userId)
                    && presenterRef.get().getAudioPlayer() != null) {
                audioPlayView.startPlaying();
            } else {
                audioPlayView.stop();
            }
        }

        holder.strikeUpView.setDefaultStatus(data.isStriked ? StrikeUpView.StrikeUpStatus.toChat
                : StrikeUpView.StrikeUpStatus.canStrikeUp);
        // Assumes the view's context is an Activity; the cast throws otherwise.
        holder.strikeUpView.setStrikeUpParams((Activity) holder.strikeUpView.getContext(),
                2, data.userId);
        holder.strikeUpView.setStatusChangeListener(new StrikeUpStatusListener(this));

        // Submitted on every bind, so scrolling back to a row reports it again.
        ExposureEvent.create(ExposureEvent.Type.Normal)
                .page(StatPage.SAME_CITY)
                .action(StatAction.ITEM_SHOW)
                .putExtra("remote_id", data.userId)
                .submit();
    }

    public SameCityData getData() {
        return data;
    }

    /**
     * Forwards only while the bound view still carries this item's tag; this one and the two below
     * share the same check.
     */
    public void startLoadingPlayingView() {
        if (audioPlayView != null && audioPlayView.getTag(R.id.tv_same_city_item_audio_play) == this) {
            audioPlayView.startDownloading();
        }
    }

    public void startPlayingView() {
        if (audioPlayView != null && audioPlayView.getTag(R.id.tv_same_city_item_audio_play) == this) {
            audioPlayView.startPlaying();
        }
    }

    public void stopPlayingView() {
        if (audioPlayView != null && audioPlayView.getTag(R.id.tv_same_city_item_audio_play) == this) {
            audioPlayView.stop();
        }
    }
}
