/*
 * Unchecked failure whose message joins the given state and name.
 */
package com.talvetra.offlinepackage.exceptions;

public class LuaRunningException extends IllegalStateException {
    public LuaRunningException(String state , String name) {
        super("Lua isRunning: " + state + ", " + name);
    }
}
