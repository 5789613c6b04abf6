/*
 * Binds the item_user_big_photo layout. Unlike the item binders, it takes a parent and attaches
 * the layout contents straight into it. The parent, not a newly inflated view, becomes the root
 * this object holds. bind then collects seventeen children by id beneath that root. These include
 * custom widgets such as VideoAvatarBanner, ItemAudioPlayNew and UserNameAndLabel, as well as
 * ordinary image and text views. The holder is filled in one constructor call and never changes.
 * Because there is no detached inflate, callers must already own the container the layout should
 * live in.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerImageView;
import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.widget.ItemAudioPlayNew;
import com.pelrotia.moremo.biz.common.widget.UserNameAndLabel;
import com.pelrotia.moremo.biz.user.profile.widget.VideoAvatarBanner;

import java.util.Objects;

public final class ItemUserBigPhotoBinding implements ViewBinding {
  /**
   * Typed as View with no cast anywhere. After inflate it is the parent passed in, and after a
   * direct bind it is whatever view was given.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final VideoAvatarBanner bannerUserAvatar;

  @NonNull
  public final FrameLayout boxGuardAngel;

  @NonNull
  public final ConstraintLayout boxInfo;

  @NonNull
  public final RoundCornerLinearLayout boxRealMan;

  @NonNull
  public final ImageView icVideoMute;

  @NonNull
  public final ItemAudioPlayNew itemAudioPlay;

  @NonNull
  public final ImageView ivAngelWear;

  @NonNull
  public final RoundCornerImageView ivGuardAvatar;

  @NonNull
  public final ImageView ivRealMan;

  /**
   * A Space, so it only takes up room in the layout and draws nothing.
   */
  @NonNull
  public final Space line;

  @NonNull
  public final UserNameAndLabel nameAndLabel;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAudit;

  @NonNull
  public final TextView tvRealMan;

  @NonNull
  public final TextView tvToRecording;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserStatus;

  private ItemUserBigPhotoBinding(@NonNull View rootView,
      @NonNull VideoAvatarBanner bannerUserAvatar, @NonNull FrameLayout boxGuardAngel,
      @NonNull ConstraintLayout boxInfo, @NonNull RoundCornerLinearLayout boxRealMan,
      @NonNull ImageView icVideoMute, @NonNull ItemAudioPlayNew itemAudioPlay,
      @NonNull ImageView ivAngelWear, @NonNull RoundCornerImageView ivGuardAvatar,
      @NonNull ImageView ivRealMan, @NonNull Space line, @NonNull UserNameAndLabel nameAndLabel,
      @NonNull TextView tvAge, @NonNull TextView tvAudit, @NonNull TextView tvRealMan,
      @NonNull TextView tvToRecording, @NonNull TextView tvUserName,
      @NonNull TextView tvUserStatus) {
    this.rootView = rootView;
    this.bannerUserAvatar = bannerUserAvatar;
    this.boxGuardAngel = boxGuardAngel;
    this.boxInfo = boxInfo;
    this.boxRealMan = boxRealMan;
    this.icVideoMute = icVideoMute;
    this.itemAudioPlay = itemAudioPlay;
    this.ivAngelWear = ivAngelWear;
    this.ivGuardAvatar = ivGuardAvatar;
    this.ivRealMan = ivRealMan;
    this.line = line;
    this.nameAndLabel = nameAndLabel;
    this.tvAge = tvAge;
    this.tvAudit = tvAudit;
    this.tvRealMan = tvRealMan;
    this.tvToRecording = tvToRecording;
    this.tvUserName = tvUserName;
    this.tvUserStatus = tvUserStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload, because this layout can only be inflated into an existing
   * parent.
   */
  @NonNull
  public static ItemUserBigPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException whose message is parent, before any inflation
    // happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root adds the layout's views to parent. This is why
    // bind runs on parent rather than on the value the inflater returns.
    inflater.inflate(R.layout.item_user_big_photo, parent);
    // Every lookup below searches the whole parent. The parent therefore has to hold this layout's
    // children, and any views it had before are searched too.
    return bind(parent);
  }

  /**
   * Children are looked up in a fixed order, from banner_user_avatar to tv_user_status. Each step
   * sets id first and breaks on the first null. For example, if box_real_man is missing, the three
   * earlier lookups succeed, id holds R.id.box_real_man, and the remaining thirteen are skipped.
   * The thrown message then names box_real_man.
   */
  @NonNull
  public static ItemUserBigPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.banner_user_avatar;
      VideoAvatarBanner bannerUserAvatar = rootView.findViewById(id);
      if (bannerUserAvatar == null) {
        break missingId;
      }

      id = R.id.box_guard_angel;
      FrameLayout boxGuardAngel = rootView.findViewById(id);
      if (boxGuardAngel == null) {
        break missingId;
      }

      id = R.id.box_info;
      ConstraintLayout boxInfo = rootView.findViewById(id);
      if (boxInfo == null) {
        break missingId;
      }

      id = R.id.box_real_man;
      RoundCornerLinearLayout boxRealMan = rootView.findViewById(id);
      if (boxRealMan == null) {
        break missingId;
      }

      id = R.id.ic_video_mute;
      ImageView icVideoMute = rootView.findViewById(id);
      if (icVideoMute == null) {
        break missingId;
      }

      id = R.id.item_audio_play;
      ItemAudioPlayNew itemAudioPlay = rootView.findViewById(id);
      if (itemAudioPlay == null) {
        break missingId;
      }

      id = R.id.iv_angel_wear;
      ImageView ivAngelWear = rootView.findViewById(id);
      if (ivAngelWear == null) {
        break missingId;
      }

      id = R.id.iv_guard_avatar;
      RoundCornerImageView ivGuardAvatar = rootView.findViewById(id);
      if (ivGuardAvatar == null) {
        break missingId;
      }

      id = R.id.iv_real_man;
      ImageView ivRealMan = rootView.findViewById(id);
      if (ivRealMan == null) {
        break missingId;
      }

      id = R.id.line;
      Space line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name_and_label;
      UserNameAndLabel nameAndLabel = rootView.findViewById(id);
      if (nameAndLabel == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_audit;
      TextView tvAudit = rootView.findViewById(id);
      if (tvAudit == null) {
        break missingId;
      }

      id = R.id.tv_real_man;
      TextView tvRealMan = rootView.findViewById(id);
      if (tvRealMan == null) {
        break missingId;
      }

      id = R.id.tv_to_recording;
      TextView tvToRecording = rootView.findViewById(id);
      if (tvToRecording == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_status;
      TextView tvUserStatus = rootView.findViewById(id);
      if (tvUserStatus == null) {
        break missingId;
      }

      // rootView goes in uncast, so any View type is accepted as the root here. This differs from
      // the item binders, which cast to a specific layout class.
      return new ItemUserBigPhotoBinding(rootView, bannerUserAvatar, boxGuardAngel, boxInfo,
          boxRealMan, icVideoMute, itemAudioPlay, ivAngelWear, ivGuardAvatar, ivRealMan, line,
          nameAndLabel, tvAge, tvAudit, tvRealMan, tvToRecording, tvUserName, tvUserStatus);
    }
    // Runs only after a break. getResourceName turns the numeric id kept from the failed lookup
    // into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
