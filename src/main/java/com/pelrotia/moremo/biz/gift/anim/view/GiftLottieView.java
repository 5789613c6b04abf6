package com.pelrotia.moremo.biz.gift.anim.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The bottom plate's Lottie badge of a continuous gift: it shows the animation for the gift's
 * animation type and combo level, taken from the assets as
 * {@code gift_plate/json/type<animType>_level<comboLevel>.json} with images under
 * {@code gift_plate/imgs}.
 */
public class GiftLottieView extends LottieAnimationView {

    public int animType = -1;
    public int comboLevel = -1;

    public GiftLottieView(Context context) {
        super(context);
    }

    public GiftLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Loads the badge for this type and level; the same pair again keeps what is loaded. */
    public void setGiftAndComboLevel(int animType, int comboLevel) {
        if (this.animType == animType && this.comboLevel == comboLevel) {
            return;
        }
        this.animType = animType;
        this.comboLevel = Math.max(1, comboLevel);
        setImageAssetsFolder("gift_plate/imgs");
        setAnimation("gift_plate/json/type" + animType + "_level" + this.comboLevel + ".json");
    }
}
