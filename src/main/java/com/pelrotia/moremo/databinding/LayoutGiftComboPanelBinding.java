/*
 * Binds the layout_gift_combo_panel layout: a ConstraintLayout root holding a ComboTouchLayout
 * combo button, a circular progress view, an SVGA animation view, a right-hand label, a
 * ConstraintLayout Group and three LinearLayout item rows. inflate produces the tree and passes
 * its root to bind. bind resolves eight children by id in a fixed order and only then casts the
 * root and calls the private constructor. A missing child stops binding with a
 * NullPointerException naming that child, so a returned binding always has all its fields set.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.gift.widget.ComboTouchLayout;
import com.pelrotia.moremo.image.widget.CircleProgressView;

public final class LayoutGiftComboPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as ComboTouchLayout, not ImageView as in the gift_combo layout's binding, so the view
     * carrying gift_combo_btn here must be that class or the cast in bind fails.
     */
    @NonNull
    public final ComboTouchLayout giftComboBtn;

    @NonNull
    public final CircleProgressView giftComboProgressview;

    @NonNull
    public final MomoSVGAImageView giftComboSvgaView;

    @NonNull
    public final TextView giftComboTextRight;

    /**
     * A ConstraintLayout Group sets the visibility of the views it references, so changing this
     * one can show or hide several views at once without touching each field.
     */
    @NonNull
    public final Group groupItems;

    /**
     * The three item rows are separate fields, and bind requires all three, in the order ll_item1,
     * ll_item2, ll_item3.
     */
    @NonNull
    public final LinearLayout llItem1;

    @NonNull
    public final LinearLayout llItem2;

    @NonNull
    public final LinearLayout llItem3;

    private LayoutGiftComboPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ComboTouchLayout giftComboBtn, @NonNull CircleProgressView giftComboProgressview, @NonNull MomoSVGAImageView giftComboSvgaView, @NonNull TextView giftComboTextRight, @NonNull Group groupItems, @NonNull LinearLayout llItem1, @NonNull LinearLayout llItem2, @NonNull LinearLayout llItem3) {
        this.rootView = rootView;
        this.giftComboBtn = giftComboBtn;
        this.giftComboProgressview = giftComboProgressview;
        this.giftComboSvgaView = giftComboSvgaView;
        this.giftComboTextRight = giftComboTextRight;
        this.groupItems = groupItems;
        this.llItem1 = llItem1;
        this.llItem2 = llItem2;
        this.llItem3 = llItem3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutGiftComboPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGiftComboPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_gift_combo_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGiftComboPanelBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. If, for example, the first five views and ll_item1
        // are found but ll_item2 is absent, the message names ll_item2 and no later id.
        int id = R.id.gift_combo_btn;
        ComboTouchLayout giftComboBtn = (ComboTouchLayout) rootView.findViewById(id);
        if (giftComboBtn != null) {
            id = R.id.gift_combo_progressview;
            CircleProgressView giftComboProgressview = (CircleProgressView) rootView.findViewById(id);
            if (giftComboProgressview != null) {
                id = R.id.gift_combo_svga_view;
                MomoSVGAImageView giftComboSvgaView = (MomoSVGAImageView) rootView.findViewById(id);
                if (giftComboSvgaView != null) {
                    id = R.id.gift_combo_text_right;
                    TextView giftComboTextRight = (TextView) rootView.findViewById(id);
                    if (giftComboTextRight != null) {
                        id = R.id.group_items;
                        Group groupItems = (Group) rootView.findViewById(id);
                        if (groupItems != null) {
                            id = R.id.ll_item1;
                            LinearLayout llItem1 = (LinearLayout) rootView.findViewById(id);
                            if (llItem1 != null) {
                                id = R.id.ll_item2;
                                LinearLayout llItem2 = (LinearLayout) rootView.findViewById(id);
                                if (llItem2 != null) {
                                    id = R.id.ll_item3;
                                    LinearLayout llItem3 = (LinearLayout) rootView.findViewById(id);
                                    if (llItem3 != null) {
                                        // The root is cast to ConstraintLayout only here, so a
                                        // root of another type throws ClassCastException even
                                        // though all children were found.
                                        return new LayoutGiftComboPanelBinding((ConstraintLayout) rootView, giftComboBtn, giftComboProgressview, giftComboSvgaView, giftComboTextRight, groupItems, llItem1, llItem2, llItem3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
