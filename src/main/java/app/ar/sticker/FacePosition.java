package app.ar.sticker;

/**
 * One entry of a sticker's stickerFacePosition list (StickerFaceData); nothing reads its fields.
 */
public class FacePosition {
}
