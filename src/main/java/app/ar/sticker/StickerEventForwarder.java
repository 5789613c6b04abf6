/*
 * Relays sticker events to the controller's external listener, when one is set. Play-state events
 * also start or pause sound through the controller's playback. State events are first handled by
 * the controller itself. Distortion events are dropped.
 */
package app.ar.sticker;

/**
 * 贴纸事件转发器
 * 将事件转发给外部监听器，并处理音效的播放与暂停
 */
public class StickerEventForwarder implements StickerEventListener {
    public final StickerController stickerController;
    public final StickerResources resources;

    public StickerEventForwarder(StickerController stickerController, StickerResources resources) {
        this.stickerController = stickerController;
        this.resources = resources;
    }

    @Override
    public void faceDetected(boolean detected) {
        // The listener is optional and is re-read through the controller on each call, so events
        // arriving before it is set are silently lost.
        if (StickerController.getListener(stickerController) != null) {
            StickerController.getListener(stickerController).faceDetected(detected);
        }
    }

    @Override
    public void playStateChanged(int resourceIndex, boolean play) {
        // 音频的处理
        if (StickerController.getPlayback(stickerController) != null) {
            // Starting play schedules a PlayCommand for this resource index. Stopping pauses the
            // currently playing sound, but only when its id is positive.
            if (play) {
                StickerController.schedulePlay(stickerController, resourceIndex, new PlayCommand(this, resourceIndex));
            } else if (resources.getPlayingSoundId() > 0) {
                StickerController.getPlayback(stickerController).pause(resources.getPlayingSoundId());
            }
        }
        // Listeners hear about play changes after the audio has been scheduled or paused.
        if (StickerController.getListener(stickerController) != null) {
            StickerController.getListener(stickerController).playStateChanged(resourceIndex, play);
        }
    }

    @Override
    public void distortionStateChanged(boolean enableHeadDistortion, float distortionScaleX, float distortionScaleY, float headCenterYStart, float headCenterYEnd) {

    }

    @Override
    public void stickerGestureTypeChanged(String typesContent, boolean enable) {
        if (StickerController.getListener(stickerController) != null) {
            StickerController.getListener(stickerController).stickerGestureTypeChanged(typesContent, enable);
        }
    }

    @Override
    public void stickerStateChanged(int state, int progress) {
        // The controller updates its own state before the listener is told, so the listener sees
        // the handled state.
        StickerController.handleStickerState(stickerController, resources, state, progress);
        if (StickerController.getListener(stickerController) != null) {
            StickerController.getListener(stickerController).stickerStateChanged(state, progress);
        }
    }
}
