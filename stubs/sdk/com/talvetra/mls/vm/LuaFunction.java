package com.talvetra.mls.vm;

/**
 * Stand-in for the fork's function value (see LuaValue): a callable that takes and returns
 * argument lists. A function made from Java runs its body; invoke after destroy returns nothing.
 */
public class LuaFunction extends LuaValue {
    public interface Body {
        LuaValue[] call(LuaValue[] args);
    }

    protected final Globals globals;
    private Body body;

    public LuaFunction(Globals globals, Body body) {
        this.globals = globals;
        this.body = body;
    }

    public Globals getGlobals() {
        return globals;
    }

    @Override
    public int type() {
        return LUA_TFUNCTION;
    }

    @Override
    public LuaFunction toLuaFunction() {
        return this;
    }

    public LuaValue[] invoke(LuaValue[] args) {
        Body b = body;
        if (b == null || (globals != null && globals.isDestroyed())) return NONE;
        LuaValue[] r = b.call(args == null ? NONE : args);
        return r == null ? NONE : r;
    }

    public LuaValue[] invoke() {
        return invoke(NONE);
    }

    public void destroy() {
        body = null;
    }

    @Override
    public String toString() {
        return "function: 0x" + Integer.toHexString(System.identityHashCode(this));
    }
}
