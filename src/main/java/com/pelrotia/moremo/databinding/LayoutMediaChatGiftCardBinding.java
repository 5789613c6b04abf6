/*
 * Binds the media chat gift card: a LinearLayout root, a second-row container and eight gift
 * slots, each wrapped in its own ItemMediaChatGiftBinding. bind walks the ids in a fixed order,
 * box_second_line and then item_gift1 to item_gift8. As soon as a slot is found, it calls
 * ItemMediaChatGiftBinding.bind on that slot's view. The nested bindings are public final fields,
 * so callers reach a slot's inner views through itemGift1 to itemGift8 rather than through this
 * class.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class LayoutMediaChatGiftCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container for the second row of the card; it is looked up first, before any gift slot.
   */
  @NonNull
  public final LinearLayout boxSecondLine;

  /**
   * Each itemGiftN field holds a binding, not a View; it was built from the view found under the
   * matching item_giftN id.
   */
  @NonNull
  public final ItemMediaChatGiftBinding itemGift1;

  @NonNull
  public final ItemMediaChatGiftBinding itemGift2;

  @NonNull
  public final ItemMediaChatGiftBinding itemGift3;

  @NonNull
  public final ItemMediaChatGiftBinding itemGift4;

  @NonNull
  public final ItemMediaChatGiftBinding itemGift5;

  @NonNull
  public final ItemMediaChatGiftBinding itemGift6;

  @NonNull
  public final ItemMediaChatGiftBinding itemGift7;

  @NonNull
  public final ItemMediaChatGiftBinding itemGift8;

  private LayoutMediaChatGiftCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxSecondLine, @NonNull ItemMediaChatGiftBinding itemGift1,
      @NonNull ItemMediaChatGiftBinding itemGift2, @NonNull ItemMediaChatGiftBinding itemGift3,
      @NonNull ItemMediaChatGiftBinding itemGift4, @NonNull ItemMediaChatGiftBinding itemGift5,
      @NonNull ItemMediaChatGiftBinding itemGift6, @NonNull ItemMediaChatGiftBinding itemGift7,
      @NonNull ItemMediaChatGiftBinding itemGift8) {
    this.rootView = rootView;
    this.boxSecondLine = boxSecondLine;
    this.itemGift1 = itemGift1;
    this.itemGift2 = itemGift2;
    this.itemGift3 = itemGift3;
    this.itemGift4 = itemGift4;
    this.itemGift5 = itemGift5;
    this.itemGift6 = itemGift6;
    this.itemGift7 = itemGift7;
    this.itemGift8 = itemGift8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaChatGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaChatGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here; the card is attached by the addView below when
    // attachToParent is true, so bind always receives the card's own root.
    View root = inflater.inflate(R.layout.layout_media_chat_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaChatGiftCardBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.box_second_line;
      LinearLayout boxSecondLine = rootView.findViewById(id);
      if (boxSecondLine == null) {
        break missingId;
      }

      id = R.id.item_gift1;
      // The slot is fetched as a plain View because only its nested binding is kept, not the view
      // under its own type.
      View itemGift1 = rootView.findViewById(id);
      if (itemGift1 == null) {
        break missingId;
      }
      // Each slot is bound before the next one is looked up; for example, with item_gift3 absent,
      // the bindings for slots 1 and 2 are already built and are then dropped when the block
      // breaks.
      ItemMediaChatGiftBinding binditemGift1 = ItemMediaChatGiftBinding.bind(itemGift1);

      id = R.id.item_gift2;
      View itemGift2 = rootView.findViewById(id);
      if (itemGift2 == null) {
        break missingId;
      }
      ItemMediaChatGiftBinding binditemGift2 = ItemMediaChatGiftBinding.bind(itemGift2);

      id = R.id.item_gift3;
      View itemGift3 = rootView.findViewById(id);
      if (itemGift3 == null) {
        break missingId;
      }
      ItemMediaChatGiftBinding binditemGift3 = ItemMediaChatGiftBinding.bind(itemGift3);

      id = R.id.item_gift4;
      View itemGift4 = rootView.findViewById(id);
      if (itemGift4 == null) {
        break missingId;
      }
      ItemMediaChatGiftBinding binditemGift4 = ItemMediaChatGiftBinding.bind(itemGift4);

      id = R.id.item_gift5;
      View itemGift5 = rootView.findViewById(id);
      if (itemGift5 == null) {
        break missingId;
      }
      ItemMediaChatGiftBinding binditemGift5 = ItemMediaChatGiftBinding.bind(itemGift5);

      id = R.id.item_gift6;
      View itemGift6 = rootView.findViewById(id);
      if (itemGift6 == null) {
        break missingId;
      }
      ItemMediaChatGiftBinding binditemGift6 = ItemMediaChatGiftBinding.bind(itemGift6);

      id = R.id.item_gift7;
      View itemGift7 = rootView.findViewById(id);
      if (itemGift7 == null) {
        break missingId;
      }
      ItemMediaChatGiftBinding binditemGift7 = ItemMediaChatGiftBinding.bind(itemGift7);

      id = R.id.item_gift8;
      View itemGift8 = rootView.findViewById(id);
      if (itemGift8 == null) {
        break missingId;
      }
      // The eighth slot is the last check; getting past it means every id the card needs was
      // found.
      ItemMediaChatGiftBinding binditemGift8 = ItemMediaChatGiftBinding.bind(itemGift8);

      // Argument order follows the constructor: the second-row container, then the slot bindings 1
      // through 8, and the root must be a LinearLayout for the cast to succeed.
      return new LayoutMediaChatGiftCardBinding((LinearLayout) rootView, boxSecondLine,
          binditemGift1, binditemGift2, binditemGift3, binditemGift4, binditemGift5, binditemGift6,
          binditemGift7, binditemGift8);
    }
    // Any id from box_second_line to item_gift8 can end up here, and the message names only the
    // first one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
