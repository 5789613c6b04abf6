/*
 * Wraps the item_chat_room_notice_msg layout, exposing its RoundCornerRelativeLayout root and one
 * TextView found by the tv_content id. inflate creates the tree and calls bind, which either
 * builds the binding or throws naming tv_content.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerRelativeLayout;
import com.pelrotia.moremo.R;

public final class ItemChatRoomNoticeMsgBinding implements ViewBinding {
  @NonNull
  private final RoundCornerRelativeLayout rootView;

  /**
   * A child of the root, not the root itself; bind finds it with findViewById, which searches the
   * root's descendants at any depth.
   */
  @NonNull
  public final TextView tvContent;

  private ItemChatRoomNoticeMsgBinding(@NonNull RoundCornerRelativeLayout rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RoundCornerRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomNoticeMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomNoticeMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_room_notice_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomNoticeMsgBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RoundCornerRelativeLayout or a
      // subclass; otherwise ClassCastException is thrown.
      return new ItemChatRoomNoticeMsgBinding((RoundCornerRelativeLayout) rootView, tvContent);
    }
    // With a single lookup, the only name that can appear here is tv_content's, in the
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
