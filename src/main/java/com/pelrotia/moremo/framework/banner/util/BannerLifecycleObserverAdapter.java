/*
 * Forwards Android lifecycle events to a BannerLifecycleObserver: once added to a Lifecycle, each
 * annotated method passes the start, stop or destroy event on to the observer along with the
 * stored owner. Create, pause and resume events are not forwarded.
 */
package com.pelrotia.moremo.framework.banner.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.youth.banner.util.BannerLifecycleObserver;

/**
 * Banner lifecycle observer adapter .
 *
 */
public class BannerLifecycleObserverAdapter implements LifecycleObserver {
    /**
     * This owner is passed to every forwarded call. Nothing here registers the adapter, so the
     * caller must add it to the owner's lifecycle.
     */
    public final LifecycleOwner owner;
    public final BannerLifecycleObserver observer;

    public BannerLifecycleObserverAdapter(LifecycleOwner owner, BannerLifecycleObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        observer.onDestroy(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        observer.onStart(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        observer.onStop(owner);
    }
}
