/*
 * Keeps the listeners of a media player and gives subclasses final notify methods that call them.
 * Setters only store a listener. Each notify method takes the shared lock, checks for null and
 * calls the listener, so an event with no listener is dropped and the boolean forms return false.
 * resetListeners clears all ten under the same lock. attachListeners copies part of the set onto
 * another player, so that player's events go straight to these listeners.
 */
package tv.danmaku.ijk.media.momoplayer;

public abstract class SimpleMediaPlayer extends BaseMediaPlayer implements
        IMediaPlayer {
    /**
     * Guards every notify call and resetListeners. A listener runs while this lock is held, so a
     * reset from another thread waits until the callback returns. A listener that calls another
     * notify method on the same thread does not block, because Java monitors are reentrant.
     */
    private final Object mLock = new Object();
    private OnPreparedListener mOnPreparedListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnVideoResolutionChangedListener mOnVideoResolutionChangedListener;
    private OnRenderListener mOnRenderListener;
    private OnBufferingStartListener mOnBufferingStartListener;

    /**
     * Passes seven listeners to internalPlayer; the resolution, render and buffering-start
     * listeners are not handed on. It reads the fields without taking mLock, and listeners set
     * here afterwards are not forwarded, so call it after the setters whose listeners it must
     * carry.
     */
    public void attachListeners(IMediaPlayer internalPlayer) {
        internalPlayer.setOnPreparedListener(mOnPreparedListener);
        internalPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        internalPlayer.setOnCompletionListener(mOnCompletionListener);
        internalPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
        internalPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        internalPlayer.setOnErrorListener(mOnErrorListener);
        internalPlayer.setOnInfoListener(mOnInfoListener);
    }

    /**
     * Receives the time the last buffering began and passes it through unchanged.
     */
    public final void notifyOnBufferingStart(long jLastBufferingStartTime) {
        synchronized (mLock) {
            if (mOnBufferingStartListener != null) {
                mOnBufferingStartListener.onBufferingStart(jLastBufferingStartTime);
            }
        }
    }

    public final void notifyOnBufferingUpdate(int percent) {
        synchronized (mLock) {
            if (mOnBufferingUpdateListener != null)
                mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
        }
    }

    public final void notifyOnCompletion() {
        synchronized (mLock) {
            if (mOnCompletionListener != null)
                mOnCompletionListener.onCompletion(this);
        }
    }

    /**
     * Returns the listener's answer, or false when no error listener is set.
     */
    public final boolean notifyOnError(int what, int extra) {
        synchronized (mLock) {
            if (mOnErrorListener != null)
                return mOnErrorListener.onError(this, what, extra);
        }
        return false;
    }

    /**
     * A listener implementing OnErrorListenerWithInfo gets errorInfo through the four-argument
     * callback, and its result is not returned, so that path ends in false. A plain listener is
     * called without errorInfo, and its answer is returned.
     */
    public final boolean notifyOnError(int what, int extra, String errorInfo) {
        synchronized (mLock) {
            if (mOnErrorListener instanceof OnErrorListenerWithInfo)
                ((OnErrorListenerWithInfo) mOnErrorListener).onError(this, what, extra, errorInfo);
            else if (mOnErrorListener != null)
                return mOnErrorListener.onError(this, what, extra);
        }
        return false;
    }

    public final boolean notifyOnInfo(int what, int extra) {
        synchronized (mLock) {
            if (mOnInfoListener != null) {
                return mOnInfoListener.onInfo(this, what, extra);
            }
        }
        return false;
    }

    /**
     * Unlike the error form, this returns the answer of whichever callback runs; errorInfo reaches
     * only listeners implementing OnInfoListenerWithInfo.
     */
    public final boolean notifyOnInfo(int what, int extra, String errorInfo) {
        synchronized (mLock) {
            if (mOnInfoListener instanceof OnInfoListenerWithInfo)
                return ((OnInfoListenerWithInfo) mOnInfoListener).onInfo(this, what, extra, errorInfo);
            else if (mOnInfoListener != null)
                return mOnInfoListener.onInfo(this, what, extra);
        }
        return false;
    }

    public final void notifyOnPrepared() {
        synchronized (mLock) {
            if (mOnPreparedListener != null)
                mOnPreparedListener.onPrepared(this);
        }
    }

    /**
     * Forwards the frame's pts and drawtime as given; nothing here converts units.
     */
    public final void notifyOnRenderFrame(double pts, long drawtime) {
        synchronized (mLock) {
            if (mOnRenderListener != null) {
                mOnRenderListener.onRenderFrame(pts, drawtime);
            }
        }
    }

    public final void notifyOnSeekComplete() {
        synchronized (mLock) {
            if (mOnSeekCompleteListener != null)
                mOnSeekCompleteListener.onSeekComplete(this);
        }
    }

    public final void notifyOnVideoResolutionChanged(int width, int height) {
        synchronized (mLock) {
            if (mOnVideoResolutionChangedListener != null) {
                mOnVideoResolutionChangedListener.onVideoResolutionChanged(this,
                        width, height);
            }
        }
    }

    public final void notifyOnVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        synchronized (mLock) {
            if (mOnVideoSizeChangedListener != null) {
                mOnVideoSizeChangedListener.onVideoSizeChanged(this, width,
                        height, sarNum, sarDen);
            }
        }
    }

    /**
     * Clears all ten fields, including the three that attachListeners never forwards. A player
     * that already got listeners through attachListeners keeps its own references.
     */
    public void resetListeners() {
        synchronized (mLock) {
            mOnPreparedListener = null;
            mOnBufferingUpdateListener = null;
            mOnCompletionListener = null;
            mOnSeekCompleteListener = null;
            mOnVideoSizeChangedListener = null;
            mOnVideoResolutionChangedListener = null;
            mOnErrorListener = null;
            mOnInfoListener = null;
            mOnRenderListener = null;
            mOnBufferingStartListener = null;
        }
    }

    /**
     * These setters only store the reference; replacing a listener neither calls nor detaches the
     * old one.
     */
    public final void setOnBufferingStartListener(OnBufferingStartListener listener) {
        mOnBufferingStartListener = listener;
    }

    @Override
    public final void setOnBufferingUpdateListener(
            OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public final void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public final void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public final void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public final void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public final void setOnRenderListener(OnRenderListener listener) {
        mOnRenderListener = listener;
    }

    @Override
    public final void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public final void setOnVideoResolutionChangedListener(OnVideoResolutionChangedListener listener) {
        mOnVideoResolutionChangedListener = listener;
    }

    @Override
    public final void setOnVideoSizeChangedListener(
            OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }
}
