/*
 * Binds the view_stub_gift_bottom_plate layout: a FrameLayout root holding a GiftImageView and a
 * GiftLottieView. Both children are required and are looked up by id. The inflate overloads create
 * the layout, optionally attach it, and pass it to bind, which can also be called on a view
 * already inflated.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.gift.anim.view.GiftImageView;
import com.pelrotia.moremo.biz.gift.anim.view.GiftLottieView;

public final class ViewStubGiftBottomPlateBinding implements ViewBinding {

    @NonNull
    public final FrameLayout bottomPlate;

    @NonNull
    public final GiftImageView bottomPlateIcon;

    @NonNull
    public final GiftLottieView bottomPlateLottie;

    @NonNull
    private final FrameLayout rootView;

    /**
     * bind passes the same FrameLayout twice, so rootView and bottomPlate name one view.
     */
    private ViewStubGiftBottomPlateBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull GiftImageView giftImageView, @NonNull GiftLottieView giftLottieView) {
        this.rootView = frameLayout;
        this.bottomPlate = frameLayout2;
        this.bottomPlateIcon = giftImageView;
        this.bottomPlateLottie = giftLottieView;
    }

    @NonNull
    public static ViewStubGiftBottomPlateBinding bind(@NonNull View view) {
        FrameLayout frameLayout = (FrameLayout) view;
        // i2 holds the id currently being looked up, so the exception names the first child not
        // found. For example, if the icon is found but the Lottie view is not, i2 has already
        // moved on to bottom_plate_lottie and the message reports that id.
        int i2 = R.id.bottom_plate_icon;
        GiftImageView giftImageView = (GiftImageView) view.findViewById(R.id.bottom_plate_icon);
        if (giftImageView != null) {
            i2 = R.id.bottom_plate_lottie;
            GiftLottieView giftLottieView = (GiftLottieView) view.findViewById(R.id.bottom_plate_lottie);
            if (giftLottieView != null) {
                return new ViewStubGiftBottomPlateBinding(frameLayout, frameLayout, giftImageView, giftLottieView);
            }
        }
        // Reached only when a required child is absent. getResourceName turns the int id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    @NonNull
    public static ViewStubGiftBottomPlateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewStubGiftBottomPlateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is attached to viewGroup only when z is true, which needs a non-null viewGroup.
        // Otherwise the parent only supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.view_stub_gift_bottom_plate, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
