package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

/**
 * Binds the views of layout item_profile_gift, a merge layout inflated into its parent (the
 * profile's gift wall box); bind throws if one of them is absent.
 */
public final class ItemProfileGiftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView ryGiftList;

  @NonNull
  public final RecyclerView ryGiftListUnlight;

  @NonNull
  public final TextView tvAllGifts;

  @NonNull
  public final TextView tvLightTitle;

  @NonNull
  public final TextView tvNoGift;

  @NonNull
  public final TextView tvUnlightTitle;

  private ItemProfileGiftBinding(@NonNull View rootView, @NonNull RecyclerView ryGiftList,
      @NonNull RecyclerView ryGiftListUnlight, @NonNull TextView tvAllGifts,
      @NonNull TextView tvLightTitle, @NonNull TextView tvNoGift, @NonNull TextView tvUnlightTitle) {
    this.rootView = rootView;
    this.ryGiftList = ryGiftList;
    this.ryGiftListUnlight = ryGiftListUnlight;
    this.tvAllGifts = tvAllGifts;
    this.tvLightTitle = tvLightTitle;
    this.tvNoGift = tvNoGift;
    this.tvUnlightTitle = tvUnlightTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileGiftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.item_profile_gift, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemProfileGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ry_gift_list;
      RecyclerView ryGiftList = (RecyclerView) rootView.findViewById(id);
      if (ryGiftList == null) {
        break missingId;
      }

      id = R.id.ry_gift_list_unlight;
      RecyclerView ryGiftListUnlight = (RecyclerView) rootView.findViewById(id);
      if (ryGiftListUnlight == null) {
        break missingId;
      }

      id = R.id.tv_all_gifts;
      TextView tvAllGifts = (TextView) rootView.findViewById(id);
      if (tvAllGifts == null) {
        break missingId;
      }

      id = R.id.tv_light_title;
      TextView tvLightTitle = (TextView) rootView.findViewById(id);
      if (tvLightTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_gift;
      TextView tvNoGift = (TextView) rootView.findViewById(id);
      if (tvNoGift == null) {
        break missingId;
      }

      id = R.id.tv_unlight_title;
      TextView tvUnlightTitle = (TextView) rootView.findViewById(id);
      if (tvUnlightTitle == null) {
        break missingId;
      }

      return new ItemProfileGiftBinding(rootView, ryGiftList, ryGiftListUnlight, tvAllGifts,
          tvLightTitle, tvNoGift, tvUnlightTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
