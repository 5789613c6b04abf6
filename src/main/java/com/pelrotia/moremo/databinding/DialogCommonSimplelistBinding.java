/*
 * Binds the dialog_common_simplelist layout: a LinearLayout root holding a ListView and a
 * TextView. inflate builds the tree and calls bind, which finds both views by id. getRoot returns
 * the LinearLayout that bind received.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class DialogCommonSimplelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView tvMessage;

  private DialogCommonSimplelistBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listview, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.listview = listview;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonSimplelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonSimplelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. When attachToParent is
    // true, addView attaches the root afterward; when it is false, the root stays detached for the
    // caller.
    View root = inflater.inflate(R.layout.dialog_common_simplelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonSimplelistBinding bind(@NonNull View rootView) {
    // Leaves the id of the first missing view in id for the error message.
    int id;
    // listview is checked before tv_message, so if both are missing the message names listview.
    missingId: {
      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new DialogCommonSimplelistBinding((LinearLayout) rootView, listview, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
