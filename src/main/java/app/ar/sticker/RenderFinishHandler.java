/*
 * When rendering finishes, releases the controller's current sticker, adds it to the recycled list
 * and clears the reference.
 */
package app.ar.sticker;

/**
 * 렌더링이 끝나면 현재 스티커를 해제하고 재사용 목록에 넣는다.
 */
public class RenderFinishHandler implements RenderEvents.OnRenderFinishListener {
  public RenderFinishHandler(StickerMediaController owner) {
    this.owner = owner;
  }

  public final StickerMediaController owner;

  @Override
  public void onRenderFinish() {
    owner.releaseSticker(owner.currentSticker);
    owner.getRecycledStickers().add(owner.currentSticker);
    // Cleared last, because both earlier steps read currentSticker.
    owner.currentSticker = null;
  }
}
