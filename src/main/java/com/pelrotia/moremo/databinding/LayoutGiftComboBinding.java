/*
 * Binds the layout_gift_combo layout: a RelativeLayout root containing a combo button inside its
 * own RelativeLayout container, a CircleProgressView, an SVGA animation view from the svgaplayer
 * library and two text labels. inflate creates the tree detached and passes it to bind, which
 * finds the six children in a fixed order and builds the binding only when all are present.
 * Callers read the public final fields; the binding holds references only and does no view work of
 * its own.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.image.widget.CircleProgressView;

public final class LayoutGiftComboBinding implements ViewBinding {

    @NonNull
    public final ImageView giftComboBtn;

    /**
     * Found by the gift_combo_btn_container id, whereas rootView, of the same type, comes from
     * casting the view handed to bind rather than from an id lookup.
     */
    @NonNull
    public final RelativeLayout giftComboBtnContainer;

    @NonNull
    public final CircleProgressView giftComboProgressview;

    @NonNull
    public final MomoSVGAImageView giftComboSvgaView;

    @NonNull
    public final TextView giftComboTextLeft;

    @NonNull
    public final TextView giftComboTextRight;

    /**
     * Returned by getRoot. It is declared below the public fields but assigned first in the
     * constructor.
     */
    @NonNull
    private final RelativeLayout rootView;

    private LayoutGiftComboBinding(@NonNull RelativeLayout rootView, @NonNull ImageView giftComboBtn, @NonNull RelativeLayout giftComboBtnContainer, @NonNull CircleProgressView giftComboProgressview, @NonNull MomoSVGAImageView giftComboSvgaView, @NonNull TextView giftComboTextLeft, @NonNull TextView giftComboTextRight) {
        this.rootView = rootView;
        this.giftComboBtn = giftComboBtn;
        this.giftComboBtnContainer = giftComboBtnContainer;
        this.giftComboProgressview = giftComboProgressview;
        this.giftComboSvgaView = giftComboSvgaView;
        this.giftComboTextLeft = giftComboTextLeft;
        this.giftComboTextRight = giftComboTextRight;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Convenience form with no parent: the root is neither attached nor given LayoutParams derived
     * from a parent.
     */
    @NonNull
    public static LayoutGiftComboBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGiftComboBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_gift_combo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGiftComboBinding bind(@NonNull View rootView) {
        // The nested checks stop at the first null lookup, and id still holds that lookup's id.
        // For example, a missing gift_combo_svga_view leaves id at R.id.gift_combo_svga_view and
        // the message names it, even though the button, container and progress view were already
        // found.
        int id = R.id.gift_combo_btn;
        ImageView giftComboBtn = (ImageView) rootView.findViewById(id);
        if (giftComboBtn != null) {
            id = R.id.gift_combo_btn_container;
            RelativeLayout giftComboBtnContainer = (RelativeLayout) rootView.findViewById(id);
            if (giftComboBtnContainer != null) {
                id = R.id.gift_combo_progressview;
                CircleProgressView giftComboProgressview = (CircleProgressView) rootView.findViewById(id);
                if (giftComboProgressview != null) {
                    id = R.id.gift_combo_svga_view;
                    MomoSVGAImageView giftComboSvgaView = (MomoSVGAImageView) rootView.findViewById(id);
                    if (giftComboSvgaView != null) {
                        id = R.id.gift_combo_text_left;
                        TextView giftComboTextLeft = (TextView) rootView.findViewById(id);
                        if (giftComboTextLeft != null) {
                            id = R.id.gift_combo_text_right;
                            TextView giftComboTextRight = (TextView) rootView.findViewById(id);
                            if (giftComboTextRight != null) {
                                return new LayoutGiftComboBinding((RelativeLayout) rootView, giftComboBtn, giftComboBtnContainer, giftComboProgressview, giftComboSvgaView, giftComboTextLeft, giftComboTextRight);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the stored int id into its full resource name, which the thrown
        // NullPointerException carries after the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
