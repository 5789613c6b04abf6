/*
 * Receives data items through onObserve and can be switched on or off.
 */
package com.galravan.radar.core.observer;

/**
 * Data Observer.
 */
public interface IObserver<Data> {

    boolean isObservable();

    void setObservable(boolean observable);

    void onObserve(Data data);
}
