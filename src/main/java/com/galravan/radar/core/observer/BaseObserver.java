/*
 * Keeps the observer's on/off flag in a volatile field, so a consumer thread sees changes made on
 * other threads.
 */
package com.galravan.radar.core.observer;

public abstract class BaseObserver<D> implements IObserver<D> {
    private volatile boolean mObservable = true;

    @Override
    public boolean isObservable() {
        return mObservable;
    }

    @Override
    public void setObservable(boolean observable) {
        mObservable = observable;
    }
}
