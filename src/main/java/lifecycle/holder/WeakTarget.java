/*
 * WeakReference whose hash and equality follow the referent's identity, so wrappers work as set
 * entries: two wrappers of the same live object are equal, and once both are cleared they compare
 * by the identity hash taken at construction.
 */
package lifecycle.holder;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class WeakTarget<T> extends WeakReference<T> {
    // Fixed at construction so the hash stays stable after the referent is cleared.
    private final int referentHash;

    public WeakTarget(T referent) {
        super(referent);
        referentHash = System.identityHashCode(referent);
    }

    public WeakTarget(T referent, ReferenceQueue<? super T> q) {
        super(referent, q);
        referentHash = System.identityHashCode(referent);
    }

    @Override
    public int hashCode() {
        return referentHash;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        WeakTarget<T> other = (WeakTarget<T>) o;
        // Two cleared wrappers fall back to the stored hashes; a cleared wrapper and a live one
        // never match, since null differs from the live object.
        if (this.get() == null && other.get() == null) {
            return this.hashCode() == other.hashCode() ? true : false;
        } else {
            return this.get() == other.get() ? true : false;
        }
    }
}
