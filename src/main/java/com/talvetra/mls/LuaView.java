package com.talvetra.mls;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvetra.mls.adapter.UncatchExceptionListener;
import com.talvetra.mls.utils.LuaCoercion;
import com.talvetra.mls.utils.UrlHelper;
import com.talvetra.mls.utils.UrlParamsParser;
import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaFunction;
import com.talvetra.mls.vm.LuaValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import app.engine.LuaEngine;
import app.engine.config.CosPlayer;

/**
 * One Lua page: it makes the page's Lua state, reads the page's script (a local path, or the
 * offline package folder of its name under the engine's root) and runs it. The script may define
 * the globals onResume, onPause, onDestroy and onBack (return false to keep the back key); the page
 * calls them at those moments.
 */
public class LuaView {
    private final Context context;
    private ViewGroup container;
    private InitData initData;
    private Globals globals;
    private boolean valid;
    private boolean backKeyEnabled = true;

    public LuaView(Context context) {
        this.context = context;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public Globals getGlobals() {
        return globals;
    }

    /** Loads and runs the page's script; the page is valid once it ran without error. */
    public void setData(InitData data) {
        initData = data;
        valid = false;
        if (data == null || TextUtils.isEmpty(data.url) || !LuaEngine.isInit()) return;
        String script;
        File file = scriptFile(data.url);
        try {
            script = file == null ? null : read(file);
        } catch (IOException e) {
            script = null;
        }
        if (script == null) return;
        globals = LuaEngine.createGlobals(new PageHost(context, data.url));
        if (data.extras != null) {
            globals.setGlobal("extras", LuaCoercion.fromGlobals(globals).translateJavaToLua(globals, data.extras));
        }
        try {
            globals.execute(script, file.getName());
            valid = true;
        } catch (RuntimeException e) {
            UncatchExceptionListener l = LuaEngine.getUncatchExceptionListener();
            valid = l != null && !l.onUncatch(false, globals, e);
        }
    }

    /** The local script of a page url: an absolute or file:// path, else <root>/<name>/<name>.lua. */
    static File scriptFile(String url) {
        if (UrlHelper.isLocalUrl(url)) {
            File f = new File(UrlHelper.getAbsoluteUrl(url));
            return f.isFile() ? f : null;
        }
        CosPlayer config = LuaEngine.getLVConfig();
        if (config == null || config.getRootDir() == null) return null;
        UrlParamsParser p = new UrlParamsParser(url);
        File f = new File(new File(config.getRootDir(), p.getNameWithoutSuffix()), p.getName());
        return f.isFile() ? f : null;
    }

    private static String read(File f) throws IOException {
        StringBuilder sb = new StringBuilder((int) Math.min(f.length(), Integer.MAX_VALUE));
        try (InputStream in = new FileInputStream(f); Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            char[] buf = new char[8192];
            int n;
            while ((n = r.read(buf)) > 0) sb.append(buf, 0, n);
        }
        return sb.toString();
    }

    public boolean isValid() {
        return valid;
    }

    public InitData getInitData() {
        return initData;
    }

    private LuaValue[] callGlobal(String name) {
        if (globals == null || globals.isDestroyed()) return LuaValue.NONE;
        LuaValue f = globals.getGlobal(name);
        return f instanceof LuaFunction ? ((LuaFunction) f).invoke() : LuaValue.NONE;
    }

    public void onResume() {
        callGlobal("onResume");
    }

    public void onPause() {
        callGlobal("onPause");
    }

    public void onDestroy() {
        callGlobal("onDestroy");
        if (globals != null) {
            globals.destroy();
            globals = null;
        }
        if (container != null) container.removeAllViews();
    }

    /** A back key press goes to the script's onBack; a false result keeps the key from the Activity. */
    public void dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return;
        LuaValue[] r = callGlobal("onBack");
        backKeyEnabled = r.length == 0 || !r[0].isBoolean() || r[0].toBoolean();
    }

    public boolean getBackKeyEnabled() {
        return backKeyEnabled;
    }
}
