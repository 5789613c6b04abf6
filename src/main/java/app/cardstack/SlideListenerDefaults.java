package app.cardstack;

import android.view.View;

import com.pelrotia.moremo.biz.common.slidestack.BaseSlideStackView;

import java.util.Map;

/**
 * Empty default bodies for listener callbacks, so an implementation can forward here for events it
 * does not handle.
 */
public final class SlideListenerDefaults {
    public static void onShow(BaseSlideStackView.SlideListener listener, int pos) {
    }
    /**
     * Ignores every vanish parameter, including showGiftPanel and extra.
     */
    public static void onCardVanish(BaseSlideStackView.SlideListener listener,  int pos, int swipeDirection,
                                    String slideType, int size, String lastDeckId, boolean showGiftPanel, Map extra) {
    }

    /*默认不弹礼物面板*/
    public static void showGiftPanel(BaseSlideStackView.SlideListener listener, int early) {

    }

    public static void onItemClick(BaseSlideStackView.SlideListener listener, View cardView, int position) {
    }

    public static void onSlide(BaseSlideStackView.SlideListener listener, float percentX) {
    }

    public static void onPreventRightSlide(BaseSlideStackView.SlideListener listener) {
    }

    /**
     * Does nothing, so the next card gets no animation block unless the listener handles it
     * itself.
     */
    public static void nextCardNeedAnimBlock(BaseSlideStackView.SlideListener listener, int pos) {

    }


}
