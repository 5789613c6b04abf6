package internal.tools.engine.script;

/** A script engine the director runs scripts in; getNative gives its native handle. */
public interface ScriptEngine {

    long getNative();
}
