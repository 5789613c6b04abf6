package com.talvetra.mls.adapter;

/** Makes the loader for a Lua page's url. */
public interface ScriptLoaderCreator {
    ScriptLoader newScriptLoader(String url);
}
