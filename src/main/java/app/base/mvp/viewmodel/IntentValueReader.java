package app.base.mvp.viewmodel;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Reads page arguments from the Intent a page was started with.
 */
public interface IntentValueReader {

    Intent getArgumentsIntent();

    default Bundle getExtrasFromIntent() {
        Intent intent = getArgumentsIntent();
        return intent == null ? null : intent.getExtras();
    }

    default String getStringFromIntent(String key) {
        Intent intent = getArgumentsIntent();
        return intent == null ? null : intent.getStringExtra(key);
    }

    default int getIntFromIntent(String key, int defaultValue) {
        Intent intent = getArgumentsIntent();
        return intent == null ? defaultValue : intent.getIntExtra(key, defaultValue);
    }

    default boolean getBooleanFromIntent(String key, boolean defaultValue) {
        Intent intent = getArgumentsIntent();
        return intent == null ? defaultValue : intent.getBooleanExtra(key, defaultValue);
    }

    default Serializable getSerializableFromIntent(String key) {
        Intent intent = getArgumentsIntent();
        return intent == null ? null : intent.getSerializableExtra(key);
    }

    static boolean getBooleanFromIntent(IntentValueReader reader, String key, boolean defaultValue) {
        return reader.getBooleanFromIntent(key, defaultValue);
    }
}
