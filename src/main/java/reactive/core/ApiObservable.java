package reactive.core;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import io.reactivex.Flowable;

/**
 * The Flowable an API interface method returns: it subscribes its source (the Retrofit call) for
 * every subscriber. {@link ApiObservableCallAdapterFactory} makes it for Retrofit.
 */
public final class ApiObservable<T> extends Flowable<T> {
    private final Publisher<T> source;

    public ApiObservable(Publisher<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(subscriber);
    }
}
