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

import android.os.Handler;
import android.os.Looper;

import com.talvetra.mls.adapter.MLSThreadAdapter;
import com.talvetra.mls.adapter.ScriptLoader;
import com.talvetra.mls.adapter.ScriptLoaderCreator;
import com.talvetra.mls.script.DefaultScriptLoader;
import com.talvetra.mls.script.ScriptBundle;
import com.talvetra.mls.script.ScriptLoadListener;
import com.talvetra.mls.script.ScriptLoadTask;
import com.talvetra.mls.utils.ScriptLoadException;

import java.io.File;
import java.io.IOException;

import app.engine.LuaEngine;
import app.engine.config.LVConfig;

/**
 * One Lua page: it makes the page's Lua state, has the page's script loaded (by the engine's
 * script loader, else from a local path or the package folder of its name under the engine's root)
 * and runs it; the views the script makes show in the page's container. The script may define
 * the globals onResume, onPause, onDestroy and onBack (return false to keep the back key); the page
 * calls them at those moments.
 */
public class LuaView {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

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

    /**
     * Loads and runs the page's script. With the engine's script loader the load runs on the
     * engine's threads and the script then runs on the main thread; the page counts as valid while
     * it loads and stops being valid when the load or the run fails. Without a loader, a local
     * script is read and run at once.
     */
    public void setData(InitData data) {
        initData = data;
        valid = false;
        if (data == null || TextUtils.isEmpty(data.url) || !LuaEngine.isInit()) return;
        globals = LuaEngine.createGlobals(new PageHost(context, data.url, container));
        if (data.extras != null) {
            globals.setGlobal("extras", LuaCoercion.fromGlobals(globals).translateJavaToLua(globals, data.extras));
        }
        ScriptLoaderCreator creator = LuaEngine.getScriptLoaderCreator();
        ScriptLoader loader = creator == null ? null : creator.newScriptLoader(data.url);
        if (loader instanceof DefaultScriptLoader) {
            valid = true;
            load((DefaultScriptLoader) loader, globals);
            return;
        }
        File file = scriptFile(data.url);
        if (file == null) return;
        try {
            run(new ScriptBundle(data.url, file.getAbsolutePath()).readScript(), file.getName());
        } catch (IOException e) {
            valid = false;
        }
    }

    private void load(final DefaultScriptLoader loader, final Globals g) {
        final ScriptLoadListener listener = new ScriptLoadListener() {
            @Override
            public void onScriptLoadSuccess(final ScriptBundle script) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (g != globals || g.isDestroyed()) return;
                        try {
                            LuaView.this.run(script.readScript(), new File(script.getPath()).getName());
                        } catch (IOException e) {
                            valid = false;
                        }
                    }
                });
            }

            @Override
            public void onScriptLoadFailed(ScriptLoadException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (g == globals) valid = false;
                    }
                });
            }
        };
        Runnable task = new Runnable() {
            @Override
            public void run() {
                loader.loadScriptImpl(new ScriptLoadTask(0, g, listener));
            }
        };
        MLSThreadAdapter threads = LuaEngine.getThreadAdapter();
        if (threads != null) {
            threads.execute(MLSThreadAdapter.Priority.HIGH, task);
        } else {
            new Thread(task, "lua-load").start();
        }
    }

    private void run(String script, String chunkName) {
        try {
            globals.execute(script, chunkName);
            valid = true;
        } catch (RuntimeException e) {
            UncatchExceptionListener l = LuaEngine.getUncatchExceptionListener();
            valid = l != null && l.onUncatch(false, globals, e);
        }
    }

    /** The local script of a page url: an absolute or file:// path, else <root>/<name>/<name>.lua. */
    static File scriptFile(String url) {
        if (UrlHelper.isLocalUrl(url)) {
            File f = new File(UrlHelper.getAbsoluteUrl(url));
            return f.isFile() ? f : null;
        }
        LVConfig config = LuaEngine.getLVConfig();
        if (config == null || config.getRootDir() == null) return null;
        UrlParamsParser p = new UrlParamsParser(url);
        File f = new File(new File(config.getRootDir(), p.getNameWithoutSuffix()), p.getName());
        return f.isFile() ? f : null;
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
