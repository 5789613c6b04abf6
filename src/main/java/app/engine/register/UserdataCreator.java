package app.engine.register;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaUserdata;

/** Makes the Lua userdata that carries a Java value of type T in a given Lua state. */
public interface UserdataCreator<U extends LuaUserdata, T> {
    U newInstance(Globals globals, T value);
}
