/*
 * A title bar with left, center and right text and icon slots, configured from CustomToolbarAttr
 * XML attributes at construction and adjustable afterwards through setters. It pads its top by the
 * status bar height, and onMeasure sets its height to titleBarHeight plus that same status bar
 * height, so the content sits below the status bar. When a left icon is given in XML and the
 * context is an AppCompatActivity, tapping the icon finishes that activity. Visibility changes of
 * the description are reported to VdsAgent as well as applied to the view.
 */
package com.pelrotia.moremo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.BindingAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;

import app.main.core.AudioRecordStyleable;
import app.util3.ResourceUtils;
import app.util3.StringUtils;
import app.util3.StatusBarUtils;

public class CustomToolbar extends FrameLayout {
    /**
     * Kept so it can be cast back to AppCompatActivity when the left icon finishes the activity.
     */
    public final Context context;
    public ImageView leftIconView;
    public TextView leftTitleView;
    public TextView rightTitleView;
    public ImageView rightIconView;
    public TextView centerTitleView;
    public TextView centerDescView;
    public FrameLayout rightExpandBox;
    /**
     * Height of the bar area without the status bar, in pixels. It comes from title_bar_height or
     * falls back to the title_height dimension.
     */
    public int titleBarHeight;

    public CustomToolbar(Context context) {
        // Delegates with null attributes, so every XML fallback in the main constructor applies.
        this(context, null);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The views are looked up right after inflation, because the attribute block below writes
        // into them.
        LayoutInflater.from(context).inflate(R.layout.layout_custom_tool_bar, this, true);
        findViews();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AudioRecordStyleable.CustomToolbarAttr);
        // An absent icon attribute yields resource 0, which leaves the ImageView without an image.
        // The title colors fall back to C03 for the left title and title_text_color for the center
        // and right titles.
        leftIconView.setImageResource(typedArray.getResourceId(R.styleable.CustomToolbarAttr_left_icon, 0));
        leftTitleView.setText(typedArray.getString(R.styleable.CustomToolbarAttr_left_title));
        leftTitleView.setTextColor(typedArray.getColor(R.styleable.CustomToolbarAttr_left_title_color, getResources().getColor(R.color.C03)));
        // getDimension returns pixels, so the sizes are applied in px. The fallbacks 16 and 18
        // are sp, converted to pixels.
        leftTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.CustomToolbarAttr_left_title_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics())));

        centerTitleView.setText(typedArray.getString(R.styleable.CustomToolbarAttr_center_title));
        centerTitleView.setTextColor(typedArray.getColor(R.styleable.CustomToolbarAttr_center_title_color, getResources().getColor(R.color.title_text_color)));
        centerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.CustomToolbarAttr_center_title_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics())));

        rightIconView.setImageResource(typedArray.getResourceId(R.styleable.CustomToolbarAttr_right_icon, 0));
        rightTitleView.setText(typedArray.getString(R.styleable.CustomToolbarAttr_right_title));
        rightTitleView.setTextColor(typedArray.getColor(R.styleable.CustomToolbarAttr_right_title_color, getResources().getColor(R.color.title_text_color)));
        rightTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.CustomToolbarAttr_right_title_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics())));
        // getDimensionPixelSize returns whole pixels, which feed straight into onMeasure.
        titleBarHeight = typedArray.getDimensionPixelSize(R.styleable.CustomToolbarAttr_title_bar_height, ResourceUtils.getDimensionPixelSize(R.dimen.title_height));
        // The top padding reserves room for the status bar, and onMeasure adds the same amount to
        // the height so the bar's own area stays titleBarHeight.
        setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);
        // Must run before recycle, because it reads left_icon from the TypedArray again.
        bindLeftIconClick(typedArray);
        typedArray.recycle();
    }

    /**
     * Wires the back action only when an icon was set in XML and the context is an
     * AppCompatActivity. setOnLeftIconClickListener uses the same slot, so a later call to it
     * replaces this action.
     */
    public final void bindLeftIconClick(TypedArray typedArray) {
        if (leftIconView != null) {
            if (typedArray.getResourceId(R.styleable.CustomToolbarAttr_left_icon, 0) != 0
                    && context instanceof AppCompatActivity) {
                leftIconView.setOnClickListener(this::finishActivity);
            }
        }
    }

    /**
     * 结束Activity
     */
    private void finishActivity(View view) {
        // Notifies VdsAgent of the click before finishing the host activity.
        VdsAgent.lambdaOnClick(view);
        ((AppCompatActivity) context).finish();
    }

    public final void findViews() {
        centerTitleView = findViewById(R.id.tv_center_title);
        centerDescView = findViewById(R.id.tv_center_desc);
        leftTitleView = findViewById(R.id.tv_left_title);
        rightTitleView = findViewById(R.id.tv_right_title);
        leftIconView = findViewById(R.id.iv_left_icon);
        rightIconView = findViewById(R.id.iv_right_icon);
        rightExpandBox = findViewById(R.id.fy_right_box);
    }

    /**
     * Data binding adapter for app:center_title; a null value leaves the current title unchanged.
     */
    @BindingAdapter("app:center_title")
    public static void setCenterTitle(CustomToolbar view, String title) {
        if (title != null) {
            view.setCenterTitle(title);
        }
    }

    public void setCenterTitle(String title) {
        if (title != null) {
            centerTitleView.setText(title);
        }
    }

    public TextView getCenterTitle() {
        return centerTitleView;
    }

    public ImageView getLeftIcon() {
        return leftIconView;
    }

    public ImageView getRightIcon() {
        return rightIconView;
    }

    /**
     * An empty description hides the view with GONE so it takes no space; a non-empty one is set
     * and shown.
     */
    public void setCenterDesc(String desc) {
        if (!StringUtils.isEmpty(desc)) {
            centerDescView.setText(desc);
            centerDescView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(centerDescView, VISIBLE);
        } else {
            centerDescView.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(centerDescView, GONE);
        }
    }

    public void setLeftIconVisible(int visible) {
        leftIconView.setVisibility(visible);
    }

    public void setLeftTitleClickListener(OnClickListener onClickListener) {
        if (leftTitleView != null) {
            leftTitleView.setOnClickListener(onClickListener);
        }
    }

    /**
     * An empty title is ignored rather than clearing the existing text.
     */
    public void setRightTitle(String title) {
        if (rightTitleView != null && StringUtils.isNotEmpty(title)) {
            rightTitleView.setText(title);
        }
    }

    public void setRightTitleClickListener(OnClickListener onClickListener) {
        if (rightTitleView != null) {
            rightTitleView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Uses the same click slot on rightIconView as setOnRightIconClickListener, so whichever is
     * called last wins.
     */
    public void setOnRightExpandClickListener(OnClickListener clickListener) {
        if (rightIconView != null) {
            rightIconView.setOnClickListener(clickListener);
        }
    }

    public void setOnCenterLongClickListener(OnLongClickListener onClickListener) {
        if (centerTitleView != null) {
            centerTitleView.setOnLongClickListener(onClickListener);
        }
    }

    public void setOnRightIconLongClickListener(OnLongClickListener onLongClickListener) {
        if (rightIconView != null) {
            rightIconView.setOnLongClickListener(onLongClickListener);
        }
    }
    public void setOnRightIconClickListener(OnClickListener onClickListener) {
        if (rightIconView != null) {
            rightIconView.setOnClickListener(onClickListener);
        }
    }
    public void setOnLeftIconClickListener(OnClickListener l) {
        if (leftIconView != null) {
            leftIconView.setOnClickListener(l);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the parent's mode but replaces the size. For example, a titleBarHeight of 132 px
        // plus a 72 px status bar gives 204 px, with the same EXACTLY or AT_MOST mode.
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(titleBarHeight +
                StatusBarUtils.getStatusBarHeight(getContext()), MeasureSpec.getMode(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    /**
     * Replaces any previous content of the right box; a null view leaves the box as it is.
     */
    public void setRightExpandView(View expandView) {
        if (expandView != null && rightExpandBox != null) {
            rightExpandBox.removeAllViews();
            rightExpandBox.addView(expandView);
        }
    }

    public void setRightIconVisible(int visible) {
        rightIconView.setVisibility(visible);
    }
}
