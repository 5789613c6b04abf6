/*
 * Binds the views of one gift-model item, whose root is a RelativeLayout exposed both through
 * getRoot and as rlItem. inflate builds the layout detached, optionally attaches it to a parent,
 * and then calls bind. bind resolves the remaining children by id in a fixed order and throws,
 * naming the first absent id. Two of the fields are ViewStubs, so they give placeholders for
 * content that is inflated later rather than the finished views.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.HandyTextView;
import com.pelrotia.moremo.R;

@SuppressWarnings("Since15") public final class LayoutCommonGiftModelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as plain View, so any view type with this id is accepted.
     */
    @NonNull
    public final View dotOperation;

    @NonNull
    public final FrameLayout flGiftImageLayout;

    @NonNull
    public final ImageView ivGiftImage;

    /**
     * Looked up and stored as a TextView, whatever its name suggests.
     */
    @NonNull
    public final TextView ivLongPressTip;

    /**
     * Not found by id: bind stores the root itself here, so it is the same object as getRoot().
     */
    @NonNull
    public final RelativeLayout rlItem;

    @NonNull
    public final HandyTextView tvGiftCount;

    @NonNull
    public final TextView tvGiftDesc;

    @NonNull
    public final TextView tvGiftLabel;

    @NonNull
    public final TextView tvGiftName;

    /**
     * A ViewStub removes itself from the hierarchy when inflated. This reference therefore keeps
     * pointing at the stub, and callers need the view that the stub's inflate() returns.
     */
    @NonNull
    public final ViewStub viewStubFansGroupLock;

    @NonNull
    public final ViewStub viewStubWeekStar;

    private LayoutCommonGiftModelBinding(@NonNull RelativeLayout rootView,
            @NonNull View dotOperation, @NonNull FrameLayout flGiftImageLayout,
            @NonNull ImageView ivGiftImage, @NonNull TextView ivLongPressTip,
            @NonNull RelativeLayout rlItem, @NonNull HandyTextView tvGiftCount,
            @NonNull TextView tvGiftDesc, @NonNull TextView tvGiftLabel,
            @NonNull TextView tvGiftName, @NonNull ViewStub viewStubFansGroupLock,
            @NonNull ViewStub viewStubWeekStar) {
        this.rootView = rootView;
        this.dotOperation = dotOperation;
        this.flGiftImageLayout = flGiftImageLayout;
        this.ivGiftImage = ivGiftImage;
        this.ivLongPressTip = ivLongPressTip;
        this.rlItem = rlItem;
        this.tvGiftCount = tvGiftCount;
        this.tvGiftDesc = tvGiftDesc;
        this.tvGiftLabel = tvGiftLabel;
        this.tvGiftName = tvGiftName;
        this.viewStubFansGroupLock = viewStubFansGroupLock;
        this.viewStubWeekStar = viewStubWeekStar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommonGiftModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommonGiftModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done explicitly below so that the
        // inflated root, not the parent, is returned.
        View root = inflater.inflate(R.layout.layout_common_gift_model, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        // bind runs after attaching, so a missing child throws even though the root was already
        // added.
        return bind(root);
    }

    @NonNull
    public static LayoutCommonGiftModelBinding bind(@NonNull View rootView) {
        // Looks up every required child; on the first missing one, leaves the block with its id.
        int id;
        missingId: {
            id = R.id.dot_operation;
            View dotOperation = rootView.findViewById(id);
            if (dotOperation == null) {
                break missingId;
            }

            id = R.id.fl_gift_image_layout;
            FrameLayout flGiftImageLayout = rootView.findViewById(id);
            if (flGiftImageLayout == null) {
                break missingId;
            }

            id = R.id.iv_gift_image;
            ImageView ivGiftImage = rootView.findViewById(id);
            if (ivGiftImage == null) {
                break missingId;
            }

            id = R.id.iv_long_press_tip;
            TextView ivLongPressTip = rootView.findViewById(id);
            if (ivLongPressTip == null) {
                break missingId;
            }

            // The root is cast between lookups, so a root that is not a RelativeLayout throws
            // ClassCastException only after the first four lookups succeed; an earlier missing id
            // is reported first.
            RelativeLayout rlItem = (RelativeLayout) rootView;

            id = R.id.tv_gift_count;
            HandyTextView tvGiftCount = rootView.findViewById(id);
            if (tvGiftCount == null) {
                break missingId;
            }

            id = R.id.tv_gift_desc;
            TextView tvGiftDesc = rootView.findViewById(id);
            if (tvGiftDesc == null) {
                break missingId;
            }

            id = R.id.tv_gift_label;
            TextView tvGiftLabel = rootView.findViewById(id);
            if (tvGiftLabel == null) {
                break missingId;
            }

            id = R.id.tv_gift_name;
            TextView tvGiftName = rootView.findViewById(id);
            if (tvGiftName == null) {
                break missingId;
            }

            id = R.id.view_stub_fans_group_lock;
            // The stub is still in the hierarchy only before it is inflated, so binding a view
            // whose stub was already inflated reports this id as missing.
            ViewStub viewStubFansGroupLock = rootView.findViewById(id);
            if (viewStubFansGroupLock == null) {
                break missingId;
            }

            id = R.id.view_stub_week_star;
            ViewStub viewStubWeekStar = rootView.findViewById(id);
            if (viewStubWeekStar == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and again through rlItem.
            return new LayoutCommonGiftModelBinding((RelativeLayout) rootView, dotOperation,
                    flGiftImageLayout, ivGiftImage, ivLongPressTip, rlItem, tvGiftCount, tvGiftDesc,
                    tvGiftLabel, tvGiftName, viewStubFansGroupLock, viewStubWeekStar);
        }
        // Reports the first missing id by resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
