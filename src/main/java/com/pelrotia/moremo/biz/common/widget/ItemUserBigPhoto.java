/*
 * Renders one user card: name, gender and age, a real-person badge, online status, paged photos, a
 * voice clip or recording prompt, and a guard avatar. The attribute constructor inflates the
 * binding once. rebuildUI is then called for each user the card shows and rewrites text, colours
 * and visibility. The card is reused, so each branch has to undo what other users left behind. The
 * photo adapter is created on the first bind that has photos, and later binds only swap its list.
 * The page-change callback, the recording listener and the auto-play runnable all receive this
 * card itself.
 */
package com.pelrotia.moremo.biz.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.mine.me.bean.UserBigPhotoBean;
import com.pelrotia.moremo.biz.user.entity.AvatarEntity;
import com.pelrotia.moremo.biz.user.entity.UserVoiceEntity;
import com.pelrotia.moremo.biz.user.profile.bean.ProfileBean;
import com.pelrotia.moremo.databinding.ItemUserBigPhotoBinding;
import com.pelrotia.moremo.utils.ImageLoaderHelper;

import app.util3.StringUtils;
import shared.kit.util.thread.MainThreadHelper;
import shared.app.main.StyleableAttrs;
import shared.app.main.biz.common.widget.AutoPlayAudioRunnable;
import shared.app.main.biz.common.widget.PhotoPageChangeCallback;
import shared.app.main.biz.common.widget.ToRecordingClickListener;
import shared.app.main.biz.setting.voice.VoiceSettingManager;
import shared.app.main.biz.user.UserTypeHelper;
import shared.app.main.util.ResUtils;
import shared.app.main.util.image.GlideHelper;

import java.util.Collections;
import java.util.List;

public class ItemUserBigPhoto extends ConstraintLayout {

    /**
     * Set only by the attribute constructor, which also sets context; every later method reads its
     * child views.
     */
    public ItemUserBigPhotoBinding binding;
    public Context context;
    public PhotoPagerAdapter photoAdapter;
    public List<AvatarEntity> avatarList;
    /**
     * Position of the shown photo, used for the "n/total" counter and the audit label; rebuildUI
     * falls back to 0 when it is past the end of a new list.
     */
    public int photoIndex;

    public ItemUserBigPhoto(Context context) {
        super(context);
    }

    public ItemUserBigPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        binding = ItemUserBigPhotoBinding.inflate(LayoutInflater.from(context), this);

        // Index 0 of the styleable array is read as the background colour, with C02 as the default
        // when the layout sets none.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.itemUserBigPhoto);
        int defBgColor = typedArray.getColor(0, getResources().getColor(R.color.C02));
        binding.getRoot().setBackgroundColor(defBgColor);
        ((ViewGroup)binding.getRoot()).setClipChildren(false);
        typedArray.recycle();

        // The recording prompt gets its click listener only when the context is an Activity;
        // otherwise taps on it do nothing here.
        if (this.context instanceof Activity) {
            binding.tvToRecording.setOnClickListener(new ToRecordingClickListener(this));
        }

    }

    /**
     * Expects a bean whose user entity is non-null, since every branch dereferences it without a
     * check.
     */
    public void rebuildUI(UserBigPhotoBean userBigPhotoBean) {
        if (userBigPhotoBean.getUserEntity().getNickName() != null) {
            binding.tvUserName.setText(userBigPhotoBean.getUserEntity().getNickName());
        }
        // Only the exact string "M" picks the first label; any other value, null included, picks
        // the second.
        String gender =  "M".equals(userBigPhotoBean.getUserEntity().getGender()) ? "男" : "女";
        // 真人认证
        binding.ivRealMan.setImageResource(userBigPhotoBean.isRealMan()?R.mipmap.ic_real_man:R.mipmap.ic_not_real_man);
        // Icon, text colour and box colour all switch on the same isRealMan flag, so a new state
        // must be added to all three.
        binding.tvRealMan.setTextColor(ResUtils.getColor(userBigPhotoBean.isRealMan()?R.color.common_text_green:R.color.common_text_A6));
        binding.boxRealMan.setBackgroundColor(ResUtils.getColor(userBigPhotoBean.isRealMan()?R.color.common_text_green_A2:R.color.color_f5f5f5));
        // 在线状态
        int statusVisibility = (userBigPhotoBean.isActive()) ? VISIBLE : GONE;
        binding.tvUserStatus.setVisibility(statusVisibility);
        // Each visibility change is reported to VdsAgent with the same value right after it is
        // set, so the two calls must change together.
        VdsAgent.onSetViewVisibility(binding.tvUserStatus, statusVisibility);

        // Runs before the system-user check, which may hide nameAndLabel again a few lines later.
        binding.nameAndLabel.setUserData(userBigPhotoBean.getUserEntity());
        if (userBigPhotoBean.isActive()) {
            String status = "在线";
            // The distance is appended only when non-empty, so an active user with no distance
            // shows just the online word.
            if (!StringUtils.isEmpty(userBigPhotoBean.getUserEntity().getDistance())) {
                status += " · "+userBigPhotoBean.getUserEntity().getDistance();
            }
            binding.tvUserStatus.setText(status);
        }

        // For example, gender "M" and age 25 produce "男 25岁".
        binding.tvAge.setText(String.format("%s %d岁", gender, userBigPhotoBean.getUserEntity().getAge()));
        avatarList = userBigPhotoBean.getUserEntity().getAvatarList();
        if (avatarList != null && avatarList.size() > 0) {
            // Example: photoIndex 3 with a new list of 2 photos becomes 0, and the counter reads
            // "1/2".
            photoIndex = photoIndex < avatarList.size() ? photoIndex : 0;
            binding.tvSeq.setText(String.format("%d/%d", photoIndex+1, avatarList.size()));
            // The adapter and page callback are set up once, so later binds never register a
            // second callback.
            if (photoAdapter == null) {
                photoAdapter = new PhotoPagerAdapter(avatarList);
                binding.vpUserBigPhoto.setAdapter(photoAdapter);

                binding.vpUserBigPhoto.registerOnPageChangeCallback(new PhotoPageChangeCallback(this));
            } else {
                photoAdapter.setPhotos(avatarList);
                photoAdapter.notifyDataSetChanged();
                // Audit status 1 hides the audit label; every other status shows it.
                int auditVisibility = avatarList.get(photoIndex).getAuditStatus()==1?GONE:VISIBLE;
                binding.tvAudit.setVisibility(auditVisibility);
                VdsAgent.onSetViewVisibility(binding.tvAudit, auditVisibility);
            }

        } else if (photoAdapter != null) {
            // A reused card bound to a user without photos drops the previous user's photos.
            photoAdapter.setPhotos(Collections.<AvatarEntity>emptyList());
            photoAdapter.notifyDataSetChanged();
            // Clears the counter so it does not keep the previous user's "n/total".
            binding.tvSeq.setText("");
            binding.tvAudit.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(binding.tvAudit, GONE);
        }

        // System users hide every personal element. Each branch undoes the visibility the other set
        // on an earlier bind, because views are reused; setUserData above shows nameAndLabel again.
        if (UserTypeHelper.isSystemUser(userBigPhotoBean.getUserEntity().getUserType())) {
            // 系统用户
            binding.tvUserStatus.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(binding.tvUserStatus, GONE);
            binding.tvToRecording.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(binding.tvToRecording, GONE);
            binding.itemAudioPlay.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(binding.itemAudioPlay, GONE);
            binding.boxRealMan.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(binding.boxRealMan, GONE);
            binding.tvAge.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(binding.tvAge, GONE);
            binding.boxGuardAngel.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(binding.boxGuardAngel, GONE);
            binding.nameAndLabel.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(binding.nameAndLabel, GONE);
        } else {
            binding.boxRealMan.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(binding.boxRealMan, VISIBLE);
            binding.tvAge.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(binding.tvAge, VISIBLE);
            binding.boxGuardAngel.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(binding.boxGuardAngel, VISIBLE);
            UserVoiceEntity voiceInfo = userBigPhotoBean.getUserEntity().getVoiceInfo();
            // The player is shown only when a voice URL exists with audit status 2; otherwise only
            // the card's own user sees the recording prompt.
            if (voiceInfo != null && voiceInfo.getVoiceUrl() != null && voiceInfo.getAuditStatus() == 2) {
                // 音频
                binding.itemAudioPlay.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(binding.itemAudioPlay, VISIBLE);
                binding.tvToRecording.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(binding.tvToRecording, GONE);
                binding.itemAudioPlay.initAudioPlayer(voiceInfo.getVoiceDuration(), voiceInfo.getVoiceUrl());
                // Auto-play is posted 500 ms later on the main thread under the key "audioPlay".
                // It happens only on page 1, only for another user's card, and only with the
                // auto-play setting on.
                if (userBigPhotoBean.getPage() == 1 && !userBigPhotoBean.isSelf() && VoiceSettingManager.getInstance().isAutoVoicePlay()) {
                    // 需要自动播放音频
                    MainThreadHelper.postDelayed("audioPlay", new AutoPlayAudioRunnable(this), 500L);
                }
            } else {
                binding.itemAudioPlay.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(binding.itemAudioPlay, GONE);
                int recordingVisibility = userBigPhotoBean.isSelf()?VISIBLE:GONE;
                binding.tvToRecording.setVisibility(recordingVisibility);
                VdsAgent.onSetViewVisibility(binding.tvToRecording, recordingVisibility);
            }
            // The guard area is refreshed only for regular users; system users keep it hidden.
            setGuardAngelView(userBigPhotoBean.getUserEntity());
        }
    }
    /**
     * Releases the embedded audio player; rebuildUI never calls this, so the owner of the card
     * must.
     */
    public void release(){
        binding.itemAudioPlay.release();
    }

    /**
     * With a top spot, loads its avatar and headwear from their URLs; without one, the headwear
     * view shows the waiting image.
     */
    private void setGuardAngelView(ProfileBean userEntity) {

        if (userEntity.topSpot != null) {
            ImageLoaderHelper.loadAvatar(userEntity.topSpot.avatar, binding.ivGuardAvatar);
            ImageLoaderHelper.loadImage(userEntity.topSpot.headwear, binding.ivAngelWear);
        } else {
            binding.ivAngelWear.setImageResource(R.mipmap.ic_wait_angel);
        }
    }

    public void setOnGuardClickListener(OnClickListener onClickListener) {
        binding.boxGuardAngel.setOnClickListener(onClickListener);
    }

    /**
     * Supplies one ImageView page per avatar to the pager; its list is the same reference
     * rebuildUI stores in avatarList.
     */
    public class PhotoPagerAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

        public List<AvatarEntity> photos;

        public PhotoPagerAdapter(List<AvatarEntity> photos) {
            this.photos = photos;
        }

        @Override
        public int getItemCount() {
            // photos must be non-null; rebuildUI passes an empty list rather than null when a user
            // has no photos.
            return photos.size();
        }

        /**
         * Replaces the list reference only; the caller must call notifyDataSetChanged afterwards,
         * as rebuildUI does.
         */
        public void setPhotos(List<AvatarEntity> photos) {
            this.photos = photos;
        }

        @NonNull
        @Override
        public PhotoViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_photo, parent, false);
            return new PhotoViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {

            try {
                // Builds the full URL at level L from the photo path and loads it with Glide
                // without the memory cache. Any exception is printed and leaves the page with the
                // image it already held.
                String pic = ImageLoaderHelper.generateRealUrlByString(true, photos.get(position).getPath(), ImageLoaderHelper.LEVEL.L);
                RequestOptions options = GlideHelper.configureLoadImage(3)
                        .skipMemoryCache(true);
                GlideHelper.load(holder.photoView, pic, options, null);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            // The root of item_user_photo must itself be an ImageView, or this cast throws.
            photoView = (ImageView) itemView;
        }
    }
}
