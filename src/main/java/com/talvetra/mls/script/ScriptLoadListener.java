package com.talvetra.mls.script;

import com.talvetra.mls.utils.ScriptLoadException;

/** Told how a page's script load ended. */
public interface ScriptLoadListener {
    void onScriptLoadSuccess(ScriptBundle script);

    void onScriptLoadFailed(ScriptLoadException e);
}
