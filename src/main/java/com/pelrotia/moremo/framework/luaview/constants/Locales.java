/*
 * Module flag constants, each a distinct power of two (1, 2, 4, 8), so ORed values stay separable.
 * For example, NATIVE | LUA is 9.
 */
package com.pelrotia.moremo.framework.luaview.constants;

import com.talvetra.mls.annotation.ConstantDef;
import com.talvetra.mls.annotation.ConstantHolder;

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
