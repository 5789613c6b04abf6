package top.oply.opuslib;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for OpusLib (top.oply.opuslib), which no registry here serves: the sender a recorder
 * reports its events through, as the library does, a broadcast of the UI action with the event
 * type (2002: recording started).
 */
public class OpusEvent {

    static final int RECORD_STARTED = 2002;

    final Context context;

    public OpusEvent(Context context) {
        this.context = context.getApplicationContext();
    }

    void sendEvent(int eventType) {
        context.sendBroadcast(new Intent("top.oply.oplayer.action.ui_receiver").putExtra("EVENT_TYPE", eventType));
    }
}
