/* Stand-in (vendor CV SDK): receives a detector created asynchronously. */
package mm.media.detector.callback;

public interface DetectorCreatedListener {
    void onCreated(int classID, Object handle);

    void onFailed(String msg);
}
