/*
 * Builds one row of a settings list from an inflated layout: a title, an optional subtitle, and,
 * depending on the integer type, a switch (type 1), a right-hand selection area (type 2) or
 * neither (any other value). Construction reads XML attributes into the public fields.
 * applyTypeLayout then chooses which controls show, refreshContent pushes the text fields into the
 * views, and bindSwitchListener makes the row the switch's listener. A switch change reaches the
 * registered OnSettingItemSwitchCheckedChangeListener only while notifyOnCheck is true.
 * changeSwitchButtonStatus and rollBackSwitchStatus can clear that flag for one change, so a
 * change made from code stays silent.
 */
package com.pelrotia.moremo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvetra.framework.view.lineview.DrawLineLinearLayout;
import com.talvetra.momo.android.view.MomoSwitchButton;
import com.pelrotia.moremo.R;

import app.util3.StringUtils;
import app.ui.resource.DensityUtils;
import app.main.core.AudioRecordStyleable;

public class SettingItemView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    /**
     * Read by applyTypeLayout, refreshContent and showPoint. Type 1 shows the switch, type 2 shows
     * the selection area with its right text and red point, and any other value shows neither.
     */
    public int type = 0;
    public int backgroundResId;
    public String title;
    public String rightText;
    public String subTitle;
    public SpannableStringBuilder subTitleSpannable;
    /**
     * These initial values apply when the view is built without XML attributes. The attribute path
     * overwrites them, using the same fallbacks.
     */
    public int titleColor = DensityUtils.getColor(R.color.color_1e1e1e);
    public int titleSize = DensityUtils.getDimensionPixelSize(R.dimen.text_32px);


    public DrawLineLinearLayout drawLineLayout;
    public TextView titleView;
    public TextView subTitleView;
    public TextView selectionView;
    public OnSettingItemSwitchCheckedChangeListener switchListener;
    public MomoSwitchButton switchButton;
    public View selectionLayout;
    public View redPointView;
    /**
     * changeSwitchButtonStatus clears this for one change. onCheckedChanged sets it back to true
     * at the end of every call, so a silent change suppresses only the callback it triggers.
     */
    public boolean notifyOnCheck = true;
    public ImageView badgeView;
    public int colorStyle;
    /**
     * When colorStyle equals this value (1), applyTypeLayout gives the switch the moremo_auth
     * color set. The attribute default of 0 leaves the switch's own colors.
     */
    public int defaultColorStyle = 1;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * backgroundResId gets its fallback before initView, so a view built without attributes still
     * has a value for applyTypeLayout's background step.
     */
    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundResId = DensityUtils.getColor(R.color.white);
        initView(context, attrs);
    }

    /**
     * The order matters. Views are looked up right after inflation because applyTypeLayout and
     * refreshContent use them without null checks. Attributes are read before those two calls so
     * that type, colorStyle and the texts are already in place.
     */
    public final void initView(Context context, AttributeSet attrs) {

        // getLayout is called here while the object is still being constructed. An override
        // therefore runs before any subclass field initializers and must not depend on them.
        inflate(context, getLayout(), this);
        setOrientation(LinearLayout.VERTICAL);
        drawLineLayout = findViewById(R.id.view_setting_drawLineLinearLayout);
        titleView = findViewById(R.id.view_setting_title);
        subTitleView = findViewById(R.id.view_setting_subtitle);

        switchButton = findViewById(R.id.view_setting_switch_btn);
        selectionLayout = findViewById(R.id.view_setting_selection_layout);
        redPointView = findViewById(R.id.view_setting_red_point);
        selectionView = findViewById(R.id.view_setting_selection);
        badgeView = findViewById(R.id.img_filter_badge);
        // Without attributes the field defaults stay. type is then 0, and only the title and
        // subtitle views are used.
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AudioRecordStyleable.SettingItemView, 0, 0);

            type = a.getInt(R.styleable.SettingItemView_settingType, 0);
            colorStyle = a.getInt(R.styleable.SettingItemView_settingColorStyle, 0);
            title = a.getString(R.styleable.SettingItemView_settingTitle);
            subTitle = a.getString(R.styleable.SettingItemView_settingSubTitle);
            rightText = a.getString(R.styleable.SettingItemView_settingRightText);
            titleColor = a.getColor(R.styleable.SettingItemView_settingTitleColor, DensityUtils.getColor(R.color.color_1e1e1e));
            titleSize = a.getDimensionPixelSize(R.styleable.SettingItemView_settingTitleSize, DensityUtils.getDimensionPixelSize(R.dimen.text_32px));
            backgroundResId = a.getResourceId(R.styleable.SettingItemView_settingBackground, DensityUtils.getColor(R.color.white));
            a.recycle();
        }

        applyTypeLayout();
        refreshContent();
        bindSwitchListener();
    }

    /**
     * A replacement layout must contain every id looked up in initView, because later methods use
     * those views without null checks.
     */
    public int getLayout() {
        return R.layout.view_setting_item;
    }

    public void setOnSettingItemSwitchCheckedChangeListener(OnSettingItemSwitchCheckedChangeListener l) {
        this.switchListener = l;
    }

    /**
     * The spannable subtitle takes priority over the plain one. If there is no spannable and the
     * plain subtitle is null or empty, the subtitle view is hidden.
     */
    public final void refreshContent() {
        titleView.setText(emptyIfNull(title));

        if (subTitleSpannable != null) {
            subTitleView.setText(subTitleSpannable);
            subTitleView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(subTitleView, VISIBLE);
        } else if (!StringUtils.isEmpty(emptyIfNull(subTitle))) {
            subTitleView.setText(emptyIfNull(subTitle));
            subTitleView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(subTitleView, VISIBLE);
        } else {
            subTitleView.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(subTitleView, GONE);
        }
        // Right text shows only for type 2 rows when the text is not blank. For example, "On"
        // shows on a type 2 row, but is hidden on a type 1 row or when the text is "  ".
        if (!StringUtils.isBlank(emptyIfNull(rightText)) && type == 2) {
            selectionView.setText(emptyIfNull(rightText));
            selectionView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(selectionView, VISIBLE);
        } else {
            selectionView.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(selectionView, GONE);
        }
        // Color goes through setTextColor so each draw keeps it; size goes onto the Paint directly
        // rather than through setTextSize, so the TextView does not relayout for it.
        titleView.setTextColor(titleColor);
        titleView.getPaint().setTextSize(titleSize);
    }

    public final String emptyIfNull(String input) {
        return input == null ? "" : input;
    }

    /**
     * Shows at most one of the switch and the selection layout. The background is applied only
     * when backgroundResId is not negative. The switch colors change only for the matching
     * colorStyle, so a later call with another style does not bring back the earlier colors.
     */
    public final void applyTypeLayout() {
        if (type == 1) {
            selectionLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(selectionLayout, View.GONE);
            switchButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(switchButton, View.VISIBLE);
        } else if (type == 2) {
            selectionLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(selectionLayout, View.VISIBLE);
            switchButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(switchButton, View.GONE);
        } else {
            selectionLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(selectionLayout, View.GONE);
            switchButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(switchButton, View.GONE);
        }
        if (backgroundResId >= 0) {
            drawLineLayout.setBackgroundResource(backgroundResId);
        }
        if (colorStyle== defaultColorStyle) {
            switchButton.setColors(getContext().getResources().getColor(R.color.moremo_auth_switch_normal_color),
                    getContext().getResources().getColor(R.color.moremo_auth_switch_checked_color),
                    getContext().getResources().getColor(R.color.moremo_auth_slider_normal_color),
                    getContext().getResources().getColor(R.color.moremo_auth_slider_checked_color));
        }
    }

    /**
     * Returns early when the switch already has the wanted state, so notifyOnCheck is never
     * changed when there is nothing to toggle.
     */
    public void changeSwitchButtonStatus(boolean checked, boolean notify) {
        if (switchButton.isChecked() == checked) {
            return;
        }
        // The flag is set before setChecked so that it is already in place when onCheckedChanged
        // runs for this change.
        notifyOnCheck = notify;
        switchButton.setChecked(checked);
    }

    public final void bindSwitchListener() {
        switchButton.setOnCheckedChangeListener(this);
    }

    public boolean isSwitchChecked() {
        return switchButton.isChecked();
    }

    /**
     * Runs for user taps and for changes made from code alike. The flag is reset to true
     * afterwards even when no listener is set, so each changeSwitchButtonStatus call silences at
     * most this one change.
     */
    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        if (notifyOnCheck && switchListener != null) {
            switchListener.onSettingItemSwitchCheckedChanged(this, isChecked);
        }
        this.notifyOnCheck = true;
    }

    /**
     * Flips the switch to the opposite state without calling the listener. For example, a checked
     * switch becomes unchecked and no callback fires.
     */
    public void rollBackSwitchStatus() {
        changeSwitchButtonStatus(!switchButton.isChecked(), false);
    }

    public void setDrawLinePadding(int left, int top, int right, int bottom) {
        drawLineLayout.setPadding(left, top, right, bottom);
    }

    public void setDrawLine(boolean visible) {
        drawLineLayout.setDrawLineEnabled(visible);
    }

    /**
     * Shows the text whatever the type is, and leaves rightText unchanged. A later refreshContent,
     * from setType or setSubTitle, hides the text again unless type is 2 and rightText is not
     * blank.
     */
    public void setRightViewText(CharSequence text) {
        selectionView.setText(text);
        selectionView.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(selectionView, VISIBLE);
    }

    /**
     * Leaves the subTitle fields unchanged, so a later refreshContent replaces this text with the
     * field values or hides the view.
     */
    public void setSubTitle(CharSequence text) {
        subTitleView.setText(text);
        subTitleView.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(subTitleView, VISIBLE);
    }

    /**
     * The field is stored, then refreshContent repeats the same visibility choice. If a spannable
     * subtitle is set, refreshContent shows the spannable instead of this string.
     */
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        if (!StringUtils.isEmpty(emptyIfNull(subTitle))) {
            subTitleView.setText(emptyIfNull(subTitle));
            subTitleView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(subTitleView, VISIBLE);
        } else {
            subTitleView.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(subTitleView, GONE);
        }
        refreshContent();
    }

    /**
     * Passing null clears the spannable, so refreshContent falls back to the plain subTitle. A
     * non-null value also installs LinkMovementMethod so that clickable spans respond to taps.
     */
    public void setSubTitle(SpannableStringBuilder subTitle) {
        this.subTitleSpannable = subTitle;
        if (subTitle != null) {
            setSubTitleMovementMethod();
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(subTitleView, VISIBLE);
        } else {
            subTitleView.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(subTitleView, GONE);
        }
        refreshContent();
    }

    public void setSubTitleMovementMethod() {
        subTitleView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Only the title text changes. Color and size stay as refreshContent last set them.
     */
    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Visibility and text are both re-applied, because whether the right text shows depends on
     * type.
     */
    public void setType(int type) {
        this.type = type;
        applyTypeLayout();
        refreshContent();
    }

    /**
     * Works for every type, unlike showPoint.
     */
    public void setBadgeVisiable(boolean show) {
        badgeView.setVisibility(show?VISIBLE:GONE);
    }

    /**
     * Acts only on type 2 rows. For other types the call is ignored and the red point keeps its
     * current visibility.
     */
    public void showPoint(final boolean show) {
        if (type == 2) {
            int visibility = show ? View.VISIBLE : View.GONE;
            redPointView.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(redPointView, visibility);
        }
    }

    /**
     * v is the row whose switch changed. The method is called only for changes that were not
     * silenced.
     */
    public interface OnSettingItemSwitchCheckedChangeListener {

        void onSettingItemSwitchCheckedChanged(SettingItemView v, boolean isChecked);

    }
}
