package com.talvetra.mls.adapter;

/** Loads the script of one Lua page (from an offline package, the assets or the network). */
public interface ScriptLoader {
    /** The version of the script this loader serves, or null when it has none. */
    String getScriptVersion();
}
