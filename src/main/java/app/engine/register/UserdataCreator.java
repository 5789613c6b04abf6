package app.engine.register;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaUserdata;

/** Makes the Lua userdata that carries a Java value of type T in a given Lua state. */
public interface UserdataCreator<U extends LuaUserdata, T> {
    U newInstance(Globals globals, T value);
}
