/*
 * A FrameLayout that inflates a round avatar over an SVGA view and loops a calling animation
 * around it. setAvatar loads the image and starts the animation. startAnim and stopAnim do nothing
 * when the animation is already in the wanted state, and leaving the window stops it. onMeasure
 * insets the avatar so the animation stays visible around its edges.
 */
package com.pelrotia.moremo.biz.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.talvetra.momo.android.view.CircleImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.utils.ImageLoaderHelper;
import com.pelrotia.moremo.view.MoreMoSVGAImageView;

import app.util3.StringUtils;

/**
 * 通话中的动画头像
 */
public class MediaChatAnimAvatar extends FrameLayout {
    public MoreMoSVGAImageView svgaView;
    public CircleImageView avatarView;

    public MediaChatAnimAvatar(Context context) {
        this(context, null);
    }

    public MediaChatAnimAvatar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaChatAnimAvatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_media_chat_anim_avatar, this);
        avatarView = findViewById(R.id.avatar);
        svgaView = findViewById(R.id.svg_calling);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the looping animation when the view leaves the window.
        stopAnim();
    }

    // -1: 无限循环
    private void startCallingAnim() {
        svgaView.startSVGAAnim("anim_media_chat_calling.svga", -1);
    }

    public void setAvatar(String avatar) {
        if (StringUtils.isNotEmpty(avatar)) {
            ImageLoaderHelper.loadAvatar(avatar, avatarView);
        }
        // The animation starts even when the avatar string is empty; the image is then left as it
        // was.
        startAnim();
    }

    public void startAnim() {
        if (svgaView != null && !svgaView.isAnimating()) {
            // Posting defers the start to the view's message queue instead of starting it inside
            // the caller.
            svgaView.post(this::startCallingAnim);
        }
    }

    public void stopAnim() {
        if (svgaView != null && svgaView.isAnimating()) {
            svgaView.stopAnimation(true);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //头像四周各留出宽度 1/8 的边距
        int svgMargin = getMeasuredWidth() / 8;
        // Setting the margins during measure goes through setLayoutParams, which requests another
        // layout. For example, a width of 160 px gives a 20 px margin on every side.
        LayoutParams layoutParams = (LayoutParams) avatarView.getLayoutParams();
        layoutParams.leftMargin = svgMargin;
        layoutParams.rightMargin = svgMargin;
        layoutParams.topMargin = svgMargin;
        layoutParams.bottomMargin = svgMargin;
        avatarView.setLayoutParams(layoutParams);
    }
}
