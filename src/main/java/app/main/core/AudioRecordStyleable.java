package app.main.core;

import com.pelrotia.moremo.R;

/**
 * The styleable attribute arrays the app's custom views read, under the names their callers use.
 * Each is the array aapt generates for the view's declare-styleable, so the indices the callers
 * read are the R.styleable indices.
 */
public class AudioRecordStyleable {
    public static final int[] ATTRS = R.styleable.AudioRecordLayout;
    public static final int[] STYLEABLE = R.styleable.ChatAudioRecordPanel;
    public static final int[] AudioPlayLayout = R.styleable.AudioPlayLayout;
    public static final int[] CustomToolbarAttr = R.styleable.CustomToolbarAttr;
    public static final int[] DraggableFrameLayout = R.styleable.DraggableFrameLayout;
    public static final int[] FixAspectRatioFrameLayout = R.styleable.FixAspectRatioFrameLayout;
    public static final int[] ItemAuthenticity = R.styleable.ItemAuthenticity;
    public static final int[] KeyboardLinearLayout = R.styleable.KeyboardLinearLayout;
    public static final int[] MiddleLineTextView = R.styleable.MiddleLineTextView;
    public static final int[] SameCityAudioPlayLayout = R.styleable.SameCityAudioPlayLayout;
    public static final int[] SettingItemView = R.styleable.SettingItemView;
    public static final int[] ShadowCornerButton = R.styleable.ShadowCornerButton;
    public static final int[] ShadowCornerButtonShadow = R.styleable.ShadowCornerButtonShadow;
    public static final int[] StrikeUpView = R.styleable.StrikeUpView;
    public static final int[] WaveView2 = R.styleable.WaveView2;
    public static final int[] imageTextButtonAttrs = R.styleable.ImageTextButton;
    public static final int[] itemSimpleSettingAttrs = R.styleable.ItemSimpleSetting;
    public static final int[] pullRefreshLayoutAttrs = R.styleable.MomoPullRefreshLayout;
    public static final int[] roundTextViewAttrs = R.styleable.RoundTextView;
    public static final int[] toggleImageButtonAttrs = R.styleable.ToggleImageButton;
}
