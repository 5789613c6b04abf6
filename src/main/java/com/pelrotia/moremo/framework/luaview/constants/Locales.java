package com.pelrotia.moremo.framework.luaview.constants;

import vendor.base.lua.bridge.ConstantDef;
import vendor.base.lua.bridge.ConstantHolder;

/**
 * Module location flags, each a distinct bit (1, 2, 4, 8), so they can be combined, for example
 * NATIVE | LUA = 9.
 */
@ConstantHolder
public interface Locales {

    /**
     * native模块
     */
    @ConstantDef
    int NATIVE = 0x00000001;

    /**
     * weex模块
     */
    @ConstantDef
    int WEEX = 0x00000002;

    @ConstantDef
    int MK = 0x00000004;

    /**
     * Lua模块
     */
    @ConstantDef
    int LUA = 0x00000008;

}
