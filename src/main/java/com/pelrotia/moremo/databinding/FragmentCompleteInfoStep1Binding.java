package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pelrotia.moremo.R;

/**
 * Binding for fragment_complete_info_step1, step 1 of the old registration (CompleteUserInfoFragment1): nickname, gender, birthday, invitation code.
 */
public final class FragmentCompleteInfoStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final LinearLayout llMan;

  @NonNull
  public final ImageView ivManCheck;

  @NonNull
  public final LinearLayout llWoman;

  @NonNull
  public final ImageView ivWomanCheck;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final EditText etInviteCode;

  private FragmentCompleteInfoStep1Binding(@NonNull LinearLayout rootView, @NonNull EditText etNickName, @NonNull LinearLayout llMan, @NonNull ImageView ivManCheck, @NonNull LinearLayout llWoman, @NonNull ImageView ivWomanCheck, @NonNull TextView tvBirthday, @NonNull EditText etInviteCode) {
    this.rootView = rootView;
    this.etNickName = etNickName;
    this.llMan = llMan;
    this.ivManCheck = ivManCheck;
    this.llWoman = llWoman;
    this.ivWomanCheck = ivWomanCheck;
    this.tvBirthday = tvBirthday;
    this.etInviteCode = etInviteCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteInfoStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteInfoStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_complete_info_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteInfoStep1Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.et_nick_name;
      EditText etNickName = rootView.findViewById(id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.ll_man;
      LinearLayout llMan = rootView.findViewById(id);
      if (llMan == null) {
        break missingId;
      }

      id = R.id.iv_man_check;
      ImageView ivManCheck = rootView.findViewById(id);
      if (ivManCheck == null) {
        break missingId;
      }

      id = R.id.ll_woman;
      LinearLayout llWoman = rootView.findViewById(id);
      if (llWoman == null) {
        break missingId;
      }

      id = R.id.iv_woman_check;
      ImageView ivWomanCheck = rootView.findViewById(id);
      if (ivWomanCheck == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.et_invite_code;
      EditText etInviteCode = rootView.findViewById(id);
      if (etInviteCode == null) {
        break missingId;
      }

      return new FragmentCompleteInfoStep1Binding((LinearLayout) rootView, etNickName, llMan, ivManCheck, llWoman, ivWomanCheck, tvBirthday, etInviteCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
