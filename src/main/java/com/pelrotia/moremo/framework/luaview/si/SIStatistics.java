/*
 * Lets Lua scripts report analytics events. click, normalExposure, recommendExposure and task each
 * read "page", "action" and id fields from a Lua table, copy the optional "args" table into event
 * extras and submit the built event. pvEnter and pvExit store their table in paramTable and pass
 * PVEvent a lazily created PageHelper that reads paramTable whenever it is queried. Every Lua
 * value is turned into a string the same way: strings and numbers as text, booleans as "1" or "0",
 * and any other type is logged and dropped.
 */
package com.pelrotia.moremo.framework.luaview.si;

import com.galravan.mdlog.MDLog;
import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.annotation.LuaClass;
import com.talvetra.mmstatistics.event.ExposureEvent;
import com.talvetra.mmstatistics.event.PVEvent;
import com.talvetra.mmstatistics.event.TaskEvent;

import com.talvetra.mls.PageHost;
import app.statistics.StatsController;
import stats.event.BaseEvent;
import stats.event.BaseEvent.ActionNode;
import stats.event.BaseEvent.PageNode;
import stats.event.ClickEvent;

import java.util.HashMap;
import java.util.Map;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaTable;
import com.talvetra.mls.vm.LuaValue;

/**
 * 埋点
 */
@LuaClass
public class SIStatistics extends SINavigatorExtends {

    /**
     * Stays null when the host is not a PageHost or reading it threw; only the warning messages
     * use it.
     */
    public String url;
    /**
     * Set by pvEnter and pvExit before PVEvent is called, so the helper's getters read the table
     * of the current call.
     */
    public LuaTable paramTable;
    /**
     * Cached page helper: built on first use by getPvCallback and cleared by pvExit and __onLuaGc,
     * so the next pvEnter builds a new one.
     */
    public PVEvent.PageHelper pvCallback;

    /**
     * Reads the page url from the host userdata only when it is a PageHost. Any throwable is
     * swallowed and url stays null, so the warnings below then print "url: null".
     */
    public SIStatistics(Globals source, LuaValue[] values) {
        super(source, values);
        try {
            Object userdata = source.getJavaUserdata();
            if (userdata instanceof PageHost) {
                url = ((PageHost) userdata).url.toString();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Called from the wrapper's __onLuaGc; drops the helper so it no longer holds this object once
     * Lua collects it.
     */
    @Override
    public void __onLuaGc() {
        pvCallback = null;
    }

    @LuaBridge
    public void produce(LuaTable param) {
        // TODO 暂无相关功能
    }

    @LuaBridge
    public void play(LuaTable param) {
        // TODO 暂无相关功能
    }

    /**
     * A null table is logged and no event is sent. The page node carries only the name; a missing
     * or non-scalar "page" or "action" becomes "" and is logged.
     */
    @LuaBridge
    public void click(LuaTable param) {
        if (param == null) {
            logNullTable("click");
            return;
        }
        PageNode page = new PageNode(getParamString(param, "page"), null, null);
        ActionNode action = new ActionNode(getParamString(param, "action"), null);
        ClickEvent event = ClickEvent.create()
                .page(page)
                .action(action)
                .logId(getParamString(param, "logid"))
                .requireId(getParamString(param, "require_id"));
        // "args" may be absent; putExtras returns the event unchanged for null or a non-table.
        putExtras(event, param.get("args"));
        event.submit();
    }

    /**
     * Same field mapping as click, but builds a Normal exposure event.
     */
    @LuaBridge
    public void normalExposure(LuaTable param) {
        if (param == null) {
            logNullTable("normalExposure");
            return;
        }
        PageNode page = new PageNode(getParamString(param, "page"), null, null);
        ActionNode action = new ActionNode(getParamString(param, "action"), null);
        ExposureEvent event = ExposureEvent.create(ExposureEvent.Type.Normal)
                .page(page)
                .action(action)
                .logId(getParamString(param, "logid"))
                .requireId(getParamString(param, "require_id"));
        putExtras(event, param.get("args"));
        event.submit();
    }

    /**
     * Same field mapping as click, but builds a Recommend exposure event.
     */
    @LuaBridge
    public void recommendExposure(LuaTable param) {
        if (param == null) {
            logNullTable("recommendExposure");
            return;
        }
        PageNode page = new PageNode(getParamString(param, "page"), null, null);
        ActionNode action = new ActionNode(getParamString(param, "action"), null);
        ExposureEvent event = ExposureEvent.create(ExposureEvent.Type.Recommend)
                .page(page)
                .action(action)
                .logId(getParamString(param, "logid"))
                .requireId(getParamString(param, "require_id"));
        putExtras(event, param.get("args"));
        event.submit();
    }

    @SuppressWarnings({"UnusedParameters", "EmptyMethod"})
    @LuaBridge
    public void clearRecommendExposure(String cleanMode) {
        // 这里、暂无相关功能、不做实现
    }

    @LuaBridge
    public void pvEnter(LuaTable param) {
        if (param == null) {
            logNullTable("pvEnter");
            return;
        }
        // Must come before onPageEnter, because the helper reads paramTable rather than the table
        // passed here.
        paramTable = param;
        PVEvent.onPageEnter(getPvCallback());
    }

    /**
     * The table is stored before the exit call so the helper reports this call's page data.
     */
    @LuaBridge
    public void pvExit(LuaTable param) {
        if (param == null) {
            logNullTable("pvExit");
            return;
        }
        paramTable = param;
        PVEvent.onPageExit(getPvCallback());
        // Dropping the helper after the exit call means a later pvEnter gets a fresh helper
        // object.
        pvCallback = null;
    }

    /**
     * Unlike click, task sends no logid; it adds "type" and "status" read with the same string
     * rules.
     */
    @LuaBridge
    public void task(LuaTable param) {
        if (param == null) {
            logNullTable("task");
            return;
        }
        PageNode page = new PageNode(getParamString(param, "page"), null, null);
        ActionNode action = new ActionNode(getParamString(param, "action"), null);
        TaskEvent event = TaskEvent.create()
                .page(page)
                .action(action)
                .requireId(getParamString(param, "require_id"))
                .type(getParamString(param, "type"))
                .status(getParamString(param, "status"));
        putExtras(event, param.get("args"));
        event.submit();
    }

    /**
     * Sets the page upload period through the StatsController singleton, so it applies to the
     * whole app rather than just this page.
     */
    @LuaBridge
    public void setUploadInterval(int uploadInterval, String unityEventId) {
        StatsController.INSTANCE.setPagePeriodUploadInterval(uploadInterval);
    }

    public final void logNullTable(String from) {
        MDLog.w(SIStatistics.class.getSimpleName(), String.format("url: %s, action: %s, param table can't be null.", url, from));
    }

    /**
     * value must be non-null, since its class name is part of the message.
     */
    public final void logTypeMismatch(String key, LuaValue value) {
        MDLog.w(SIStatistics.class.getSimpleName(), String.format("url: %s, key: %s, value: %s -> type %s is mismatching.", url, key, value, value.getClass().getCanonicalName()));
    }

    /**
     * Mutates and returns the same event. For example, args {name="x", ok=false, t={}} adds
     * name="x" and ok="0", while t is logged and skipped.
     */
    public final BaseEvent putExtras(BaseEvent event, LuaValue luaValue) {
        if (luaValue == null) {
            return event;
        }
        if (!luaValue.isTable()) {
            logTypeMismatch("args", luaValue);
            return event;
        }
        LuaTable table = luaValue.toLuaTable();
        LuaTable.Entrys entrys = table.newEntry();
        LuaValue[] keys = entrys.keys();
        LuaValue[] values = entrys.values();
        int len = keys.length;
        if (len == 0) {
            return event;
        }
        for (int idx = 0; idx < len; idx++) {
            String key = keys[idx].toJavaString();
            LuaValue value = values[idx];
            // Each key goes through toJavaString whatever its Lua type, so two different Lua keys
            // that give the same string write the same extra key.
            if (value.isString() || value.isNumber()) {
                event.putExtra(key, value.toJavaString());
            } else if (value.isBoolean()) {
                event.putExtra(key, value.toBoolean() ? "1" : "0");
            } else {
                logTypeMismatch(key, value);
            }
        }
        return event;
    }

    /**
     * Uses the same conversion as putExtras but collects into a new map. It returns null, not an
     * empty map, for a null value, a non-table or an empty table.
     */
    public final Map<String, String> toStringMap(LuaValue luaValue) {
        if (luaValue == null) {
            return null;
        }
        if (!luaValue.isTable()) {
            logTypeMismatch("args", luaValue);
            return null;
        }
        LuaTable table = luaValue.toLuaTable();
        LuaTable.Entrys entrys = table.newEntry();
        LuaValue[] keys = entrys.keys();
        LuaValue[] values = entrys.values();
        int len = keys.length;
        if (len == 0) {
            return null;
        }
        Map<String, String> map = new HashMap<>(len);
        for (int idx = 0; idx < len; idx++) {
            String key = keys[idx].toJavaString();
            LuaValue value = values[idx];
            if (value.isString() || value.isNumber()) {
                map.put(key, value.toJavaString());
            } else if (value.isBoolean()) {
                map.put(key, value.toBoolean() ? "1" : "0");
            } else {
                logTypeMismatch(key, value);
            }
        }
        return map;
    }

    /**
     * A null table gives "". A value that is not a string, number or boolean also gives "" and
     * logs a warning, except for "logid", which is read without a warning.
     */
    public final String getParamString(LuaTable param, String key) {
        if (param == null) {
            return "";
        }
        LuaValue value = param.get(key);
        if (value.isString() || value.isNumber()) {
            return value.toJavaString();
        } else if (value.isBoolean()) {
            return value.toBoolean() ? "1" : "0";
        } else {
            if (!"logid".equals(key)) {
                logTypeMismatch(key, value);
            }
            return "";
        }
    }

    /**
     * Builds the helper once and reuses it until pvExit or GC clears it.
     */
    public final PVEvent.PageHelper getPvCallback() {
        if (pvCallback == null) {
            pvCallback = new PVEvent.PageHelper() {
                @Override
                public boolean isCustomLifecycle() {
                    return false;
                }

                // Booleans are used as they are, and numbers count as true from 1 up, so 0 gives
                // false and 2 gives true. Any other value, a missing key included, is logged and
                // gives false.
                @Override
                public boolean isContainer() {
                    LuaValue isContainerValue = paramTable.get("is_container");
                    if (isContainerValue.isBoolean()) {
                        return isContainerValue.toBoolean();
                    } else if (isContainerValue.isNumber()) {
                        return isContainerValue.toInt() >= 1;
                    } else {
                        logTypeMismatch("is_container", isContainerValue);
                        return false;
                    }
                }

                // The page name and "require_id" fill the first and third slots of the page node;
                // the middle slot stays null.
                @Override
                public PageNode getPVPage() {
                    return new PageNode(
                            getParamString(paramTable, "page"),
                            null,
                            getParamString(paramTable, "require_id")
                    );
                }

                // May return null when "args" is missing, not a table or empty.
                @Override
                public Map<String, String> getPVExtra() {
                    return toStringMap(paramTable.get("args"));
                }
            };
        }
        return pvCallback;
    }

}
