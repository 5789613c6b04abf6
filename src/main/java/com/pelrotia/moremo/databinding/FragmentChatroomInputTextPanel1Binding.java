/*
 * Binds the fragment_chatroom_input_text_panel1 layout, whose root is a ResizeListenerLayout. It
 * holds the chat input bar: a send button, an SpXEditText, an emotion icon, a
 * ResizableEmoteInputView panel and a KeyboardLinearLayout bottom area. inflate produces the root
 * and hands it to bind, which finds each child by ID in declaration order. The root itself is
 * bound as llRoot, so it needs no lookup. On the first missing child, bind throws a
 * NullPointerException naming that resource, so a returned binding has all eight fields set.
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

import com.sunhapper.x.spedit.view.SpXEditText;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.emotion.ResizableEmoteInputView;
import com.pelrotia.moremo.view.KeyboardLinearLayout;
import com.pelrotia.moremo.view.ResizeListenerLayout;

public final class FragmentChatroomInputTextPanel1Binding implements ViewBinding {
  @NonNull
  private final ResizeListenerLayout rootView;

  @NonNull
  public final TextView btnChatSend;

  @NonNull
  public final ConstraintLayout clInputBar;

  @NonNull
  public final ResizableEmoteInputView emotePanel;

  @NonNull
  public final SpXEditText etChatMessage;

  @NonNull
  public final ImageView ivEmotion;

  @NonNull
  public final LinearLayout llInput;

  /**
   * Refers to the same object as the root, offered as a field alongside getRoot.
   */
  @NonNull
  public final ResizeListenerLayout llRoot;

  @NonNull
  public final KeyboardLinearLayout roomInputBottomLayout;

  private FragmentChatroomInputTextPanel1Binding(@NonNull ResizeListenerLayout rootView,
      @NonNull TextView btnChatSend, @NonNull ConstraintLayout clInputBar,
      @NonNull ResizableEmoteInputView emotePanel, @NonNull SpXEditText etChatMessage,
      @NonNull ImageView ivEmotion, @NonNull LinearLayout llInput,
      @NonNull ResizeListenerLayout llRoot,
      @NonNull KeyboardLinearLayout roomInputBottomLayout) {
    this.rootView = rootView;
    this.btnChatSend = btnChatSend;
    this.clInputBar = clInputBar;
    this.emotePanel = emotePanel;
    this.etChatMessage = etChatMessage;
    this.ivEmotion = ivEmotion;
    this.llInput = llInput;
    this.llRoot = llRoot;
    this.roomInputBottomLayout = roomInputBottomLayout;
  }

  @Override
  @NonNull
  public ResizeListenerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatroomInputTextPanel1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the root has no container layout params until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatroomInputTextPanel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachToParent true, parent must be non-null
    // for addView below.
    View root = inflater.inflate(R.layout.fragment_chatroom_input_text_panel1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatroomInputTextPanel1Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was null.
    missingId: {
      id = R.id.btn_chat_send;
      TextView btnChatSend = rootView.findViewById(id);
      if (btnChatSend == null) {
        break missingId;
      }

      id = R.id.cl_input_bar;
      ConstraintLayout clInputBar = rootView.findViewById(id);
      if (clInputBar == null) {
        break missingId;
      }

      id = R.id.emote_panel;
      ResizableEmoteInputView emotePanel = rootView.findViewById(id);
      if (emotePanel == null) {
        break missingId;
      }

      id = R.id.et_chat_message;
      SpXEditText etChatMessage = rootView.findViewById(id);
      if (etChatMessage == null) {
        break missingId;
      }

      id = R.id.iv_emotion;
      ImageView ivEmotion = rootView.findViewById(id);
      if (ivEmotion == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      // llRoot is the root view itself, so it is cast rather than looked up. This step leaves id
      // unchanged and cannot break. A root that is not a ResizeListenerLayout throws
      // ClassCastException here, before room_input_bottom_layout is checked.
      ResizeListenerLayout llRoot = (ResizeListenerLayout) rootView;

      id = R.id.room_input_bottom_layout;
      KeyboardLinearLayout roomInputBottomLayout = rootView.findViewById(id);
      if (roomInputBottomLayout == null) {
        break missingId;
      }

      // rootView and llRoot are passed as the same object, so getRoot and llRoot return one view.
      return new FragmentChatroomInputTextPanel1Binding((ResizeListenerLayout) rootView, btnChatSend,
          clInputBar, emotePanel, etChatMessage, ivEmotion, llInput, llRoot, roomInputBottomLayout);
    }
    // For example, if every view is present except room_input_bottom_layout, id is that ID and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
