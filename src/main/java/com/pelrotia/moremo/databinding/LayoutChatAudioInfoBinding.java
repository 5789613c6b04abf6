/*
 * Collects the views of the layout_chat_audio_info layout, whose root is a RelativeLayout, into a
 * holder with typed final fields. The inflate overloads inflate the layout and hand its root to
 * bind, and bind can also be called directly on a root that is already inflated. bind casts the
 * root, then looks up sixteen child views by id in a fixed order and throws NullPointerException
 * naming the first missing id, so every field of a built binding is non-null. The private
 * constructor assigns each field once.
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

public final class LayoutChatAudioInfoBinding implements ViewBinding {
  /**
   * Same object as actionsContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a child view: bind assigns it the root itself, so this field and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout actionsContainer;

  @NonNull
  public final LinearLayout boxInChat;

  @NonNull
  public final FrameLayout boxOperate;

  @NonNull
  public final LinearLayout boxWaitingChat;

  /**
   * The custom button fields are found by id like the rest; findViewById's generic return type
   * lets bind assign them without a written cast, so a view of another class under that id fails
   * with ClassCastException at the assignment.
   */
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
  public final LinearLayout remoteUserLayout;

  @NonNull
  public final TextView remoteUserName;

  @NonNull
  public final TextView tvChatTime;

  /**
   * Private; only bind calls it, after all sixteen lookups succeed, and it stores each reference
   * unchanged.
   */
  private LayoutChatAudioInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionsContainer, @NonNull LinearLayout boxInChat,
      @NonNull FrameLayout boxOperate, @NonNull LinearLayout boxWaitingChat,
      @NonNull ImageTextButton btnAccept, @NonNull ToggleImageButton btnActionSwitch,
      @NonNull ToggleImageButton btnAudioMute, @NonNull ImageTextButton btnDecline,
      @NonNull ImageTextButton btnOffline, @NonNull ImageView ivMinimize,
      @NonNull ImageView ivReport, @NonNull MediaChatGiftPanel mediaChatGiftPanel,
      @NonNull MediaChatAnimAvatar remoteUserAvatar, @NonNull TextView remoteUserDesc,
      @NonNull LinearLayout remoteUserLayout, @NonNull TextView remoteUserName,
      @NonNull TextView tvChatTime) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.boxInChat = boxInChat;
    this.boxOperate = boxOperate;
    this.boxWaitingChat = boxWaitingChat;
    this.btnAccept = btnAccept;
    this.btnActionSwitch = btnActionSwitch;
    this.btnAudioMute = btnAudioMute;
    this.btnDecline = btnDecline;
    this.btnOffline = btnOffline;
    this.ivMinimize = ivMinimize;
    this.ivReport = ivReport;
    this.mediaChatGiftPanel = mediaChatGiftPanel;
    this.remoteUserAvatar = remoteUserAvatar;
    this.remoteUserDesc = remoteUserDesc;
    this.remoteUserLayout = remoteUserLayout;
    this.remoteUserName = remoteUserName;
    this.tvChatTime = tvChatTime;
  }

  /**
   * Returns the RelativeLayout root, narrowing the View type that ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): there is no parent and no attachment.
   */
  @NonNull
  public static LayoutChatAudioInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatAudioInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent is passed only so the root gets layout params from
    // it, and the returned view is the layout's own root, which bind needs to cast.
    View root = inflater.inflate(R.layout.layout_chat_audio_info, parent, false);
    // With attachToParent true a null parent fails at addView; otherwise the root is added as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; the cast below runs before any lookup, so a wrong root type
   * fails with ClassCastException rather than a missing-view message.
   */
  @NonNull
  public static LayoutChatAudioInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      RelativeLayout actionsContainer = (RelativeLayout) rootView;

      // id is set before each search, so a break leaves it on the failing view; if every view up
      // to btn_decline exists but btn_offline does not, the exception names btn_offline and the
      // remaining eight ids are never searched.
      id = R.id.box_in_chat;
      LinearLayout boxInChat = rootView.findViewById(id);
      if (boxInChat == null) {
        break missingId;
      }

      id = R.id.box_operate;
      FrameLayout boxOperate = rootView.findViewById(id);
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
      LinearLayout remoteUserLayout = rootView.findViewById(id);
      if (remoteUserLayout == null) {
        break missingId;
      }

      id = R.id.remote_user_name;
      TextView remoteUserName = rootView.findViewById(id);
      if (remoteUserName == null) {
        break missingId;
      }

      id = R.id.tv_chat_time;
      TextView tvChatTime = rootView.findViewById(id);
      if (tvChatTime == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held as actionsContainer.
      return new LayoutChatAudioInfoBinding((RelativeLayout) rootView, actionsContainer, boxInChat,
          boxOperate, boxWaitingChat, btnAccept, btnActionSwitch, btnAudioMute, btnDecline,
          btnOffline, ivMinimize, ivReport, mediaChatGiftPanel, remoteUserAvatar, remoteUserDesc,
          remoteUserLayout, remoteUserName, tvChatTime);
    }
    // Reached only through a break, with id naming the missing view; getResourceName gives its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
