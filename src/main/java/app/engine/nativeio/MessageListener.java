/*
 * Deprecated callback that receives one string message per call.
 */
package app.engine.nativeio;

@Deprecated
public interface MessageListener {
    public void onMessage(String message);
}
