package com.pelrotia.moremo.generated.callback;

/**
 * Click callback of the data-binding layouts: a view's click goes to the binding's
 * _internalCallbackOnClick with the id the binding gave this callback.
 */
public final class CosPlayer implements android.view.View.OnClickListener {
    final BufferingStateListener mListener;
    final int mSourceId;

    public CosPlayer(BufferingStateListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface BufferingStateListener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
