package app.ar.sticker;

/**
 * Forwards render completion to the controller's listener and shifts the reported index before
 * passing it on.
 */
public class RenderCallbackAdapter implements RenderListener {
    public final StickerController renderer;

    public RenderCallbackAdapter(final StickerController renderer) {
        this.renderer = renderer;
    }

    @Override
    public void stickerRenderFinished(int stampIndex, StickerFrame sticker) {
        // With no listener set, the event is dropped and the index is left unchanged.
        if (StickerController.getListener(this.renderer) != null) {
            stampIndex += this.renderer.stickers.size() + Math.round(StickerController.getLeftOffset(this.renderer)) + Math.round(StickerController.getTopOffset(this.renderer));
            StickerController.getListener(this.renderer).stickerRenderFinished(stampIndex, sticker);
        }
    }
}
