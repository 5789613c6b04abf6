/*
 * Binds the pay-amount include, which is inflated into a required parent and holds a single
 * product recycler view. inflate attaches the layout to the parent and binds against that parent.
 * bind throws if the recycler view is not found under the given view.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

import java.util.Objects;

public final class IncludePayChooseMoneyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rlvPayProduct;

  private IncludePayChooseMoneyBinding(@NonNull View rootView,
      @NonNull RecyclerView rlvPayProduct) {
    this.rootView = rootView;
    this.rlvPayProduct = rlvPayProduct;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePayChooseMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with message "parent" before inflating.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.include_pay_choose_money, parent);
    // The parent becomes the binding's root, since the include's content was attached into it.
    return bind(parent);
  }

  @NonNull
  public static IncludePayChooseMoneyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the only id that can be reported missing is rlv_pay_product.
    missingId: {
      id = R.id.rlv_pay_product;
      RecyclerView rlvPayProduct = rootView.findViewById(id);
      if (rlvPayProduct == null) {
        break missingId;
      }

      return new IncludePayChooseMoneyBinding(rootView, rlvPayProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
