/* Stand-in (vendor CV SDK): receives the SDK's model errors for the app's logs. */
package mm.media.detector.callback;

public interface ErrorLogProxy {
    void onLog(String tag, int code, String msg);
}
