package com.talvetra.mls.script;

import com.talvetra.mls.vm.Globals;

/** One load of a page's script: its flags, the Lua state it is for and who is told the result. */
public class ScriptLoadTask {
    /** Load again even when a copy is on disk. */
    public static final int FLAG_FORCE_REFRESH = 1;

    public final int flags;
    public final Globals globals;
    public final ScriptLoadListener listener;

    public ScriptLoadTask(int flags, Globals globals, ScriptLoadListener listener) {
        this.flags = flags;
        this.globals = globals;
        this.listener = listener;
    }

    public static boolean has(int flags, int flag) {
        return (flags & flag) == flag;
    }
}
