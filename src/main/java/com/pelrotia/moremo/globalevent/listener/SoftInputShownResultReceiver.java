/*
 * Receives the result of a request to show the soft keyboard. When the result is RESULT_SHOWN, it
 * posts an empty string on the "EVENT_SOFTINPUT_SHOWN" event-bus channel, and other result codes
 * are ignored.
 */
package com.pelrotia.moremo.globalevent.listener;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class SoftInputShownResultReceiver extends ResultReceiver {
    public SoftInputShownResultReceiver(Handler handler) {
        super(handler);
    }

    /**
     * With a null handler, onReceiveResult runs on whatever thread delivers the result rather than
     * on a chosen looper.
     */
    public SoftInputShownResultReceiver() {
        super(null);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == InputMethodManager.RESULT_SHOWN) {
            LiveEventBus.get("EVENT_SOFTINPUT_SHOWN").post("");
        }
    }
}
