package com.pelrotia.moremo.biz.chat.itemmodel.session;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.galravan.photon.im.PhotonIMSession;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.entity.GroupEntity;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.databinding.ItemChatSessionViewBinding;

import app.chat.online.BaseSessionItem;
import app.recycler.adapter.BaseViewHolder;
import app.recycler.adapter.ItemAdapter;
import app.user.profile.ProfileManager;
import image.glide.ImageLoader2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One row of the chat session list: the other user's (or the group's) avatar and name, the last
 * message or the draft, an @-me mark and the time of the last message. The profile comes from
 * ProfileManager's cache, or from the server on first sight.
 */
public class ChatSessionItemModel extends BaseSessionItem<ChatSessionItemModel.ViewHolder> {

    /** PhotonIMSession.chatType of a group chat; 1 is a single chat. */
    public static final int CHAT_TYPE_GROUP = 2;
    /** PhotonIMSession.atType when someone @-ed the current user. */
    public static final int AT_TYPE_ME = 1;

    public ChatSessionItemModel(PhotonIMSession session) {
        super(session);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_chat_session_view;
    }

    @NonNull
    @Override
    public ItemAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        ItemChatSessionViewBinding binding = holder.binding;
        PhotonIMSession session = itemSession;
        holder.chatWith = session.chatWith;
        boolean hasDraft = !TextUtils.isEmpty(session.draft);
        binding.textLastMsgDraft.setVisibility(hasDraft ? View.VISIBLE : View.GONE);
        binding.textLastMsgContent.setText(hasDraft ? session.draft : session.lastMsgContent);
        binding.textLastAt.setVisibility(session.atType == AT_TYPE_ME ? View.VISIBLE : View.GONE);
        binding.textTimestamp.setText(session.lastMsgTime > 0 ? formatTime(session.lastMsgTime) : "");
        binding.ivSessionType.setVisibility(session.chatType == CHAT_TYPE_GROUP ? View.VISIBLE : View.GONE);
        binding.tvIntimacy.setVisibility(View.GONE);
        if (session.chatType == CHAT_TYPE_GROUP) {
            ProfileManager.of().getGroupWithCallback(session.chatWith, group -> bindGroup(holder, session.chatWith, group));
        } else {
            ProfileManager.of().getUserWithCallback(session.chatWith, user -> bindUser(holder, session.chatWith, user));
        }
    }

    /** Callbacks can come after the holder was rebound to another session: those are dropped. */
    private static void bindUser(ViewHolder holder, String chatWith, UserEntity user) {
        if (!chatWith.equals(holder.chatWith)) {
            return;
        }
        holder.binding.imageUserAvatar.fillUser(user);
        holder.binding.userNameLabels.setUserData(user, true);
    }

    private static void bindGroup(ViewHolder holder, String chatWith, GroupEntity group) {
        if (!chatWith.equals(holder.chatWith)) {
            return;
        }
        if (group == null) {
            holder.binding.imageUserAvatar.fillUser(null);
        } else {
            ImageLoader2.loadCircle(holder.binding.imageUserAvatar, group.getAvatarUrl());
        }
        holder.binding.userNameLabels.setGroupData(group);
    }

    /** Today as 14:05, earlier this year as 03-12, before that as 2025-03-12. */
    static String formatTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static class ViewHolder extends BaseViewHolder {
        public final ItemChatSessionViewBinding binding;
        String chatWith;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemChatSessionViewBinding.bind(itemView);
        }
    }
}
