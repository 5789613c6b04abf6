package common.app.core.dialog;

/**
 * Holds the callback type the old dialogs take for their buttons.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public interface Callback {
        void onCallback(Object... args);
    }
}
