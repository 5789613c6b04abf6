package app.ar.sticker;

/**
 * Forwards render completion to the controller's listener with the reported index as it is.
 */
public class RenderCallbackAdapter implements RenderListener {
    public final StickerController renderer;

    public RenderCallbackAdapter(final StickerController renderer) {
        this.renderer = renderer;
    }

    @Override
    public void stickerRenderFinished(int stampIndex, StickerFrame sticker) {
        // With no listener set, the event is dropped.
        if (StickerController.getListener(this.renderer) != null) {
            StickerController.getListener(this.renderer).stickerRenderFinished(stampIndex, sticker);
        }
    }
}
