/*
 * Base class for objects backed by a native pointer, optionally tied to the director that owns
 * them. The constructors reject a zero pointer. release zeroes the pointer and drops the director,
 * which turns isReleased true. postEvent forwards work to the director's event queue only while a
 * director is attached.
 */
package app.engine.nativeio;

import com.dorviria.xeengine.xnative.XEDirector;

import java.util.Objects;

public abstract class NativeHandle {
    public long nativePtr;

    public XEDirector director;

    public NativeHandle(XEDirector director, long nativePtr) {
        Objects.requireNonNull(director, "XEJNC init on a null director");
        if (0 == nativePtr) throw new NullPointerException("XEJNC init on a null native pointer");
        this.director = director;
        this.nativePtr = nativePtr;
    }

    /**
     * Here the director stays null, so postEvent does nothing and isDirectorRunning returns false
     * until a director is assigned.
     */
    public NativeHandle(long nativePtr) {
        if (0 == nativePtr) throw new NullPointerException("XEJNC init on a null native pointer");
        this.nativePtr = nativePtr;
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public XEDirector getDirector() {
        return director;
    }

    public synchronized boolean isDirectorRunning() {
        return null != director ? director.isRunning() : false;
    }

    public boolean isReleased() {
        return 0 == nativePtr;
    }

    public synchronized void postEvent(Runnable runnable) {
        if (null != director) director.queueEvent(runnable);
    }

    /**
     * Once cleared, getNativePtr returns 0 and later postEvent calls are silently dropped.
     */
    public synchronized void release() {
        nativePtr = 0;
        director = null;
    }
}
