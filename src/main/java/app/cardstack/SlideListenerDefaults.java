/*
 * Supplies empty static default bodies for the CardSwitchListener callbacks, each taking the
 * listener as its first argument. Every method here returns without doing anything, so routing a
 * callback to one of them has no effect.
 */
package app.cardstack;

import android.view.View;

import com.pelrotia.moremo.biz.common.slidestack.BaseSlideStackView;

import java.util.Map;

public final class SlideListenerDefaults {
    public static void onShow(BaseSlideStackView.CardSwitchListener listener, int pos) {
    }
    /**
     * All eight arguments, including the extra map, are ignored.
     */
    public static void onCardVanish(BaseSlideStackView.CardSwitchListener listener,  int pos, int swipeDirection,
                                    String slideType, int size, String lastDeckId, boolean showGiftPanel, Map extra) {
    }

    /*默认不弹礼物面板*/
    public static void showGiftPanel(BaseSlideStackView.CardSwitchListener listener, int early) {

    }

    public static void onItemClick(BaseSlideStackView.CardSwitchListener listener, View cardView, int position) {
    }

    public static void onSlide(BaseSlideStackView.CardSwitchListener listener, float percentX) {
    }

    public static void onPreventRightSlide(BaseSlideStackView.CardSwitchListener listener) {
    }

    /**
     * Like the others, this leaves the listener untouched.
     */
    public static void nextCardNeedAnimBlock(BaseSlideStackView.CardSwitchListener listener, int pos) {

    }


}
