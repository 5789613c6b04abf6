/*
 * Holds typed references to the twelve named child views of the dialog_video_recommend layout,
 * whose root is a LinearLayout, including a VideoAvatarBanner and several RoundTextView labels.
 * inflate inflates the layout, optionally adds the root to a parent, and hands it to bind. bind
 * resolves each view by ID and, on the first miss, throws a NullPointerException naming the
 * missing resource. A returned binding therefore always has all twelve fields set, and getRoot
 * exposes the LinearLayout for adding to a dialog.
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

import com.talvetra.momo.android.view.RoundCornerRelativeLayout;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.widget.RoundTextView;
import com.pelrotia.moremo.biz.user.profile.widget.VideoAvatarBanner;

public final class DialogVideoRecommendBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which keeps the root's concrete LinearLayout type for
   * callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoAvatarBanner banner;

  @NonNull
  public final RoundCornerRelativeLayout btnInvite;

  @NonNull
  public final ImageView ivBtnRight;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundTextView tvAgeAndSex;

  @NonNull
  public final TextView tvBottomHint;

  @NonNull
  public final TextView tvBtnInvite;

  @NonNull
  public final TextView tvCityInfo;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNoNotice;

  @NonNull
  public final RoundTextView tvOnline;

  @NonNull
  public final RoundTextView tvRealMan;

  private DialogVideoRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull VideoAvatarBanner banner, @NonNull RoundCornerRelativeLayout btnInvite,
      @NonNull ImageView ivBtnRight, @NonNull ImageView ivClose, @NonNull RoundTextView tvAgeAndSex,
      @NonNull TextView tvBottomHint, @NonNull TextView tvBtnInvite, @NonNull TextView tvCityInfo,
      @NonNull TextView tvNickName, @NonNull TextView tvNoNotice, @NonNull RoundTextView tvOnline,
      @NonNull RoundTextView tvRealMan) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnInvite = btnInvite;
    this.ivBtnRight = ivBtnRight;
    this.ivClose = ivClose;
    this.tvAgeAndSex = tvAgeAndSex;
    this.tvBottomHint = tvBottomHint;
    this.tvBtnInvite = tvBtnInvite;
    this.tvCityInfo = tvCityInfo;
    this.tvNickName = tvNickName;
    this.tvNoNotice = tvNoNotice;
    this.tvOnline = tvOnline;
    this.tvRealMan = tvRealMan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach; the root carries no container layout params until the
    // caller places it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment happens only through addView
    // below. A true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.dialog_video_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in field declaration order, from banner to tvRealMan. id is set before each
    // findViewById so that breaking out leaves it holding the failed ID. A layout missing both
    // tv_online and tv_real_man reports only tv_online.
    missingId: {
      id = R.id.banner;
      VideoAvatarBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      RoundCornerRelativeLayout btnInvite = rootView.findViewById(id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.iv_btn_right;
      ImageView ivBtnRight = rootView.findViewById(id);
      if (ivBtnRight == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_age_and_sex;
      RoundTextView tvAgeAndSex = rootView.findViewById(id);
      if (tvAgeAndSex == null) {
        break missingId;
      }

      id = R.id.tv_bottom_hint;
      TextView tvBottomHint = rootView.findViewById(id);
      if (tvBottomHint == null) {
        break missingId;
      }

      id = R.id.tv_btn_invite;
      TextView tvBtnInvite = rootView.findViewById(id);
      if (tvBtnInvite == null) {
        break missingId;
      }

      id = R.id.tv_city_info;
      TextView tvCityInfo = rootView.findViewById(id);
      if (tvCityInfo == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_no_notice;
      TextView tvNoNotice = rootView.findViewById(id);
      if (tvNoNotice == null) {
        break missingId;
      }

      id = R.id.tv_online;
      RoundTextView tvOnline = rootView.findViewById(id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_real_man;
      RoundTextView tvRealMan = rootView.findViewById(id);
      if (tvRealMan == null) {
        break missingId;
      }

      // Casting to LinearLayout here means a root of any other type throws ClassCastException
      // rather than the missing-view exception.
      return new DialogVideoRecommendBinding((LinearLayout) rootView, banner, btnInvite, ivBtnRight,
          ivClose, tvAgeAndSex, tvBottomHint, tvBtnInvite, tvCityInfo, tvNickName, tvNoNotice,
          tvOnline, tvRealMan);
    }
    // id is whatever was last assigned before the break, which is the ID of the first null lookup.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
