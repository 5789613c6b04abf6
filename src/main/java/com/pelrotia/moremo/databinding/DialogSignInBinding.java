/*
 * Gives typed access to the dialog_sign_in layout: a ScrollView root plus eleven child views,
 * among them a RecyclerView and a StrokeTextView. Callers get an instance through inflate, which
 * builds the tree and hands it to bind, or by calling bind on a tree they already have. bind
 * resolves each child in a fixed order and constructs the holder only when all eleven are present.
 * Nothing is kept beyond these references, so each inflate call yields a fresh, independent view
 * tree.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvetra.moremo.view.StrokeTextView;
import com.pelrotia.moremo.R;

public final class DialogSignInBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout flSignHeader;

  @NonNull
  public final ImageView ivSignInSuccessImage;

  @NonNull
  public final LinearLayout llSignBg;

  @NonNull
  public final RecyclerView rlRecycler;

  @NonNull
  public final TextView tvSignClose;

  /**
   * Typed as StrokeTextView rather than TextView, so the assignment in bind throws a
   * ClassCastException if the view under tv_sign_day is of another class.
   */
  @NonNull
  public final StrokeTextView tvSignDay;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvSignInSuccessDesc;

  @NonNull
  public final TextView tvSignInSuccessMoney;

  @NonNull
  public final TextView tvSignInSuccessTitle;

  @NonNull
  public final TextView tvSignTitle;

  private DialogSignInBinding(@NonNull ScrollView rootView, @NonNull FrameLayout flSignHeader,
      @NonNull ImageView ivSignInSuccessImage, @NonNull LinearLayout llSignBg,
      @NonNull RecyclerView rlRecycler, @NonNull TextView tvSignClose,
      @NonNull StrokeTextView tvSignDay, @NonNull TextView tvSignIn,
      @NonNull TextView tvSignInSuccessDesc, @NonNull TextView tvSignInSuccessMoney,
      @NonNull TextView tvSignInSuccessTitle, @NonNull TextView tvSignTitle) {
    this.rootView = rootView;
    this.flSignHeader = flSignHeader;
    this.ivSignInSuccessImage = ivSignInSuccessImage;
    this.llSignBg = llSignBg;
    this.rlRecycler = rlRecycler;
    this.tvSignClose = tvSignClose;
    this.tvSignDay = tvSignDay;
    this.tvSignIn = tvSignIn;
    this.tvSignInSuccessDesc = tvSignInSuccessDesc;
    this.tvSignInSuccessMoney = tvSignInSuccessMoney;
    this.tvSignInSuccessTitle = tvSignInSuccessTitle;
    this.tvSignTitle = tvSignTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params for, so the root's own
    // layout_ attributes from XML are dropped until a container assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true the inflater would return parent instead of
    // the new root, and bind would then cast and search the wrong view; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every search, so after a break it identifies the failed lookup; with
    // fl_sign_header present and iv_sign_in_success_image missing, the error names
    // iv_sign_in_success_image and the remaining nine IDs are never looked up.
    missingId: {
      id = R.id.fl_sign_header;
      FrameLayout flSignHeader = rootView.findViewById(id);
      if (flSignHeader == null) {
        break missingId;
      }

      id = R.id.iv_sign_in_success_image;
      ImageView ivSignInSuccessImage = rootView.findViewById(id);
      if (ivSignInSuccessImage == null) {
        break missingId;
      }

      id = R.id.ll_sign_bg;
      LinearLayout llSignBg = rootView.findViewById(id);
      if (llSignBg == null) {
        break missingId;
      }

      id = R.id.rl_recycler;
      RecyclerView rlRecycler = rootView.findViewById(id);
      if (rlRecycler == null) {
        break missingId;
      }

      id = R.id.tv_sign_close;
      TextView tvSignClose = rootView.findViewById(id);
      if (tvSignClose == null) {
        break missingId;
      }

      id = R.id.tv_sign_day;
      StrokeTextView tvSignDay = rootView.findViewById(id);
      if (tvSignDay == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView tvSignIn = rootView.findViewById(id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_success_desc;
      TextView tvSignInSuccessDesc = rootView.findViewById(id);
      if (tvSignInSuccessDesc == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_success_money;
      TextView tvSignInSuccessMoney = rootView.findViewById(id);
      if (tvSignInSuccessMoney == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_success_title;
      TextView tvSignInSuccessTitle = rootView.findViewById(id);
      if (tvSignInSuccessTitle == null) {
        break missingId;
      }

      id = R.id.tv_sign_title;
      TextView tvSignTitle = rootView.findViewById(id);
      if (tvSignTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be the layout's ScrollView root.
      return new DialogSignInBinding((ScrollView) rootView, flSignHeader, ivSignInSuccessImage,
          llSignBg, rlRecycler, tvSignClose, tvSignDay, tvSignIn, tvSignInSuccessDesc,
          tvSignInSuccessMoney, tvSignInSuccessTitle, tvSignTitle);
    }
    // Reached only through a break, never after the successful return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
