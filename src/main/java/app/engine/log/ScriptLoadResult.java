package app.engine.log;

/** How a script was had: the action taken (where it came from) and the file or url it came from. */
public class ScriptLoadResult {
    /** The script was read from the offline package on disk. */
    public static final int ACTION_LOCAL = 0;
    /** The script came from the assets shipped with the app. */
    public static final int ACTION_ASSETS = 1;
    /** The script was downloaded first. */
    public static final int ACTION_DOWNLOAD = 2;

    private final int action;
    private final String source;

    public ScriptLoadResult(int action, String source) {
        this.action = action;
        this.source = source;
    }

    public int getAction() {
        return action;
    }

    public String getSource() {
        return source;
    }

    @Override
    public String toString() {
        return "action=" + action + ", source=" + source;
    }
}
