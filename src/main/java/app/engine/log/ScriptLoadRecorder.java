package app.engine.log;

/** Records the stages of one script load, in the order they happen. */
public interface ScriptLoadRecorder {
    void onStart(String script);

    void envPrepared();

    void loaded(ScriptLoadResult result);

    void compileEnd();

    void prepared();

    /** isBlock: whether the run succeeded and so finished the page's main chunk. */
    void executedEnd(boolean isBlock);
}
