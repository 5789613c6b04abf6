/*
 * Binds the user profile card layout under a ConstraintLayout root, exposing thirteen child views.
 * These are two containers, a nested ConstraintLayout group, three ImageViews, a name-and-label
 * widget, four TextViews and two views of custom classes. The inflate overloads build the tree and
 * pass its root to bind. bind resolves every child by id in a fixed order and throws, naming the
 * first missing id, if any lookup returns null. A successful bind fills final fields once through
 * the private constructor, so each binding maps exactly one view tree.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.widget.RoundTextView;
import com.pelrotia.moremo.biz.common.widget.StrikeUpView;
import com.pelrotia.moremo.biz.common.widget.UserNameAndLabel;

public final class FragmentChatroomUserProfileCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A RoundCornerLinearLayout looked up separately from ivRealMan and tvRealMan; all three must
     * be present.
     */
    @NonNull
    public final RoundCornerLinearLayout boxRealMan;

    @NonNull
    public final LinearLayout boxStrikeAndSendgift;

    /**
     * A nested ConstraintLayout, so it has the same type as the root but is a different view found
     * by its own id.
     */
    @NonNull
    public final ConstraintLayout groupUserInfo;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivRealMan;

    @NonNull
    public final UserNameAndLabel nameAndLabel;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvRealMan;

    /**
     * Declared as StrikeUpView, so bind casts the view at tv_sayhi to that class, and a view of
     * another class there throws ClassCastException.
     */
    @NonNull
    public final StrikeUpView tvSayhi;

    /**
     * Likewise typed RoundTextView, so the view at tv_send_gift must be of that class.
     */
    @NonNull
    public final RoundTextView tvSendGift;

    private FragmentChatroomUserProfileCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundCornerLinearLayout boxRealMan, @NonNull LinearLayout boxStrikeAndSendgift,
            @NonNull ConstraintLayout groupUserInfo, @NonNull ImageView ivAvatar, @NonNull ImageView ivClose,
            @NonNull ImageView ivRealMan, @NonNull UserNameAndLabel nameAndLabel, @NonNull TextView tvAge,
            @NonNull TextView tvDistance, @NonNull TextView tvNickName, @NonNull TextView tvRealMan,
            @NonNull StrikeUpView tvSayhi, @NonNull RoundTextView tvSendGift) {
        this.rootView = rootView;
        this.boxRealMan = boxRealMan;
        this.boxStrikeAndSendgift = boxStrikeAndSendgift;
        this.groupUserInfo = groupUserInfo;
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.ivRealMan = ivRealMan;
        this.nameAndLabel = nameAndLabel;
        this.tvAge = tvAge;
        this.tvDistance = tvDistance;
        this.tvNickName = tvNickName;
        this.tvRealMan = tvRealMan;
        this.tvSayhi = tvSayhi;
        this.tvSendGift = tvSendGift;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatroomUserProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a tree with no parent, leaving the caller to attach getRoot.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatroomUserProfileCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return this layout's root instead of parent. The addView below then
        // requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_chatroom_user_profile_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatroomUserProfileCardBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        // Lookups run from box_real_man to tv_send_gift in field order. For example, a layout
        // lacking both tv_age and tv_sayhi breaks at tv_age, so only tv_age is reported.
        missingId: {
            id = R.id.box_real_man;
            RoundCornerLinearLayout boxRealMan = (RoundCornerLinearLayout) rootView.findViewById(id);
            if (boxRealMan == null) {
                break missingId;
            }

            id = R.id.box_strike_and_sendgift;
            LinearLayout boxStrikeAndSendgift = (LinearLayout) rootView.findViewById(id);
            if (boxStrikeAndSendgift == null) {
                break missingId;
            }

            id = R.id.group_user_info;
            ConstraintLayout groupUserInfo = (ConstraintLayout) rootView.findViewById(id);
            if (groupUserInfo == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = (ImageView) rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            // R.id constants are shared app-wide, so this is the same iv_close constant the tricks
            // binding uses. findViewById still searches only this card's tree.
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_real_man;
            ImageView ivRealMan = (ImageView) rootView.findViewById(id);
            if (ivRealMan == null) {
                break missingId;
            }

            id = R.id.name_and_label;
            UserNameAndLabel nameAndLabel = (UserNameAndLabel) rootView.findViewById(id);
            if (nameAndLabel == null) {
                break missingId;
            }

            id = R.id.tv_age;
            TextView tvAge = (TextView) rootView.findViewById(id);
            if (tvAge == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            TextView tvDistance = (TextView) rootView.findViewById(id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv_nick_name;
            TextView tvNickName = (TextView) rootView.findViewById(id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tv_real_man;
            TextView tvRealMan = (TextView) rootView.findViewById(id);
            if (tvRealMan == null) {
                break missingId;
            }

            id = R.id.tv_sayhi;
            StrikeUpView tvSayhi = (StrikeUpView) rootView.findViewById(id);
            if (tvSayhi == null) {
                break missingId;
            }

            id = R.id.tv_send_gift;
            RoundTextView tvSendGift = (RoundTextView) rootView.findViewById(id);
            if (tvSendGift == null) {
                break missingId;
            }

            // Throws ClassCastException unless the layout's top element is a ConstraintLayout.
            return new FragmentChatroomUserProfileCardBinding((ConstraintLayout) rootView, boxRealMan,
                    boxStrikeAndSendgift, groupUserInfo, ivAvatar, ivClose, ivRealMan, nameAndLabel, tvAge,
                    tvDistance, tvNickName, tvRealMan, tvSayhi, tvSendGift);
        }
        // Builds a readable, package-qualified name from the int id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
