/*
 * Renders output only on explicit rendFrameBufferToCodec() calls.
 */
package app.codec.stub;

import graphics.processing.core.output.RenderEndPoint;

public class FrameBufferCodec extends RenderEndPoint {
    {
        setEnableFinish(false);
    }

    // Frames are drawn only through rendFrameBufferToCodec().
    @Override
    public void drawFrame() {

    }

    public void rendFrameBufferToCodec() {
        onDrawFrame();
        // This calls super because this class's own drawFrame() is empty.
        super.drawFrame();
    }
}
