/*
 * Declares an event bus: events go out by name, optionally with a destination string built from
 * ids and a JSON payload, to registered listeners.
 */
package app.event2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventBus {

    void sendEvent(@NonNull String name);

    void sendEvent(@NonNull String name, @NonNull String dstString, @Nullable JSONObject payload);

    @NonNull
    String getDstString(@NonNull String... dstArrayId);

    void register(@NonNull EventListener onAppEvent);

    void unregister(@NonNull EventListener onAppEvent);

    interface EventListener {
        void onReceiveEvent(@NonNull String name, @Nullable String payload);
    }

}
