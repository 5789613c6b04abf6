package com.talvetra.mls.script;

import com.talvetra.mls.vm.Globals;

/** One load of a page's script: its flags (b), the Lua state it is for (c) and who is told the result. */
public class ScriptLoadTask {
    /** Load again even when a copy is on disk. */
    public static final int FLAG_FORCE_REFRESH = 1;

    public final int b;
    public final Globals c;
    public final ScriptLoadListener listener;

    public ScriptLoadTask(int flags, Globals globals, ScriptLoadListener listener) {
        this.b = flags;
        this.c = globals;
        this.listener = listener;
    }

    public static boolean has(int flags, int flag) {
        return (flags & flag) == flag;
    }
}
