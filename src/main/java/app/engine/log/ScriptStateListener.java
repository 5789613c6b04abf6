package app.engine.log;

import com.talvetra.mls.utils.ScriptLoadException;

/**
 * Told of each stage of a Lua page's script, from the start of its load to the end of its run.
 * Every stage does nothing here; a host overrides the stages it follows.
 */
public abstract class ScriptStateListener {
    /** The recorder the engine gives its own measurements to; null when there is none. */
    public ScriptLoadRecorder getScriptLoadRecorder() {
        return null;
    }

    public void onStartLoadScript(String script) {
    }

    public void onScriptLoaded(String script, ScriptLoadResult result) {
    }

    public void onScriptLoadFailed(String script, ScriptLoadException e) {
    }

    public void onEnvPrepared(String script) {
    }

    public void onScriptCompiled(String script) {
    }

    public void onScriptPrepared(String script) {
    }

    public void onScriptExecuted(String script, boolean success) {
    }
}
