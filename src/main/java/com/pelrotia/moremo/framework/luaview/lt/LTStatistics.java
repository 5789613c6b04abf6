/*
 * Bridges Lua analytics calls to StasticsUtils. track reads an "action" field and an optional
 * "args" table from one Lua table. logKibana sends its argument's string form under the tag
 * "MDD_LUA". Nil input to either logs a warning through MDLog and returns without throwing.
 */
package com.pelrotia.moremo.framework.luaview.lt;

import com.galravan.mdlog.MDLog;
import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.annotation.LuaClass;
import com.pelrotia.moremo.statistics.StasticsUtils;
import com.pelrotia.moremo.statistics.entity.GIOParams;

import com.talvetra.mls.utils.LuaCoercion;
import app.util3.StringUtils;

import java.util.Map;

import com.talvetra.mls.vm.LuaTable;
import com.talvetra.mls.vm.LuaValue;

@LuaClass(isStatic = true)
public class LTStatistics {
    public static void warnTypeMismatch(String key, LuaValue v) {
        MDLog.w(LTStatistics.class.getSimpleName(),
                String.format("key: %s, value: %s -> type %s is mismatching.",
                key, v, v.getClass().getCanonicalName()));
    }

    public static void warnNullTable(String action) {
        MDLog.w(LTStatistics.class.getSimpleName(),
                String.format("action: %s, param table can't be null.", action));
    }

    /**
     * Strings and numbers come back as their Java string form, and booleans as "1" or "0". Any
     * other type yields "" and logs a mismatch unless the key is "logid". A null table yields ""
     * with no warning.
     */
    public static String valueOf(LuaTable table, String key) {
        if (table == null) {
            return "";
        }

        LuaValue v = table.get(key);
        if (v.isString()) {
            return v.toJavaString();
        } else if (v.isNumber()) {
            return v.toJavaString();
        } else if (v.isBoolean()) {
            return v.toBoolean() ? "1" : "0";
        } else {
            if (!"logid".equals(key)) {
                warnTypeMismatch(key, v);
            }
        }
        return "";
    }

    @LuaBridge
    public static void track(LuaValue value) {

        if (value == null || value.isNil()) {
            LTStatistics.warnNullTable("track");
            return;
        }

        LuaTable table = value.toLuaTable();
        String action = valueOf(table, "action");
        // An absent or non-scalar action drops the event; valueOf has already logged any type
        // mismatch.
        if (StringUtils.isEmpty(action)) {
            return;
        }


        // params stays null when "args" is absent or nil, so StasticsUtils.track gets null rather
        // than an empty GIOParams.
        GIOParams params = null;
        LuaValue argsValue = table.get("args");
        if (argsValue != null && !argsValue.isNil()) {
            Map paramMap = LuaCoercion.toMap(argsValue.toLuaTable());
            params = new GIOParams(paramMap);
        }
        StasticsUtils.track(action, params);
    }


    @LuaBridge
    public static void logKibana(LuaValue value){
        if (value == null || value.isNil()) {
            LTStatistics.warnNullTable("logKibana");
            return;
        }
        // The raw LuaValue's toString is used, so a table or number is sent as its string form
        // instead of being rejected.
        String action = value.toString();

        if (StringUtils.isEmpty(action)) {
            return;
        }
        StasticsUtils.uploadToKibana("MDD_LUA", action);
    }


}
