/*
 * Callbacks reporting an anchor entering or leaving a room, and the responses to link and unlink
 * requests.
 */
package rtc.pipeline;

public interface AnchorEventListener {

    void onAnchorEnter(long roomId, long anchorId, String uid, int role);

    void onAnchorExit(long roomId, long anchorId);

    void onAnchorLinkResponse(long roomId, long anchorId);

    void onAnchorUnlinkResponse(long roomId, long anchorId);
}
