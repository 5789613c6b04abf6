package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pelrotia.moremo.R;

/**
 * Binding for fragment_complete_info_step2, step 2 of the old registration (CompleteUserInfoFragment2): the avatar picture.
 */
public final class FragmentCompleteInfoStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llUploadTip;

  @NonNull
  public final LinearLayout llAvatarSelected;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final Button btnSelectAvatar;

  private FragmentCompleteInfoStep2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout llUploadTip, @NonNull LinearLayout llAvatarSelected, @NonNull ImageView ivAvatar, @NonNull Button btnSelectAvatar) {
    this.rootView = rootView;
    this.llUploadTip = llUploadTip;
    this.llAvatarSelected = llAvatarSelected;
    this.ivAvatar = ivAvatar;
    this.btnSelectAvatar = btnSelectAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteInfoStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteInfoStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_complete_info_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteInfoStep2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.ll_upload_tip;
      LinearLayout llUploadTip = rootView.findViewById(id);
      if (llUploadTip == null) {
        break missingId;
      }

      id = R.id.ll_avatar_selected;
      LinearLayout llAvatarSelected = rootView.findViewById(id);
      if (llAvatarSelected == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.btn_select_avatar;
      Button btnSelectAvatar = rootView.findViewById(id);
      if (btnSelectAvatar == null) {
        break missingId;
      }

      return new FragmentCompleteInfoStep2Binding((LinearLayout) rootView, llUploadTip, llAvatarSelected, ivAvatar, btnSelectAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
