/*
 * Maps the Lua names in methods to LTStatistics. Each call passes only the first argument, or null
 * when none is given, and returns null so Lua receives no results.
 */
package com.pelrotia.moremo.framework.luaview.lt;

import com.talvetra.mls.annotation.CreatedByApt;

import com.talvetra.mls.vm.LuaValue;

import com.talvetra.mls.annotation.ReachedByName;

@ReachedByName
@CreatedByApt
public class LTStatistics_sbwrapper {
    public static final String[] methods = new String[]{"track", "logKibana"};

			@ReachedByName
public static LuaValue[] logKibana (long luaState,LuaValue[] args){
		LuaValue arg0 = (args.length > 0) ? args[0] : null;

		LTStatistics.logKibana(arg0);
		return null;
		}
			@ReachedByName
public static LuaValue[] track (long luaState,LuaValue[] args){
		LuaValue arg0 = (args.length > 0) ? args[0] : null;

		LTStatistics.track(arg0);
		return null;
		}
}
