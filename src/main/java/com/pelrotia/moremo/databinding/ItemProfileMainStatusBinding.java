package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.biz.user.profile.widget.ProfileInfoItemView;

import com.pelrotia.moremo.R;

/**
 * Binds the views of layout item_profile_main_status; bind throws if one of them is absent.
 */
public final class ItemProfileMainStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProfileInfoItemView tvUserHeight;

  @NonNull
  public final ProfileInfoItemView tvUserWeight;

  @NonNull
  public final ProfileInfoItemView tvUserHometown;

  @NonNull
  public final ProfileInfoItemView tvUserJob;

  @NonNull
  public final ProfileInfoItemView tvUserIncome;

  @NonNull
  public final ProfileInfoItemView tvUserEducation;

  @NonNull
  public final ProfileInfoItemView tvDatingPurpose;

  @NonNull
  public final ProfileInfoItemView tvUserWechat;

  private ItemProfileMainStatusBinding(@NonNull LinearLayout rootView, @NonNull ProfileInfoItemView tvUserHeight, @NonNull ProfileInfoItemView tvUserWeight, @NonNull ProfileInfoItemView tvUserHometown, @NonNull ProfileInfoItemView tvUserJob, @NonNull ProfileInfoItemView tvUserIncome, @NonNull ProfileInfoItemView tvUserEducation, @NonNull ProfileInfoItemView tvDatingPurpose, @NonNull ProfileInfoItemView tvUserWechat) {
    this.rootView = rootView;
    this.tvUserHeight = tvUserHeight;
    this.tvUserWeight = tvUserWeight;
    this.tvUserHometown = tvUserHometown;
    this.tvUserJob = tvUserJob;
    this.tvUserIncome = tvUserIncome;
    this.tvUserEducation = tvUserEducation;
    this.tvDatingPurpose = tvDatingPurpose;
    this.tvUserWechat = tvUserWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileMainStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileMainStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_main_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileMainStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_user_height;
      ProfileInfoItemView tvUserHeight = (ProfileInfoItemView) rootView.findViewById(id);
      if (tvUserHeight == null) {
        break missingId;
      }

      id = R.id.tv_user_weight;
      ProfileInfoItemView tvUserWeight = (ProfileInfoItemView) rootView.findViewById(id);
      if (tvUserWeight == null) {
        break missingId;
      }

      id = R.id.tv_user_hometown;
      ProfileInfoItemView tvUserHometown = (ProfileInfoItemView) rootView.findViewById(id);
      if (tvUserHometown == null) {
        break missingId;
      }

      id = R.id.tv_user_job;
      ProfileInfoItemView tvUserJob = (ProfileInfoItemView) rootView.findViewById(id);
      if (tvUserJob == null) {
        break missingId;
      }

      id = R.id.tv_user_income;
      ProfileInfoItemView tvUserIncome = (ProfileInfoItemView) rootView.findViewById(id);
      if (tvUserIncome == null) {
        break missingId;
      }

      id = R.id.tv_user_education;
      ProfileInfoItemView tvUserEducation = (ProfileInfoItemView) rootView.findViewById(id);
      if (tvUserEducation == null) {
        break missingId;
      }

      id = R.id.tv_dating_purpose;
      ProfileInfoItemView tvDatingPurpose = (ProfileInfoItemView) rootView.findViewById(id);
      if (tvDatingPurpose == null) {
        break missingId;
      }

      id = R.id.tv_user_wechat;
      ProfileInfoItemView tvUserWechat = (ProfileInfoItemView) rootView.findViewById(id);
      if (tvUserWechat == null) {
        break missingId;
      }

      return new ItemProfileMainStatusBinding((LinearLayout) rootView, tvUserHeight, tvUserWeight, tvUserHometown, tvUserJob, tvUserIncome, tvUserEducation, tvDatingPurpose, tvUserWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
