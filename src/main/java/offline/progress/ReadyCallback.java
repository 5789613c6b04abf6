/*
 * Callback reporting readiness with a success flag and message.
 */
package offline.progress;

public interface ReadyCallback {

    void onReady(boolean success,Object msg);

}
