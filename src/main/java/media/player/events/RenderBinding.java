/*
 * Pairs a video source with the render end point that displays it, and calls
 * setEnableFinish(false) on each end point it is given, whether through the constructor or the
 * setter.
 */
package media.player.events;

import androidx.annotation.NonNull;

import graphics.image.processing.input.VideoInput;
import graphics.processing.core.output.RenderEndPoint;
import camera.control.VideoSource;

/**
 * 画面显示的Binding
 */
public class RenderBinding {

    public VideoSource sourceInput;

    public RenderEndPoint screemEndPoint;


    public RenderBinding(VideoSource sourceInput, RenderEndPoint endPoint) {
        this.sourceInput = sourceInput;
        this.screemEndPoint = endPoint;
        if (endPoint != null) {
            endPoint.setEnableFinish(false);
        }
    }

    /**
     * Must not be called after release(), which nulls sourceInput.
     */
    public VideoInput getOutputRenderer() {
        return sourceInput.getInput();
    }

    public RenderEndPoint getScreemEndPoint() {
        return screemEndPoint;
    }

    public VideoSource getSourceInput() {
        return sourceInput;
    }

    /**
     * Drops both references only; neither the source nor the end point is stopped or released.
     */
    public void release() {
        this.screemEndPoint = null;
        this.sourceInput = null;
    }


    public void setScreemEndPoint(@NonNull final RenderEndPoint surface) {
        this.screemEndPoint = surface;
        if (surface != null) {
            surface.setEnableFinish(false);
        }
    }
}
