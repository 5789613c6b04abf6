/*
 * Binds mk_web_dialog, a RelativeLayout root holding a close background view, close and loading
 * images, an MKWebView and a RoundCornerFrameLayout, to public fields. inflate builds the tree and
 * passes its root to bind. bind looks up the five children in order and constructs the binding
 * only when all are present. The binding holds references only; it sets no listeners and loads
 * nothing into the web view.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerFrameLayout;
import com.pelrotia.moremo.R;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

public final class MkWebDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View mkDialogCloseBg;

  @NonNull
  public final ImageView mkDialogCloseButton;

  @NonNull
  public final ImageView mkDialogLoading;

  @NonNull
  public final MKWebView mkDialogWebview;

  @NonNull
  public final RoundCornerFrameLayout mkDialogWebviewContainer;

  private MkWebDialogBinding(@NonNull RelativeLayout rootView, @NonNull View mkDialogCloseBg,
      @NonNull ImageView mkDialogCloseButton, @NonNull ImageView mkDialogLoading,
      @NonNull MKWebView mkDialogWebview,
      @NonNull RoundCornerFrameLayout mkDialogWebviewContainer) {
    this.rootView = rootView;
    this.mkDialogCloseBg = mkDialogCloseBg;
    this.mkDialogCloseButton = mkDialogCloseButton;
    this.mkDialogLoading = mkDialogLoading;
    this.mkDialogWebview = mkDialogWebview;
    this.mkDialogWebviewContainer = mkDialogWebviewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkWebDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkWebDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching, if requested, happens next via
    // addView.
    View root = inflater.inflate(R.layout.mk_web_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkWebDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookup order matters for the error: the first missing id in this sequence is reported, so a
    // layout missing both mk_dialog_loading and mk_dialog_webview names only the loading one.
    missingId: {
      id = R.id.mk_dialog_close_bg;
      View mkDialogCloseBg = rootView.findViewById(id);
      if (mkDialogCloseBg == null) {
        break missingId;
      }

      id = R.id.mk_dialog_close_button;
      ImageView mkDialogCloseButton = rootView.findViewById(id);
      if (mkDialogCloseButton == null) {
        break missingId;
      }

      id = R.id.mk_dialog_loading;
      ImageView mkDialogLoading = rootView.findViewById(id);
      if (mkDialogLoading == null) {
        break missingId;
      }

      id = R.id.mk_dialog_webview;
      // Because the type comes from the assignment, a view with this id that is not an MKWebView
      // throws ClassCastException instead of taking the break.
      MKWebView mkDialogWebview = rootView.findViewById(id);
      if (mkDialogWebview == null) {
        break missingId;
      }

      id = R.id.mk_dialog_webview_container;
      RoundCornerFrameLayout mkDialogWebviewContainer = rootView.findViewById(id);
      if (mkDialogWebviewContainer == null) {
        break missingId;
      }

      return new MkWebDialogBinding((RelativeLayout) rootView, mkDialogCloseBg, mkDialogCloseButton,
          mkDialogLoading, mkDialogWebview, mkDialogWebviewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
