/*
 * Binds the verify-people layout: a LinearLayout root holding an ID-card number field, a name
 * field, a custom toolbar and a start-verify button. inflate builds the tree without attaching it,
 * optionally adds the root to the parent, then hands it to bind. bind looks up the four children
 * in order and returns a holder with all of them, or throws naming the first one absent. Holder
 * fields are final, so each inflated view tree needs its own binding.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomToolbar;
import com.pelrotia.moremo.view.ShadowCornerButton;

public final class ActivityVerifyPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputIdCardNum;

  @NonNull
  public final EditText etInputName;

  @NonNull
  public final CustomToolbar toolBar;

  @NonNull
  public final ShadowCornerButton tvStartVerify;

  private ActivityVerifyPeopleBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputIdCardNum, @NonNull EditText etInputName,
      @NonNull CustomToolbar toolBar, @NonNull ShadowCornerButton tvStartVerify) {
    this.rootView = rootView;
    this.etInputIdCardNum = etInputIdCardNum;
    this.etInputName = etInputName;
    this.toolBar = toolBar;
    this.tvStartVerify = tvStartVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the view detached while still taking layout params from parent. A true
    // attachToParent with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_verify_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyPeopleBinding bind(@NonNull View rootView) {
    // Lookups run in field order and each one assigns id first, so the failure path reports
    // whichever lookup returned null. For example, a layout lacking tool_bar reports that name
    // even though both text fields were found.
    int id;
    missingId: {
      id = R.id.et_input_id_card_num;
      EditText etInputIdCardNum = rootView.findViewById(id);
      if (etInputIdCardNum == null) {
        break missingId;
      }

      id = R.id.et_input_name;
      EditText etInputName = rootView.findViewById(id);
      if (etInputName == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_start_verify;
      ShadowCornerButton tvStartVerify = rootView.findViewById(id);
      if (tvStartVerify == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityVerifyPeopleBinding((LinearLayout) rootView, etInputIdCardNum, etInputName,
          toolBar, tvStartVerify);
    }
    // Runs only after a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
