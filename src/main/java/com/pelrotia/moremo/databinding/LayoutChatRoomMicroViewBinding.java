/*
 * Binds a single microphone-seat layout inflated into its parent: three ImageViews, a
 * CircleImageView, a MoreMoSVGAImageView and two TextViews. inflate attaches the layout's views to
 * the given parent and bind searches from that parent, so the parent is both the root and the
 * search scope. bind resolves all seven views in declaration order before constructing, so no
 * field of a built binding is null.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.CircleImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.MoreMoSVGAImageView;

import java.util.Objects;

public final class LayoutChatRoomMicroViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivMicroDefault;

  @NonNull
  public final ImageView ivMicroOff;

  @NonNull
  public final ImageView ivMicroOn;

  @NonNull
  public final CircleImageView ivOnMicroAvatar;

  @NonNull
  public final MoreMoSVGAImageView svgInSpeaking;

  @NonNull
  public final TextView tvHotNum;

  @NonNull
  public final TextView tvMicroDesc;

  private LayoutChatRoomMicroViewBinding(@NonNull View rootView,
      @NonNull ImageView ivMicroDefault, @NonNull ImageView ivMicroOff,
      @NonNull ImageView ivMicroOn, @NonNull CircleImageView ivOnMicroAvatar,
      @NonNull MoreMoSVGAImageView svgInSpeaking, @NonNull TextView tvHotNum,
      @NonNull TextView tvMicroDesc) {
    this.rootView = rootView;
    this.ivMicroDefault = ivMicroDefault;
    this.ivMicroOff = ivMicroOff;
    this.ivMicroOn = ivMicroOn;
    this.ivOnMicroAvatar = ivOnMicroAvatar;
    this.svgInSpeaking = svgInSpeaking;
    this.tvHotNum = tvHotNum;
    this.tvMicroDesc = tvMicroDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatRoomMicroViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // requireNonNull throws a NullPointerException named "parent" before inflation. With a
    // non-null parent, the two-argument inflate attaches, so no addView follows and the result
    // wraps the parent itself.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_chat_room_micro_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutChatRoomMicroViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first missing one wins. For example, with svg_in_speaking
    // absent, the four image views resolve, id is left at R.id.svg_in_speaking, and the two text
    // views are never searched.
    missingId: {
      id = R.id.iv_micro_default;
      ImageView ivMicroDefault = rootView.findViewById(id);
      if (ivMicroDefault == null) {
        break missingId;
      }

      id = R.id.iv_micro_off;
      ImageView ivMicroOff = rootView.findViewById(id);
      if (ivMicroOff == null) {
        break missingId;
      }

      id = R.id.iv_micro_on;
      ImageView ivMicroOn = rootView.findViewById(id);
      if (ivMicroOn == null) {
        break missingId;
      }

      id = R.id.iv_on_micro_avatar;
      CircleImageView ivOnMicroAvatar = rootView.findViewById(id);
      if (ivOnMicroAvatar == null) {
        break missingId;
      }

      id = R.id.svg_in_speaking;
      MoreMoSVGAImageView svgInSpeaking = rootView.findViewById(id);
      if (svgInSpeaking == null) {
        break missingId;
      }

      id = R.id.tv_hot_num;
      TextView tvHotNum = rootView.findViewById(id);
      if (tvHotNum == null) {
        break missingId;
      }

      id = R.id.tv_micro_desc;
      TextView tvMicroDesc = rootView.findViewById(id);
      if (tvMicroDesc == null) {
        break missingId;
      }

      return new LayoutChatRoomMicroViewBinding(rootView, ivMicroDefault, ivMicroOff, ivMicroOn,
          ivOnMicroAvatar, svgInSpeaking, tvHotNum, tvMicroDesc);
    }
    // getResourceName turns the int id into package:type/name text, so the message shows the
    // layout id's name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
