package app.util5;

import java.util.ArrayList;
import java.util.List;

import com.pelrotia.moremo.globalevent.GlobalEventManager;

/**
 * Turns a set of environment bits (as Lua and web pages send them: native 1, weex 2, mk 4, lua 8,
 * the values of the Locales constants) into the environment names global events are addressed to.
 */
public final class EnvUtils {
    public static final int NATIVE = 0x1;
    public static final int WEEX = 0x2;
    public static final int MK = 0x4;
    public static final int LUA = 0x8;

    private EnvUtils() {
    }

    /** The names of the environments whose bits are set, e.g. 9 gives ["native", "lua"]. */
    public static String[] getEnvArray(int envs) {
        List<String> out = new ArrayList<>(4);
        if ((envs & NATIVE) != 0) out.add(GlobalEventManager.ENV_NATIVE);
        if ((envs & WEEX) != 0) out.add("weex");
        if ((envs & MK) != 0) out.add(GlobalEventManager.ENV_MK);
        if ((envs & LUA) != 0) out.add(GlobalEventManager.ENV_LUA);
        return out.toArray(new String[0]);
    }
}
