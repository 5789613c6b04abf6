/*
 * Holds the red-packet dialog views so they can be accessed without repeated lookups. The inflate
 * overloads inflate the layout and pass its root to bind, which checks each required id in order
 * and stores every found view in a final field. The root must be a LinearLayout. Unlike the two
 * FrameLayout bindings, this one exposes the root only through getRoot and not through a separate
 * field. A missing id stops bind at the first gap and raises an exception naming it.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class DialogRedPacketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRedPacketClose;

  @NonNull
  public final LinearLayout llRedPacketOpenMoney;

  /**
   * This RelativeLayout is found by id under the root. If the root itself carried this id, the
   * lookup would return the LinearLayout and the cast to RelativeLayout would throw.
   */
  @NonNull
  public final RelativeLayout rlRedpacketRoot;

  @NonNull
  public final TextView tvRedPacketOpenDesc;

  @NonNull
  public final TextView tvRedPacketOpenMoney;

  @NonNull
  public final TextView tvRedPacketOpenMoneyDesc;

  @NonNull
  public final TextView tvRedPacketOpenTextDesc;

  @NonNull
  public final TextView tvRedPacketOpenTitle;

  @NonNull
  public final TextView tvRedPacketTitle;

  private DialogRedPacketBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRedPacketClose, @NonNull LinearLayout llRedPacketOpenMoney,
      @NonNull RelativeLayout rlRedpacketRoot, @NonNull TextView tvRedPacketOpenDesc,
      @NonNull TextView tvRedPacketOpenMoney, @NonNull TextView tvRedPacketOpenMoneyDesc,
      @NonNull TextView tvRedPacketOpenTextDesc, @NonNull TextView tvRedPacketOpenTitle,
      @NonNull TextView tvRedPacketTitle) {
    // The stored root is the object getRoot returns, and it is already cast to LinearLayout by
    // bind.
    this.rootView = rootView;
    this.ivRedPacketClose = ivRedPacketClose;
    this.llRedPacketOpenMoney = llRedPacketOpenMoney;
    this.rlRedpacketRoot = rlRedpacketRoot;
    this.tvRedPacketOpenDesc = tvRedPacketOpenDesc;
    this.tvRedPacketOpenMoney = tvRedPacketOpenMoney;
    this.tvRedPacketOpenMoneyDesc = tvRedPacketOpenMoneyDesc;
    this.tvRedPacketOpenTextDesc = tvRedPacketOpenTextDesc;
    this.tvRedPacketOpenTitle = tvRedPacketOpenTitle;
    this.tvRedPacketTitle = tvRedPacketTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top-level LinearLayout, which is the view to place in the dialog.
    return rootView;
  }

  @NonNull
  public static DialogRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout attributes lack a parent to become
    // LayoutParams until the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater still receives parent to build LayoutParams, but attaching is left to the next
    // step so the layout root is what gets returned.
    View root = inflater.inflate(R.layout.dialog_red_packet, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null lookup leaves this labelled block early, skips the constructor call, and reaches
    // the throw with id set to the missing view.
    missingId: {
      id = R.id.iv_red_packet_close;
      // findViewById walks rootView and its descendants. A view of another class under this id
      // throws ClassCastException instead of breaking out.
      ImageView ivRedPacketClose = rootView.findViewById(id);
      if (ivRedPacketClose == null) {
        break missingId;
      }

      id = R.id.ll_red_packet_open_money;
      LinearLayout llRedPacketOpenMoney = rootView.findViewById(id);
      if (llRedPacketOpenMoney == null) {
        break missingId;
      }

      id = R.id.rl_redpacket_root;
      RelativeLayout rlRedpacketRoot = rootView.findViewById(id);
      if (rlRedpacketRoot == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_open_desc;
      TextView tvRedPacketOpenDesc = rootView.findViewById(id);
      if (tvRedPacketOpenDesc == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_open_money;
      TextView tvRedPacketOpenMoney = rootView.findViewById(id);
      if (tvRedPacketOpenMoney == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_open_money_desc;
      TextView tvRedPacketOpenMoneyDesc = rootView.findViewById(id);
      if (tvRedPacketOpenMoneyDesc == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_open_text_desc;
      TextView tvRedPacketOpenTextDesc = rootView.findViewById(id);
      if (tvRedPacketOpenTextDesc == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_open_title;
      TextView tvRedPacketOpenTitle = rootView.findViewById(id);
      if (tvRedPacketOpenTitle == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_title;
      TextView tvRedPacketTitle = rootView.findViewById(id);
      if (tvRedPacketTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // LinearLayout passes every id check and then throws ClassCastException.
      return new DialogRedPacketBinding((LinearLayout) rootView, ivRedPacketClose,
          llRedPacketOpenMoney, rlRedpacketRoot, tvRedPacketOpenDesc, tvRedPacketOpenMoney,
          tvRedPacketOpenMoneyDesc, tvRedPacketOpenTextDesc, tvRedPacketOpenTitle,
          tvRedPacketTitle);
    }
    // getResourceName gives the id in package:type/entry form, so a missing tv_red_packet_title is
    // reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
