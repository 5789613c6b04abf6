package top.oply.opuslib;

/**
 * Stand-in for OpusLib (top.oply.opuslib), which no registry here serves. The Opus encoder is a
 * native library that is not available here, so recording cannot start: startRecording throws and
 * the caller reports the failure.
 */
public class OpusRecorder {

    private static final OpusRecorder INSTANCE = new OpusRecorder();

    private OpusEvent eventSender;

    public static OpusRecorder getInstance() {
        return INSTANCE;
    }

    public void setEventSender(OpusEvent eventSender) {
        this.eventSender = eventSender;
    }

    public void startRecording(String file) {
        throw new IllegalStateException("Opus encoder not available; cannot record to " + file);
    }

    /** Nothing is ever recording, so there is nothing to stop. */
    public void stopRecording() {
    }
}
