package com.growingio.android.sdk.utils;

import java.util.Collection;

/**
 * Stand-in for the GrowingIO SDK (com.growingio.android.sdk), which no registry here serves: the
 * collection helper the app borrows from it.
 */
public final class CollectionsUtil {

    private CollectionsUtil() {
    }

    /** True for null or an empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
