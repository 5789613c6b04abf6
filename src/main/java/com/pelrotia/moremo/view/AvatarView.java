package com.pelrotia.moremo.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.entity.UserEntity;

import image.glide.ImageLoader2;

/**
 * Round user avatar: fillUser loads the user's avatar, or shows the default avatar when there is
 * no user.
 */
public class AvatarView extends AppCompatImageView {

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void fillUser(UserEntity user) {
        if (user == null) {
            setImageResource(R.mipmap.ic_user_avatar_default_gray_small);
            return;
        }
        ImageLoader2.loadCircle(this, user.getAvatarUrl());
    }
}
