package top.oply.opuslib;

import android.content.Context;

/**
 * Stand-in for OpusLib (top.oply.opuslib), which no registry here serves: the sender a recorder
 * reports its events through. It keeps the application context.
 */
public class OpusEvent {

    final Context context;

    public OpusEvent(Context context) {
        this.context = context.getApplicationContext();
    }
}
