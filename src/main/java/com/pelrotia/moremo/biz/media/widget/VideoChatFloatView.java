/*
 * A floating call view built on BaseFloatView that shows a status icon and text and can host the
 * remote video. init inflates the binding. setStatus changes the layout for status 2 or sets a
 * waiting text for status 0, and other values do nothing. A click goes back to the chat through
 * the MediaChatController instance.
 */
package com.pelrotia.moremo.biz.media.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.widget.BaseFloatView;
import com.pelrotia.moremo.databinding.LayoutVideoChatFloatViewBinding;

import app.util3.StringUtils;
import app.chat.invite.MediaChatController;
import app.util3.ResourceUtils;

public class VideoChatFloatView extends BaseFloatView{

    public LayoutVideoChatFloatViewBinding binding;

    public VideoChatFloatView(Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The binding is inflated and attached to this view here, so it exists only after init
        // runs; setStatus, setDesc and addRemoteVideoView all rely on it.
        binding = LayoutVideoChatFloatViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick() {
        MediaChatController.Companion.getInstance().backToChat();
    }

    // 2: 通话中，0: 呼叫中
    @Override
    public void setStatus(int status) {
        // Status 2 hides the icon and pins the text to the bottom in white, and no later call here
        // undoes that change.
        if (status == 2){
            binding.ivIcon.setVisibility(GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.tvDesc.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            binding.tvDesc.setLayoutParams(layoutParams);
            binding.tvDesc.setTextColor(ResourceUtils.getColor(R.color.white));
        }else if (status == 0){
            setDesc("等待接通中…");
        }
    }

    public void setDesc(String desc) {
        // Text that fails StringUtils.isNotEmpty leaves the current text in place.
        if (StringUtils.isNotEmpty(desc)){
            binding.tvDesc.setText(desc);
        }
    }

    public void addRemoteVideoView(SurfaceView videoView) {
        if (videoView != null) {
            // A view can have only one parent, so it is removed from any previous one before it is
            // added. Index 0 places it beneath the root's other children.
            ViewParent parent = videoView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(videoView);
            }
            binding.getRoot().addView(videoView, 0);
        }
    }
}
