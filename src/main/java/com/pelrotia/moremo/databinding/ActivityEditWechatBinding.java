/*
 * Binds the edit-wechat layout: a RelativeLayout root, an EditText, a CustomToolbar and a
 * QMUIFrameLayout. inflate passes the inflated root to bind. bind resolves et_wechat, tool_bar and
 * tv_submit in that order and throws a NullPointerException naming the first one missing.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomToolbar;
import com.pelrotia.moremo.view.qmui.layout.QMUIFrameLayout;

public final class ActivityEditWechatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etWechat;

  @NonNull
  public final CustomToolbar toolBar;

  @NonNull
  public final QMUIFrameLayout tvSubmit;

  private ActivityEditWechatBinding(@NonNull RelativeLayout rootView, @NonNull EditText etWechat,
      @NonNull CustomToolbar toolBar, @NonNull QMUIFrameLayout tvSubmit) {
    this.rootView = rootView;
    this.etWechat = etWechat;
    this.toolBar = toolBar;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditWechatBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root is created unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; addView below attaches when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_edit_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditWechatBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If et_wechat is found but tool_bar is not, id holds R.id.tool_bar at the break and tv_submit
    // is never looked up.
    missingId: {
      id = R.id.et_wechat;
      EditText etWechat = rootView.findViewById(id);
      if (etWechat == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      QMUIFrameLayout tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root, otherwise it throws ClassCastException.
      return new ActivityEditWechatBinding((RelativeLayout) rootView, etWechat, toolBar, tvSubmit);
    }
    // Only the break paths lead here, so id is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
