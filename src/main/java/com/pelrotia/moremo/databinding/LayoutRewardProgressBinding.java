/*
 * Binds the reward progress layout under a round-cornered frame root. It gives typed access to an
 * info frame, diamond and red-packet images, a circular progress view, an SVGA animation view and
 * a reward text view. inflate builds the tree from the layout resource and hands it to bind. bind
 * resolves the six children by id in order and constructs the binding once all exist. The first
 * missing child stops the search and is named in a NullPointerException.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerFrameLayout;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.image.widget.CircleProgressView;
import com.pelrotia.moremo.view.MoreMoSVGAImageView;

public final class LayoutRewardProgressBinding implements ViewBinding {
  @NonNull
  private final RoundCornerFrameLayout rootView;

  @NonNull
  public final FrameLayout flRewardInfo;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivRedpacket;

  @NonNull
  public final CircleProgressView pvReward;

  @NonNull
  public final MoreMoSVGAImageView svgaDiamond;

  @NonNull
  public final TextView tvReward;

  private LayoutRewardProgressBinding(@NonNull RoundCornerFrameLayout rootView,
      @NonNull FrameLayout flRewardInfo, @NonNull ImageView ivDiamond,
      @NonNull ImageView ivRedpacket, @NonNull CircleProgressView pvReward,
      @NonNull MoreMoSVGAImageView svgaDiamond, @NonNull TextView tvReward) {
    this.rootView = rootView;
    this.flRewardInfo = flRewardInfo;
    this.ivDiamond = ivDiamond;
    this.ivRedpacket = ivRedpacket;
    this.pvReward = pvReward;
    this.svgaDiamond = svgaDiamond;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public RoundCornerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree comes back detached, without container layout params, and
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRewardProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it provide layout params. The explicit
    // addView below then attaches only on request, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_reward_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRewardProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Lookups stop at the first miss. For example, if iv_redpacket and tv_reward are both absent,
    // the break after iv_redpacket leaves id at R.id.iv_redpacket, so only that id appears in the
    // message.
    missingId: {
      id = R.id.fl_reward_info;
      FrameLayout flRewardInfo = (FrameLayout) rootView.findViewById(id);
      if (flRewardInfo == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      ImageView ivDiamond = (ImageView) rootView.findViewById(id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.iv_redpacket;
      ImageView ivRedpacket = (ImageView) rootView.findViewById(id);
      if (ivRedpacket == null) {
        break missingId;
      }

      id = R.id.pv_reward;
      CircleProgressView pvReward = (CircleProgressView) rootView.findViewById(id);
      if (pvReward == null) {
        break missingId;
      }

      id = R.id.svga_diamond;
      MoreMoSVGAImageView svgaDiamond = (MoreMoSVGAImageView) rootView.findViewById(id);
      if (svgaDiamond == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = (TextView) rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      // The root must be a RoundCornerFrameLayout. Another root type throws ClassCastException
      // here, after all six children were found.
      return new LayoutRewardProgressBinding((RoundCornerFrameLayout) rootView, flRewardInfo,
          ivDiamond, ivRedpacket, pvReward, svgaDiamond, tvReward);
    }
    // getResourceName turns the failed numeric id into its package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
