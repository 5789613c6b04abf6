/*
 * Gives typed access to the chatroom user-info views. Unlike the other bindings, inflate adds the
 * layout straight into a caller-supplied parent and then binds that parent, so getRoot returns the
 * parent. bind finds each child by id beneath whatever view it is given and throws on the first
 * absent one.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

@SuppressWarnings("Since15") public final class LayoutChatroomUserInfoBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whatever view bind received; after inflate this is the
     * caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivGender;

    @NonNull
    public final ImageView ivHint;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvTag;

    private LayoutChatroomUserInfoBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
            @NonNull ImageView ivGender, @NonNull ImageView ivHint, @NonNull TextView tvInfo,
            @NonNull TextView tvNickname, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivGender = ivGender;
        this.ivHint = ivHint;
        this.tvInfo = tvInfo;
        this.tvNickname = tvNickname;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChatroomUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked explicitly because @NonNull is not enforced at run time. With a null parent, the
        // two-argument inflate would attach nothing and bind(parent) could not work.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent, so its views become
        // parent's descendants and the return value is not needed.
        inflater.inflate(R.layout.layout_chatroom_user_info, parent);
        // Binding parent rather than the inflated view means lookups search all of parent's
        // descendants, including views it held before this call.
        return bind(parent);
    }

    @NonNull
    public static LayoutChatroomUserInfoBinding bind(@NonNull View rootView) {
        // Looks up every required child; on the first missing one, leaves the block with its id.
        int id;
        missingId: {
            // No root cast happens here, so any View type is accepted as the root.
            id = R.id.iv_avatar;
            ImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_gender;
            ImageView ivGender = rootView.findViewById(id);
            if (ivGender == null) {
                break missingId;
            }

            id = R.id.iv_hint;
            ImageView ivHint = rootView.findViewById(id);
            if (ivHint == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = rootView.findViewById(id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = rootView.findViewById(id);
            if (tvTag == null) {
                break missingId;
            }

            return new LayoutChatroomUserInfoBinding(rootView, ivAvatar, ivGender, ivHint, tvInfo,
                    tvNickname, tvTag);
        }
        // Only reached through a break, with id naming the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
