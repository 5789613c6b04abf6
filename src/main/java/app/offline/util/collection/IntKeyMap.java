package app.offline.util.collection;

import android.util.SparseArray;

/** A map from int keys to values (the file locks, keyed by path hash). */
public class IntKeyMap<E> extends SparseArray<E> {
}
