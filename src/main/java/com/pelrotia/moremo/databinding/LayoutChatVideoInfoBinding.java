/*
 * Holds typed references to the views of the video-chat info layout so callers reach each one
 * without their own lookups. A binding comes from inflate, which builds the layout detached,
 * optionally adds it to a parent, and then hands its root to bind. bind can also be called
 * directly on an already inflated view. It resolves the twenty children by id in a fixed order and
 * constructs the binding only when every one is found; otherwise it throws, naming the first
 * absent id. Every field is final and set once in the private constructor, so a binding's
 * references never change after creation.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.widget.ImageTextButton;
import com.pelrotia.moremo.biz.common.widget.ToggleImageButton;
import com.pelrotia.moremo.biz.media.widget.MediaChatAnimAvatar;
import com.pelrotia.moremo.biz.media.widget.MediaChatGiftPanel;
import com.pelrotia.moremo.biz.media.widget.MediaChatHeart;
import com.pelrotia.moremo.biz.user.profile.widget.VideoAvatarBanner;

@SuppressWarnings("Since15") public final class LayoutChatVideoInfoBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind passes the same object for actionsContainer.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not looked up by id: bind casts the root itself and stores it here, so this field and
     * getRoot() refer to one view.
     */
    @NonNull
    public final RelativeLayout actionsContainer;

    @NonNull
    public final VideoAvatarBanner avatarBanner;

    @NonNull
    public final LinearLayout boxInChat;

    @NonNull
    public final FrameLayout boxOperate;

    @NonNull
    public final LinearLayout boxWaitingChat;

    @NonNull
    public final ImageTextButton btnAccept;

    @NonNull
    public final ToggleImageButton btnActionSwitch;

    @NonNull
    public final ToggleImageButton btnAudioMute;

    @NonNull
    public final ImageTextButton btnDecline;

    @NonNull
    public final ImageTextButton btnOffline;

    @NonNull
    public final ImageView ivBeautyPanel;

    @NonNull
    public final ImageView ivMinimize;

    @NonNull
    public final ImageView ivReport;

    @NonNull
    public final MediaChatGiftPanel mediaChatGiftPanel;

    @NonNull
    public final MediaChatAnimAvatar remoteUserAvatar;

    @NonNull
    public final TextView remoteUserDesc;

    @NonNull
    public final RelativeLayout remoteUserLayout;

    @NonNull
    public final TextView remoteUserName;

    @NonNull
    public final TextView tvBannerDesc;

    @NonNull
    public final TextView tvChatTime;

    @NonNull
    public final MediaChatHeart videoHeartIntimacy;

    /**
     * Private so instances come only from bind, which has already checked every argument; the
     * constructor only stores references.
     */
    private LayoutChatVideoInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout actionsContainer, @NonNull VideoAvatarBanner avatarBanner,
            @NonNull LinearLayout boxInChat, @NonNull FrameLayout boxOperate,
            @NonNull LinearLayout boxWaitingChat, @NonNull ImageTextButton btnAccept,
            @NonNull ToggleImageButton btnActionSwitch, @NonNull ToggleImageButton btnAudioMute,
            @NonNull ImageTextButton btnDecline, @NonNull ImageTextButton btnOffline,
            @NonNull ImageView ivBeautyPanel, @NonNull ImageView ivMinimize,
            @NonNull ImageView ivReport, @NonNull MediaChatGiftPanel mediaChatGiftPanel,
            @NonNull MediaChatAnimAvatar remoteUserAvatar, @NonNull TextView remoteUserDesc,
            @NonNull RelativeLayout remoteUserLayout, @NonNull TextView remoteUserName,
            @NonNull TextView tvBannerDesc, @NonNull TextView tvChatTime,
            @NonNull MediaChatHeart videoHeartIntimacy) {
        this.rootView = rootView;
        this.actionsContainer = actionsContainer;
        this.avatarBanner = avatarBanner;
        this.boxInChat = boxInChat;
        this.boxOperate = boxOperate;
        this.boxWaitingChat = boxWaitingChat;
        this.btnAccept = btnAccept;
        this.btnActionSwitch = btnActionSwitch;
        this.btnAudioMute = btnAudioMute;
        this.btnDecline = btnDecline;
        this.btnOffline = btnOffline;
        this.ivBeautyPanel = ivBeautyPanel;
        this.ivMinimize = ivMinimize;
        this.ivReport = ivReport;
        this.mediaChatGiftPanel = mediaChatGiftPanel;
        this.remoteUserAvatar = remoteUserAvatar;
        this.remoteUserDesc = remoteUserDesc;
        this.remoteUserLayout = remoteUserLayout;
        this.remoteUserName = remoteUserName;
        this.tvBannerDesc = tvBannerDesc;
        this.tvChatTime = tvChatTime;
        this.videoHeartIntimacy = videoHeartIntimacy;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChatVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with no parent, so no container layout params are applied and the
        // caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChatVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params can be generated from it, but attaching
        // is always false here. That way the inflated root, not the parent, is returned, and
        // attaching happens explicitly below.
        View root = inflater.inflate(R.layout.layout_chat_video_info, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent then throws
            // NullPointerException, so callers asking to attach must supply one.
            parent.addView(root);
        }
        // bind runs after the attach, so a missing child still throws even though the root has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static LayoutChatVideoInfoBinding bind(@NonNull View rootView) {
        // Looks up every required child; on the first missing one, leaves the block with its id.
        int id;
        missingId: {
            // Used as actionsContainer without a lookup; a root that is not a RelativeLayout fails
            // here with ClassCastException before any id is checked.
            RelativeLayout actionsContainer = (RelativeLayout) rootView;

            // id is reassigned before each lookup so that after a break it still holds the id that
            // was not found. findViewById searches the root and all its descendants.
            id = R.id.avatar_banner;
            VideoAvatarBanner avatarBanner = rootView.findViewById(id);
            if (avatarBanner == null) {
                break missingId;
            }

            id = R.id.box_in_chat;
            LinearLayout boxInChat = rootView.findViewById(id);
            if (boxInChat == null) {
                break missingId;
            }

            id = R.id.box_operate;
            FrameLayout boxOperate = rootView.findViewById(id);
            // Example: if box_operate is absent, the break skips every later lookup and the
            // exception names box_operate, even if later ids are missing too.
            if (boxOperate == null) {
                break missingId;
            }

            id = R.id.box_waiting_chat;
            LinearLayout boxWaitingChat = rootView.findViewById(id);
            if (boxWaitingChat == null) {
                break missingId;
            }

            id = R.id.btn_accept;
            ImageTextButton btnAccept = rootView.findViewById(id);
            if (btnAccept == null) {
                break missingId;
            }

            id = R.id.btn_action_switch;
            ToggleImageButton btnActionSwitch = rootView.findViewById(id);
            if (btnActionSwitch == null) {
                break missingId;
            }

            id = R.id.btn_audio_mute;
            ToggleImageButton btnAudioMute = rootView.findViewById(id);
            if (btnAudioMute == null) {
                break missingId;
            }

            id = R.id.btn_decline;
            ImageTextButton btnDecline = rootView.findViewById(id);
            if (btnDecline == null) {
                break missingId;
            }

            id = R.id.btn_offline;
            ImageTextButton btnOffline = rootView.findViewById(id);
            if (btnOffline == null) {
                break missingId;
            }

            id = R.id.iv_beauty_panel;
            ImageView ivBeautyPanel = rootView.findViewById(id);
            if (ivBeautyPanel == null) {
                break missingId;
            }

            id = R.id.iv_minimize;
            ImageView ivMinimize = rootView.findViewById(id);
            if (ivMinimize == null) {
                break missingId;
            }

            id = R.id.iv_report;
            ImageView ivReport = rootView.findViewById(id);
            if (ivReport == null) {
                break missingId;
            }

            id = R.id.media_chat_gift_panel;
            MediaChatGiftPanel mediaChatGiftPanel = rootView.findViewById(id);
            if (mediaChatGiftPanel == null) {
                break missingId;
            }

            id = R.id.remote_user_avatar;
            MediaChatAnimAvatar remoteUserAvatar = rootView.findViewById(id);
            if (remoteUserAvatar == null) {
                break missingId;
            }

            id = R.id.remote_user_desc;
            TextView remoteUserDesc = rootView.findViewById(id);
            if (remoteUserDesc == null) {
                break missingId;
            }

            id = R.id.remote_user_layout;
            RelativeLayout remoteUserLayout = rootView.findViewById(id);
            if (remoteUserLayout == null) {
                break missingId;
            }

            id = R.id.remote_user_name;
            TextView remoteUserName = rootView.findViewById(id);
            if (remoteUserName == null) {
                break missingId;
            }

            id = R.id.tv_banner_desc;
            TextView tvBannerDesc = rootView.findViewById(id);
            if (tvBannerDesc == null) {
                break missingId;
            }

            id = R.id.tv_chat_time;
            TextView tvChatTime = rootView.findViewById(id);
            if (tvChatTime == null) {
                break missingId;
            }

            id = R.id.video_heart_intimacy;
            MediaChatHeart videoHeartIntimacy = rootView.findViewById(id);
            if (videoHeartIntimacy == null) {
                break missingId;
            }

            // Reached only after all lookups succeed; the root is cast again for the rootView
            // argument, which is safe because the earlier cast already passed.
            return new LayoutChatVideoInfoBinding((RelativeLayout) rootView, actionsContainer,
                    avatarBanner, boxInChat, boxOperate, boxWaitingChat, btnAccept, btnActionSwitch,
                    btnAudioMute, btnDecline, btnOffline, ivBeautyPanel, ivMinimize, ivReport,
                    mediaChatGiftPanel, remoteUserAvatar, remoteUserDesc, remoteUserLayout,
                    remoteUserName, tvBannerDesc, tvChatTime, videoHeartIntimacy);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // reads like com.pelrotia.moremo:id/tv_chat_time rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means no caller ever receives a binding with an unset
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
