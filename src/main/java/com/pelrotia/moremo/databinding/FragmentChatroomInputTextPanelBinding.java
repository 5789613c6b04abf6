/*
 * Holds typed references to the chat input panel's views: a send button, an emote panel, a message
 * edit text, an emotion icon and an input row. Both inflate overloads build the view tree from the
 * layout resource and pass its top view to bind. bind looks up each child by id, and if any child
 * is absent it throws with that id's resource name. Callers read the public fields afterwards, and
 * getRoot returns the top view so it can be placed on screen.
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
import androidx.viewbinding.ViewBinding;

import com.sunhapper.x.spedit.view.SpXEditText;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.emotion.ResizableEmoteInputView;
import com.pelrotia.moremo.view.ResizeListenerLayout;

public final class FragmentChatroomInputTextPanelBinding implements ViewBinding {
    /**
     * The layout's top view; the cast in bind requires it to be a ResizeListenerLayout.
     */
    @NonNull
    private final ResizeListenerLayout rootView;

    @NonNull
    public final TextView btnChatSend;

    @NonNull
    public final ResizableEmoteInputView emotePanel;

    @NonNull
    public final SpXEditText etChatMessage;

    @NonNull
    public final ImageView ivEmotion;

    @NonNull
    public final LinearLayout llInput;

    private FragmentChatroomInputTextPanelBinding(@NonNull ResizeListenerLayout rootView,
            @NonNull TextView btnChatSend, @NonNull ResizableEmoteInputView emotePanel,
            @NonNull SpXEditText etChatMessage, @NonNull ImageView ivEmotion, @NonNull LinearLayout llInput) {
        this.rootView = rootView;
        this.btnChatSend = btnChatSend;
        this.emotePanel = emotePanel;
        this.etChatMessage = etChatMessage;
        this.ivEmotion = ivEmotion;
        this.llInput = llInput;
    }

    @Override
    @NonNull
    public ResizeListenerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatroomInputTextPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree, so the caller must attach getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatroomInputTextPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the root's layout params be resolved against parent while
        // still returning the inflated root rather than parent. A true attachToParent then needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_chatroom_input_text_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatroomInputTextPanelBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        // Lookups run in field order, so when several views are missing the error names the first.
        // For example, with only et_chat_message and ll_input absent, id still holds
        // R.id.et_chat_message at the break.
        missingId: {
            id = R.id.btn_chat_send;
            TextView btnChatSend = (TextView) rootView.findViewById(id);
            if (btnChatSend == null) {
                break missingId;
            }

            id = R.id.emote_panel;
            ResizableEmoteInputView emotePanel = (ResizableEmoteInputView) rootView.findViewById(id);
            if (emotePanel == null) {
                break missingId;
            }

            id = R.id.et_chat_message;
            SpXEditText etChatMessage = (SpXEditText) rootView.findViewById(id);
            if (etChatMessage == null) {
                break missingId;
            }

            id = R.id.iv_emotion;
            ImageView ivEmotion = (ImageView) rootView.findViewById(id);
            if (ivEmotion == null) {
                break missingId;
            }

            id = R.id.ll_input;
            LinearLayout llInput = (LinearLayout) rootView.findViewById(id);
            if (llInput == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's top element is not a
            // ResizeListenerLayout.
            return new FragmentChatroomInputTextPanelBinding((ResizeListenerLayout) rootView, btnChatSend,
                    emotePanel, etChatMessage, ivEmotion, llInput);
        }
        // getResourceName turns the int id into its package-qualified name, so the message shows a
        // readable id instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
