/*
 * Exposes the three TextViews of a LinearLayout-rooted profile setting layout as final fields.
 * Inflating goes through the inflate overloads, which end in bind. bind is the only place the
 * private constructor is called, and it fails fast if any of the three IDs is absent.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class DialogProfileSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvShielding;

  /**
   * Receives views that bind has already checked, so no field is ever null.
   */
  private DialogProfileSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvReport, @NonNull TextView tvShielding) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvReport = tvReport;
    this.tvShielding = tvShielding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off in the inflater and addView below does it instead, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_profile_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run cancel, report, shielding; if both tv_report and tv_shielding are missing, id
    // stops at R.id.tv_report and only that one is reported.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_shielding;
      TextView tvShielding = rootView.findViewById(id);
      if (tvShielding == null) {
        break missingId;
      }

      return new DialogProfileSettingBinding((LinearLayout) rootView, tvCancel, tvReport,
          tvShielding);
    }
    // Converts the stored ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
