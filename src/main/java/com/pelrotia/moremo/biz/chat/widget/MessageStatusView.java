/*
 * Shows the send status of an outgoing chat message, using MorphLayout's progress and morph
 * drawables plus a status icon looked up after inflation. fillMessage maps the message's status
 * code to a visibility, an icon and a MorphLayout state, and ignores a call whose status matches
 * the last one. The view registers itself as its own MorphListener. When the final stage begins,
 * onStartSwitchState shows the icon with the sent image.
 */
package com.pelrotia.moremo.biz.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.galravan.photon.im.PhotonIMMessage;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;

public class MessageStatusView extends MorphLayout implements MorphLayout.MorphListener {

    public ImageView statusIcon;

    /**
     * Sentinel value, so the first fillMessage call is applied unless a message carries this exact
     * status.
     */
    public int lastStatus = -404;

    public int chatType;

    public MessageStatusView(Context context) {
        super(context);
        initMorph();
    }

    public MessageStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMorph();
    }

    public MessageStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMorph();
    }

    public MessageStatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initMorph();
    }

    /**
     * Runs after MorphLayout's constructor has created the drawables. The spinner and the start of
     * the morph share the sending color, and the morph ends transparent.
     */
    private void initMorph() {
        setMorphListener(this);
        setProgressStrokeWidth(6);
        int progColor = getResources().getColor(R.color.chat_message_status_color_sending);
        int morphColor = getResources().getColor(R.color.transparent);
        setProgressColor(progColor);
        setupMorph(progColor, morphColor);
        setFinalRoundCorner(4);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The icon is a child from inflation, so it stays null until inflation finishes, and
        // fillMessage depends on it.
        statusIcon = findViewById(R.id.iv_message_status);
    }

    public void fillMessage(PhotonIMMessage message) {
        // Only the status is compared, so a changed chatType with the same status is not picked
        // up.
        if (lastStatus == message.status) {
            return;
        }
        lastStatus = message.status;
        chatType = message.chatType;
        switch (message.status) {
            case 2:
                setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(this, VISIBLE);
                statusIcon.setVisibility(INVISIBLE);
                // Progress is started only when it is not already spinning, so the animation does
                // not restart.
                if (!isShowingProgress()) {
                    switchState(0);
                }
                break;
            case 4:
                // Status 4 and status 5 show the view only when chatType is 1. Status 4 still
                // moves to the final state even when the view is hidden.
                if (chatType == 1) {
                    setVisibility(VISIBLE);
                    VdsAgent.onSetViewVisibility(this, VISIBLE);
                } else {
                    setVisibility(GONE);
                    VdsAgent.onSetViewVisibility(this, GONE);
                }
                switchState(2);
                break;
            case 5:
                if (chatType == 1) {
                    setVisibility(VISIBLE);
                    VdsAgent.onSetViewVisibility(this, VISIBLE);
                    statusIcon.setVisibility(VISIBLE);
                    statusIcon.setImageResource(R.mipmap.ic_msg_readed);
                } else {
                    setVisibility(GONE);
                    VdsAgent.onSetViewVisibility(this, GONE);
                }
                break;
            case 3:
            case 102:
                setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(this, VISIBLE);
                statusIcon.setVisibility(VISIBLE);
                statusIcon.setImageResource(R.mipmap.ic_msg_failed);
                break;
            case 103:
                setVisibility(INVISIBLE);
                VdsAgent.onSetViewVisibility(this, INVISIBLE);
                // Drops any progress or morph drawing and returns MorphLayout to state -1.
                reset();
                break;
            default:
                setVisibility(GONE);
                VdsAgent.onSetViewVisibility(this, GONE);
        }
        String id = message.id;
    }

    @Override
    public void onStartSwitchState(int state) {
        // Only the final stage changes the icon. The icon is made visible with a 50 ms animation
        // that holds alpha at 1, then given the sent image.
        if (state == 2) {
            if (statusIcon.getVisibility() != VISIBLE) {
                AlphaAnimation animation = new AlphaAnimation(1, 1);
                animation.setDuration(50);
                statusIcon.startAnimation(animation);
                statusIcon.setVisibility(VISIBLE);
            }
            statusIcon.setImageResource(R.mipmap.ic_msg_sended);
        }
    }
}
