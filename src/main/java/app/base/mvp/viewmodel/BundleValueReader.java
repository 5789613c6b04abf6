package app.base.mvp.viewmodel;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Reads page arguments from the Bundle a page or view model was given.
 */
public interface BundleValueReader {

    Bundle getBundle();

    default String getStringFromBundle(String key) {
        Bundle bundle = getBundle();
        return bundle == null ? null : bundle.getString(key);
    }

    default int getIntFromBundle(String key) {
        return getIntFromBundle(key, 0);
    }

    default int getIntFromBundle(String key, int defaultValue) {
        Bundle bundle = getBundle();
        return bundle == null ? defaultValue : bundle.getInt(key, defaultValue);
    }

    default Serializable getSerializableFromBundle(String key) {
        Bundle bundle = getBundle();
        return bundle == null ? null : bundle.getSerializable(key);
    }

    static String getStringFromBundle(BundleValueReader reader, String key) {
        return reader.getStringFromBundle(key);
    }

    static int getIntFromBundle(BundleValueReader reader, String key) {
        return reader.getIntFromBundle(key);
    }
}
