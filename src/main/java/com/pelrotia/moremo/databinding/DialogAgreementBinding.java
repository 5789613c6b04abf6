/*
 * Binds the dialog_agreement layout: three TextViews and a RegisterAgreementView under a
 * LinearLayout root. inflate builds the view tree and passes it to bind. bind finds the four
 * children by id in the order cancel_tv, confirm_tv, desc_tv, tv_title. It returns a holder only
 * when all four are present, and otherwise throws a NullPointerException naming the first absent
 * id.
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
import com.pelrotia.moremo.biz.user.login.widget.RegisterAgreementView;

public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final RegisterAgreementView descTv;

  @NonNull
  public final TextView tvTitle;

  private DialogAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView confirmTv, @NonNull RegisterAgreementView descTv,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.descTv = descTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and false, so the root stays unattached and carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      // descTv is declared as RegisterAgreementView. If desc_tv exists but is another class, the
      // implicit cast from the generic findViewById throws a ClassCastException instead of taking
      // the missing-view path.
      RegisterAgreementView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // bind expects the root view of this layout. A view of any class other than LinearLayout
      // fails this cast even if all four ids were found beneath it.
      return new DialogAgreementBinding((LinearLayout) rootView, cancelTv, confirmTv, descTv,
          tvTitle);
    }
    // If cancel_tv and confirm_tv are found but desc_tv is not, id still holds desc_tv, and the
    // exception message ends in id/desc_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
