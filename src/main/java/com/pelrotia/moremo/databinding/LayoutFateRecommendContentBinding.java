/*
 * Binds the fate recommendation content, which is inflated into a caller's parent. It finds a
 * close image, a title row holding a title and subtitle, and a RecyclerView for the person list.
 * getRoot() is that parent. bind needs all five children and otherwise throws, naming the first
 * one it could not find.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class LayoutFateRecommendContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llFateTitle;

  @NonNull
  public final RecyclerView rvFatePersonList;

  @NonNull
  public final TextView tvFateTitle;

  @NonNull
  public final TextView tvFateTitleSub;

  private LayoutFateRecommendContentBinding(@NonNull View rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llFateTitle, @NonNull RecyclerView rvFatePersonList,
      @NonNull TextView tvFateTitle, @NonNull TextView tvFateTitleSub) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llFateTitle = llFateTitle;
    this.rvFatePersonList = rvFatePersonList;
    this.tvFateTitle = tvFateTitle;
    this.tvFateTitleSub = tvFateTitleSub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFateRecommendContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The content is added directly into parent, so null is rejected before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into parent attaches the content and returns parent, which is then used as the
    // search root.
    inflater.inflate(R.layout.layout_fate_recommend_content, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFateRecommendContentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // The lookup order fixes which id is reported. For example, if both tv_fate_title and
    // tv_fate_title_sub are missing, the exception names tv_fate_title because the search stops at
    // the first failure.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_fate_title;
      LinearLayout llFateTitle = rootView.findViewById(id);
      if (llFateTitle == null) {
        break missingId;
      }

      id = R.id.rv_fate_person_list;
      RecyclerView rvFatePersonList = rootView.findViewById(id);
      if (rvFatePersonList == null) {
        break missingId;
      }

      id = R.id.tv_fate_title;
      TextView tvFateTitle = rootView.findViewById(id);
      if (tvFateTitle == null) {
        break missingId;
      }

      id = R.id.tv_fate_title_sub;
      TextView tvFateTitleSub = rootView.findViewById(id);
      if (tvFateTitleSub == null) {
        break missingId;
      }

      return new LayoutFateRecommendContentBinding(rootView, ivClose, llFateTitle, rvFatePersonList,
          tvFateTitle, tvFateTitleSub);
    }
    // Only reached after a break; id still holds the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
