/*
 * Gives implementers an optional onCleared hook whose default does nothing.
 */
package app.base.mvp;

public interface PageContract {
    default void onCleared() {

    }
}
