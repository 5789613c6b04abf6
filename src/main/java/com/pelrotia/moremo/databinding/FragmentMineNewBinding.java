/*
 * Binds the fragment_mine_new layout: a ScrollView containing avatar and profile views,
 * ItemSimpleSetting and TextView entries, an ItemAudioPlayNew, an SVGA image view and an included
 * VIP entrance section. Callers use inflate, which inflates the layout and passes its root to
 * bind, or call bind on an existing root. bind runs twenty-five lookups in a fixed order and wraps
 * the VIP section's root in its own nested binding. Only then does it build the instance, whose
 * fields are all final and set. The first missing view stops the process with an exception naming
 * its ID.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.talvetra.momo.android.view.RoundCornerRelativeLayout;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.widget.ItemAudioPlayNew;
import com.pelrotia.moremo.biz.common.widget.ItemSimpleSetting;
import com.pelrotia.moremo.biz.common.widget.UserNameAndLabel;
import com.pelrotia.moremo.view.MoreMoSVGAImageView;

public final class FragmentMineNewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final RoundCornerRelativeLayout boxAvatar;

  @NonNull
  public final RoundCornerLinearLayout boxSetting;

  @NonNull
  public final ConstraintLayout boxUserProfile;

  /**
   * Unlike the other fields, this holds a binding rather than a view. The included section's root
   * is wrapped by LayoutMineVipEntranceBinding, so callers reach the included views through that
   * binding's members.
   */
  @NonNull
  public final LayoutMineVipEntranceBinding boxVipEntrance;

  @NonNull
  public final ItemAudioPlayNew itemAudioPlay;

  @NonNull
  public final ItemSimpleSetting itemDebug;

  @NonNull
  public final TextView itemFamily;

  @NonNull
  public final ItemSimpleSetting itemFriend;

  @NonNull
  public final TextView itemGuard;

  @NonNull
  public final TextView itemIncome;

  @NonNull
  public final ItemSimpleSetting itemInvite;

  @NonNull
  public final TextView itemRecharge;

  @NonNull
  public final ItemSimpleSetting itemSetting;

  @NonNull
  public final ItemSimpleSetting itemTasks;

  @NonNull
  public final ImageView ivCompleteInfo;

  /**
   * Despite its prefix this is declared as a TextView. The declared type decides the cast in bind.
   */
  @NonNull
  public final TextView ivRealMan;

  @NonNull
  public final MoreMoSVGAImageView svg;

  @NonNull
  public final TextView tvInCheck;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTipRecharge;

  @NonNull
  public final TextView tvToRecording;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final UserNameAndLabel userNameLabels;

  /**
   * Private, so instances come only from bind, which passes this constructor only views it has
   * found.
   */
  private FragmentMineNewBinding(@NonNull ScrollView rootView, @NonNull ImageView avatar,
      @NonNull ImageView bgTop, @NonNull RoundCornerRelativeLayout boxAvatar,
      @NonNull RoundCornerLinearLayout boxSetting, @NonNull ConstraintLayout boxUserProfile,
      @NonNull LayoutMineVipEntranceBinding boxVipEntrance,
      @NonNull ItemAudioPlayNew itemAudioPlay, @NonNull ItemSimpleSetting itemDebug,
      @NonNull TextView itemFamily, @NonNull ItemSimpleSetting itemFriend,
      @NonNull TextView itemGuard, @NonNull TextView itemIncome,
      @NonNull ItemSimpleSetting itemInvite, @NonNull TextView itemRecharge,
      @NonNull ItemSimpleSetting itemSetting, @NonNull ItemSimpleSetting itemTasks,
      @NonNull ImageView ivCompleteInfo, @NonNull TextView ivRealMan,
      @NonNull MoreMoSVGAImageView svg, @NonNull TextView tvInCheck, @NonNull TextView tvNickName,
      @NonNull TextView tvTipRecharge, @NonNull TextView tvToRecording,
      @NonNull TextView tvUserId, @NonNull UserNameAndLabel userNameLabels) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgTop = bgTop;
    this.boxAvatar = boxAvatar;
    this.boxSetting = boxSetting;
    this.boxUserProfile = boxUserProfile;
    this.boxVipEntrance = boxVipEntrance;
    this.itemAudioPlay = itemAudioPlay;
    this.itemDebug = itemDebug;
    this.itemFamily = itemFamily;
    this.itemFriend = itemFriend;
    this.itemGuard = itemGuard;
    this.itemIncome = itemIncome;
    this.itemInvite = itemInvite;
    this.itemRecharge = itemRecharge;
    this.itemSetting = itemSetting;
    this.itemTasks = itemTasks;
    this.ivCompleteInfo = ivCompleteInfo;
    this.ivRealMan = ivRealMan;
    this.svg = svg;
    this.tvInCheck = tvInCheck;
    this.tvNickName = tvNickName;
    this.tvTipRecharge = tvTipRecharge;
    this.tvToRecording = tvToRecording;
    this.tvUserId = tvUserId;
    this.userNameLabels = userNameLabels;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind received. It is the view to hand back from a fragment's
    // onCreateView.
    return rootView;
  }

  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the ScrollView gets no container layout params and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the parent only supplies layout params. Attaching with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_mine_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view in the
    // order below. If item_debug and tv_user_id were both absent, the exception would name
    // item_debug, because it is checked first.
    missingId: {
      id = R.id.avatar;
      // findViewById is generic, so each assignment casts to the declared type. A view with the
      // right ID but another class throws ClassCastException instead of being reported as missing.
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg_top;
      ImageView bgTop = rootView.findViewById(id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.box_avatar;
      RoundCornerRelativeLayout boxAvatar = rootView.findViewById(id);
      if (boxAvatar == null) {
        break missingId;
      }

      id = R.id.box_setting;
      RoundCornerLinearLayout boxSetting = rootView.findViewById(id);
      if (boxSetting == null) {
        break missingId;
      }

      id = R.id.box_user_profile;
      ConstraintLayout boxUserProfile = rootView.findViewById(id);
      if (boxUserProfile == null) {
        break missingId;
      }

      id = R.id.box_vip_entrance;
      // Found as a plain View, because only the nested binding needs its concrete type. The null
      // check comes first, so a missing box_vip_entrance is reported by its own ID.
      View boxVipEntrance = rootView.findViewById(id);
      if (boxVipEntrance == null) {
        break missingId;
      }
      // The included root is wrapped here, between lookups. Only the resulting binding, not the
      // raw view, is passed to the constructor.
      LayoutMineVipEntranceBinding binding_boxVipEntrance = LayoutMineVipEntranceBinding.bind(boxVipEntrance);

      id = R.id.item_audio_play;
      ItemAudioPlayNew itemAudioPlay = rootView.findViewById(id);
      if (itemAudioPlay == null) {
        break missingId;
      }

      id = R.id.item_debug;
      ItemSimpleSetting itemDebug = rootView.findViewById(id);
      if (itemDebug == null) {
        break missingId;
      }

      id = R.id.item_family;
      TextView itemFamily = rootView.findViewById(id);
      if (itemFamily == null) {
        break missingId;
      }

      id = R.id.item_friend;
      ItemSimpleSetting itemFriend = rootView.findViewById(id);
      if (itemFriend == null) {
        break missingId;
      }

      id = R.id.item_guard;
      TextView itemGuard = rootView.findViewById(id);
      if (itemGuard == null) {
        break missingId;
      }

      id = R.id.item_income;
      TextView itemIncome = rootView.findViewById(id);
      if (itemIncome == null) {
        break missingId;
      }

      id = R.id.item_invite;
      ItemSimpleSetting itemInvite = rootView.findViewById(id);
      if (itemInvite == null) {
        break missingId;
      }

      id = R.id.item_recharge;
      TextView itemRecharge = rootView.findViewById(id);
      if (itemRecharge == null) {
        break missingId;
      }

      id = R.id.item_setting;
      ItemSimpleSetting itemSetting = rootView.findViewById(id);
      if (itemSetting == null) {
        break missingId;
      }

      id = R.id.item_tasks;
      ItemSimpleSetting itemTasks = rootView.findViewById(id);
      if (itemTasks == null) {
        break missingId;
      }

      id = R.id.iv_complete_info;
      ImageView ivCompleteInfo = rootView.findViewById(id);
      if (ivCompleteInfo == null) {
        break missingId;
      }

      id = R.id.iv_real_man;
      TextView ivRealMan = rootView.findViewById(id);
      if (ivRealMan == null) {
        break missingId;
      }

      id = R.id.svg;
      MoreMoSVGAImageView svg = rootView.findViewById(id);
      if (svg == null) {
        break missingId;
      }

      id = R.id.tv_in_check;
      TextView tvInCheck = rootView.findViewById(id);
      if (tvInCheck == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_tip_recharge;
      TextView tvTipRecharge = rootView.findViewById(id);
      if (tvTipRecharge == null) {
        break missingId;
      }

      id = R.id.tv_to_recording;
      TextView tvToRecording = rootView.findViewById(id);
      if (tvToRecording == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.user_name_labels;
      UserNameAndLabel userNameLabels = rootView.findViewById(id);
      if (userNameLabels == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView, matching getRoot's return type;
      // any other root throws ClassCastException.
      return new FragmentMineNewBinding((ScrollView) rootView, avatar, bgTop, boxAvatar,
          boxSetting, boxUserProfile, binding_boxVipEntrance, itemAudioPlay, itemDebug, itemFamily,
          itemFriend, itemGuard, itemIncome, itemInvite, itemRecharge, itemSetting, itemTasks,
          ivCompleteInfo, ivRealMan, svg, tvInCheck, tvNickName, tvTipRecharge, tvToRecording,
          tvUserId, userNameLabels);
    }
    // Resolves the int ID held in id to its package:type/entry name, such as
    // com.pelrotia.moremo:id/item_debug, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
