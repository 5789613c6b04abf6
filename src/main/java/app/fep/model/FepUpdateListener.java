/*
 * Callback contract that asks for an update and passes a free-text reason.
 */
package app.fep.model;

public interface FepUpdateListener {
    void triggerUpdate(String reason);
}
