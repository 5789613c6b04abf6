/*
 * Binds the same-city filter popup layout and exposes each of its views as a final field: an age
 * range seek bar, gender radio buttons and their group, two setting rows, title and age texts, and
 * ok and cancel buttons. inflate builds the tree from the layout resource and passes it to bind.
 * bind looks up fifteen children by id in a fixed order and constructs the binding only once all
 * are found. The first absent id ends the search and is reported by resource name in a
 * NullPointerException. The root itself must be a LinearLayout.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.HandyTextView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.RangeSeekBar;
import com.pelrotia.moremo.view.SettingItemView;
import com.pelrotia.moremo.view.ShadowCornerButton;

public final class LayoutPopupwindowSameCityFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RangeSeekBar ageRangeSeekbar;

    @NonNull
    public final ImageView btnCancle;

    @NonNull
    public final ShadowCornerButton btnOk;

    @NonNull
    public final RadioButton filterIconRadioGenderFemale;

    @NonNull
    public final RadioButton filterIconRadioGenderMale;

    @NonNull
    public final RadioButton filterRadiobuttonGenderAll;

    @NonNull
    public final RadioButton filterRadiobuttonGenderFemale;

    @NonNull
    public final RadioButton filterRadiobuttonGenderMale;

    @NonNull
    public final RadioGroup filterRgGender;

    @NonNull
    public final LinearLayout filterTvAgeRange;

    /**
     * This is not a looked-up child: bind stores the root view itself here, so this field and
     * getRoot() refer to one LinearLayout.
     */
    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final SettingItemView neabyfileterSelectOnline;

    @NonNull
    public final SettingItemView neabyfileterSelectRealman;

    @NonNull
    public final TextView tvAgeRange;

    @NonNull
    public final HandyTextView tvGenderText;

    @NonNull
    public final TextView tvPopTitle;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every argument for null before calling it.
     */
    private LayoutPopupwindowSameCityFilterBinding(@NonNull LinearLayout rootView,
            @NonNull RangeSeekBar ageRangeSeekbar, @NonNull ImageView btnCancle,
            @NonNull ShadowCornerButton btnOk,
            @NonNull RadioButton filterIconRadioGenderFemale,
            @NonNull RadioButton filterIconRadioGenderMale,
            @NonNull RadioButton filterRadiobuttonGenderAll,
            @NonNull RadioButton filterRadiobuttonGenderFemale,
            @NonNull RadioButton filterRadiobuttonGenderMale, @NonNull RadioGroup filterRgGender,
            @NonNull LinearLayout filterTvAgeRange, @NonNull LinearLayout layoutRoot,
            @NonNull SettingItemView neabyfileterSelectOnline,
            @NonNull SettingItemView neabyfileterSelectRealman, @NonNull TextView tvAgeRange,
            @NonNull HandyTextView tvGenderText, @NonNull TextView tvPopTitle) {
        this.rootView = rootView;
        this.ageRangeSeekbar = ageRangeSeekbar;
        this.btnCancle = btnCancle;
        this.btnOk = btnOk;
        this.filterIconRadioGenderFemale = filterIconRadioGenderFemale;
        this.filterIconRadioGenderMale = filterIconRadioGenderMale;
        this.filterRadiobuttonGenderAll = filterRadiobuttonGenderAll;
        this.filterRadiobuttonGenderFemale = filterRadiobuttonGenderFemale;
        this.filterRadiobuttonGenderMale = filterRadiobuttonGenderMale;
        this.filterRgGender = filterRgGender;
        this.filterTvAgeRange = filterTvAgeRange;
        this.layoutRoot = layoutRoot;
        this.neabyfileterSelectOnline = neabyfileterSelectOnline;
        this.neabyfileterSelectRealman = neabyfileterSelectRealman;
        this.tvAgeRange = tvAgeRange;
        this.tvGenderText = tvGenderText;
        this.tvPopTitle = tvPopTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root that callers attach or display, the same instance as layoutRoot.
        return rootView;
    }

    @NonNull
    public static LayoutPopupwindowSameCityFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the tree is inflated detached and gets no layout params from a
        // container. The caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPopupwindowSameCityFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while keeping attach false lets the inflater derive layout params
        // from the parent without adding the view. Attaching is left to the explicit step below.
        View root = inflater.inflate(R.layout.layout_popupwindow_same_city_filter, parent, false);
        // When attachToParent is true, parent must be non-null, or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPopupwindowSameCityFilterBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the missing view.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path after it, with
        // id still holding the id that failed. Reaching the return inside the block means every
        // lookup succeeded.
        missingId: {
            id = R.id.age_range_seekbar;
            // findViewById searches the root and its descendants and returns null only when none
            // has the id. That null is the only case that triggers the break.
            RangeSeekBar ageRangeSeekbar = (RangeSeekBar) rootView.findViewById(id);
            // Lookups run in field order, so when several views are missing only the first is
            // reported. For example, if both btn_ok and tv_pop_title are absent, id is still
            // R.id.btn_ok after the break and the message names btn_ok.
            if (ageRangeSeekbar == null) {
                break missingId;
            }

            id = R.id.btn_cancle;
            ImageView btnCancle = (ImageView) rootView.findViewById(id);
            if (btnCancle == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            ShadowCornerButton btnOk = (ShadowCornerButton) rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.filter_icon_radio_genderFemale;
            RadioButton filterIconRadioGenderFemale = (RadioButton) rootView.findViewById(id);
            if (filterIconRadioGenderFemale == null) {
                break missingId;
            }

            id = R.id.filter_icon_radio_genderMale;
            RadioButton filterIconRadioGenderMale = (RadioButton) rootView.findViewById(id);
            if (filterIconRadioGenderMale == null) {
                break missingId;
            }

            id = R.id.filter_radiobutton_genderAll;
            RadioButton filterRadiobuttonGenderAll = (RadioButton) rootView.findViewById(id);
            if (filterRadiobuttonGenderAll == null) {
                break missingId;
            }

            id = R.id.filter_radiobutton_genderFemale;
            RadioButton filterRadiobuttonGenderFemale = (RadioButton) rootView.findViewById(id);
            if (filterRadiobuttonGenderFemale == null) {
                break missingId;
            }

            id = R.id.filter_radiobutton_genderMale;
            RadioButton filterRadiobuttonGenderMale = (RadioButton) rootView.findViewById(id);
            if (filterRadiobuttonGenderMale == null) {
                break missingId;
            }

            id = R.id.filter_rg_gender;
            RadioGroup filterRgGender = (RadioGroup) rootView.findViewById(id);
            if (filterRgGender == null) {
                break missingId;
            }

            id = R.id.filter_tv_age_range;
            LinearLayout filterTvAgeRange = (LinearLayout) rootView.findViewById(id);
            if (filterTvAgeRange == null) {
                break missingId;
            }

            // The root is taken as it is, with no lookup, so id is not updated here. A root of the
            // wrong type fails with ClassCastException rather than the missing-view message.
            LinearLayout layoutRoot = (LinearLayout) rootView;

            id = R.id.neabyfileter_select_online;
            SettingItemView neabyfileterSelectOnline = (SettingItemView) rootView.findViewById(id);
            if (neabyfileterSelectOnline == null) {
                break missingId;
            }

            id = R.id.neabyfileter_select_realman;
            SettingItemView neabyfileterSelectRealman = (SettingItemView) rootView.findViewById(id);
            if (neabyfileterSelectRealman == null) {
                break missingId;
            }

            id = R.id.tv_age_range;
            TextView tvAgeRange = (TextView) rootView.findViewById(id);
            if (tvAgeRange == null) {
                break missingId;
            }

            id = R.id.tv_gender_text;
            HandyTextView tvGenderText = (HandyTextView) rootView.findViewById(id);
            if (tvGenderText == null) {
                break missingId;
            }

            id = R.id.tv_pop_title;
            TextView tvPopTitle = (TextView) rootView.findViewById(id);
            if (tvPopTitle == null) {
                break missingId;
            }

            // The rootView and layoutRoot arguments are the same root object, cast to
            // LinearLayout.
            return new LayoutPopupwindowSameCityFilterBinding((LinearLayout) rootView, ageRangeSeekbar,
                    btnCancle, btnOk, filterIconRadioGenderFemale, filterIconRadioGenderMale,
                    filterRadiobuttonGenderAll, filterRadiobuttonGenderFemale,
                    filterRadiobuttonGenderMale, filterRgGender, filterTvAgeRange, layoutRoot,
                    neabyfileterSelectOnline, neabyfileterSelectRealman, tvAgeRange, tvGenderText,
                    tvPopTitle);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the resource rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
