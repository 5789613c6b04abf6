package app.res.ids;

import com.pelrotia.moremo.R;

/**
 * Styleable arrays of the app's own views (MomoSwitchButton, MomoLottieAnimationView) and the
 * indexes of their attributes.
 */
public final class ViewStyleable {
    public static final int[] switchButtonAttrs = R.styleable.MomoSwitchButton;
    public static final int switchButtonAppearance = R.styleable.MomoSwitchButton_switchAppearance;
    public static final int switchButtonWidth = R.styleable.MomoSwitchButton_switchWidth;
    public static final int switchButtonHeight = R.styleable.MomoSwitchButton_switchHeight;
    public static final int switchButtonSliderPadding = R.styleable.MomoSwitchButton_msb_sliderPadding;
    public static final int switchButtonCheckedTrackColor = R.styleable.MomoSwitchButton_msb_checkedTrackColor;
    public static final int switchButtonUncheckedTrackColor = R.styleable.MomoSwitchButton_msb_uncheckedTrackColor;
    public static final int switchButtonCheckedColor = R.styleable.MomoSwitchButton_msb_checkedColor;
    public static final int switchButtonUncheckedColor = R.styleable.MomoSwitchButton_msb_uncheckedColor;
    public static final int switchButtonSoundEffects = R.styleable.MomoSwitchButton_switchSoundEffects;
    public static final int switchButtonCanSlide = R.styleable.MomoSwitchButton_switchCanSlide;
    public static final int switchButtonType = R.styleable.MomoSwitchButton_switchType;
    public static final int switchButtonSliderText = R.styleable.MomoSwitchButton_msb_sliderText;
    public static final int switchButtonSliderTextColor = R.styleable.MomoSwitchButton_msb_sliderTextColor;
    public static final int switchButtonSliderTextSelectedColor = R.styleable.MomoSwitchButton_msb_sliderTextSelectedColor;
    public static final int switchButtonSliderTextSize = R.styleable.MomoSwitchButton_msb_sliderTextSize;

    public static final int[] lottieViewAttrs = R.styleable.MomoLottieAnimationView;
    public static final int lottieViewAttrsFps = R.styleable.MomoLottieAnimationView_lottieFps;

    private ViewStyleable() {
    }
}
