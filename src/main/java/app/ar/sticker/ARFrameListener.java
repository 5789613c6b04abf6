/*
 * Callback interface that hands an ARCore Frame to its implementer.
 */
package app.ar.sticker;

import com.google.ar.core.Frame;

/**
 * ARCore Frame Listener
 */
public interface ARFrameListener {
    void getARCoreFrame(Frame arFrame);
}
