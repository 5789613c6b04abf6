package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.ItemUserInfo;

/**
 * Binding for fragment_complete_info_step3, step 3 of the old registration (CompleteUserInfoFragment3): the more-info rows.
 */
public final class FragmentCompleteInfoStep3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemUserInfo height;

  @NonNull
  public final ItemUserInfo weight;

  @NonNull
  public final ItemUserInfo education;

  @NonNull
  public final ItemUserInfo hometown;

  @NonNull
  public final ItemUserInfo job;

  @NonNull
  public final ItemUserInfo income;

  private FragmentCompleteInfoStep3Binding(@NonNull LinearLayout rootView, @NonNull ItemUserInfo height, @NonNull ItemUserInfo weight, @NonNull ItemUserInfo education, @NonNull ItemUserInfo hometown, @NonNull ItemUserInfo job, @NonNull ItemUserInfo income) {
    this.rootView = rootView;
    this.height = height;
    this.weight = weight;
    this.education = education;
    this.hometown = hometown;
    this.job = job;
    this.income = income;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteInfoStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteInfoStep3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_complete_info_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteInfoStep3Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.height;
      ItemUserInfo height = rootView.findViewById(id);
      if (height == null) {
        break missingId;
      }

      id = R.id.weight;
      ItemUserInfo weight = rootView.findViewById(id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.education;
      ItemUserInfo education = rootView.findViewById(id);
      if (education == null) {
        break missingId;
      }

      id = R.id.hometown;
      ItemUserInfo hometown = rootView.findViewById(id);
      if (hometown == null) {
        break missingId;
      }

      id = R.id.job;
      ItemUserInfo job = rootView.findViewById(id);
      if (job == null) {
        break missingId;
      }

      id = R.id.income;
      ItemUserInfo income = rootView.findViewById(id);
      if (income == null) {
        break missingId;
      }

      return new FragmentCompleteInfoStep3Binding((LinearLayout) rootView, height, weight, education, hometown, job, income);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
