/*
 * Static no-op form of PageContract.onCleared, taking the instance explicitly.
 */
package app.base.mvp;

public final class LifecycleCleaner {

    public static void $default$onCleared(PageContract _this) {

        // do nothing
    }
}
