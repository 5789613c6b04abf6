package com.talvetra.mls.fun.lt;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaValue;

import app.engine.LuaEngine;

/** Lua's System global: facts about the app and device. */
public class SISystem extends SIBase {
    /** The page's context, else the app's; null before the engine has one. */
    protected Context context;

    public SISystem(Globals globals, LuaValue[] init) {
        super(globals, init);
        Context page = pageContext();
        context = page != null ? page : LuaEngine.getContext();
    }

    /** The app's version code (0 when it can't be read). */
    public int AppVersion() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /** The app's version name ("" when it can't be read). */
    public String AppVersionString() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo() {
        Context c = LuaEngine.getContext();
        if (c == null) return null;
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
