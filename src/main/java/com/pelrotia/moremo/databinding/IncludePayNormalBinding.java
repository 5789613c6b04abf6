/*
 * Holds typed references to the views of the include_pay_normal layout, whose root is a
 * RelativeLayout with two TextViews inside. Both inflate overloads inflate the layout detached and
 * hand the result to bind. bind looks up each child by id and returns a new instance, or throws if
 * any child is absent. The fields are final and set once, so callers read them directly after
 * inflation.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class IncludePayNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlPayNormalRoot;

  @NonNull
  public final TextView tvGoldDesc;

  @NonNull
  public final TextView tvPayMoney;

  private IncludePayNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlPayNormalRoot, @NonNull TextView tvGoldDesc,
      @NonNull TextView tvPayMoney) {
    this.rootView = rootView;
    this.rlPayNormalRoot = rlPayNormalRoot;
    this.tvGoldDesc = tvGoldDesc;
    this.tvPayMoney = tvPayMoney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePayNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePayNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout params without attaching; attaching is
    // done by hand below. So attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.include_pay_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePayNormalBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      RelativeLayout rlPayNormalRoot = (RelativeLayout) rootView;

      id = R.id.tv_gold_desc;
      TextView tvGoldDesc = rootView.findViewById(id);
      if (tvGoldDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView tvPayMoney = rootView.findViewById(id);
      if (tvPayMoney == null) {
        break missingId;
      }

      return new IncludePayNormalBinding((RelativeLayout) rootView, rlPayNormalRoot, tvGoldDesc,
          tvPayMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
