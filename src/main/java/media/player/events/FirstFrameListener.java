/*
 * Declares a single no-argument callback for listeners to implement; it carries no data.
 */
package media.player.events;

/**首帧渲染完成回调
 */
public interface FirstFrameListener {

    void onRenderFirstFrameFinish();
}
